/*
 * Builds the place-search screen, where the right-hand text button and the keyboard's search key
 * both run search, which sends the typed name as an HTTP request. searchListener puts each reply's
 * results into the adapter. onItemClickListener turns a tapped SearchItem into a
 * ResponsedSelectLocation broadcast before the screen closes. The listener is registered at the
 * end of onCreate, after the adapter exists, because its handler writes into the adapter.
 */
package com.baidu.tieba.location.selectpoi;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.location.data.LocationSearchData;
import com.baidu.tieba.location.data.LocationSearchResponseMessage;
import com.baidu.tieba.selectpoi.NavigationBarActivity;
import com.baidu.tieba.tbadkCore.location.ResponsedSelectLocation;

/**
 * Searches places by name on the server (HTTP 1003021, param addr_name). A tapped result is
 * dispatched as the chosen place, and the screen closes with RESULT_OK.
 */
public class SearchLocationActivity extends NavigationBarActivity {
    private EditText searchInput;
    private SearchLocationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.ResLayout.search_location_activity);
        navigationBar.setCenterTextTitle(getPageContext().getString(AppResources.ResString.search_location_title));
        navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                getPageContext().getString(AppResources.ResString.search_location_button), v -> search());
        this.searchInput = (EditText) findViewById(AppResources.ResId.search_location_input);
        // Only the IME search action is consumed; returning false leaves every other action to the
        // editor's default handling.
        this.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        BdListView list = (BdListView) findViewById(AppResources.ResId.search_location_list);
        this.adapter = new SearchLocationAdapter(this);
        list.setAdapter(this.adapter);
        list.setOnItemClickListener(this.onItemClickListener);
        registerListener(this.searchListener);
    }

    private void search() {
        // Surrounding spaces are dropped, so input of only spaces counts as empty and sends no
        // request; for example "  park " is sent as "park".
        String name = this.searchInput.getText().toString().trim();
        if (name.length() == 0) {
            return;
        }
        // 1003021 is the command SearchLocationActivityStatic binds to the searchlocation address
        // and to LocationSearchResponseMessage, so the reply reaches searchListener already
        // decoded into that type.
        HttpMessage message = new HttpMessage(LocationSearchResponseMessage.CMD);
        message.addParam("addr_name", name);
        sendMessage(message);
    }

    private final HttpMessageListener searchListener = new HttpMessageListener(LocationSearchResponseMessage.CMD, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            // A reply of any other type, or one that reports an error, shows the network-error
            // toast and leaves the list as it was.
            if (!(message instanceof LocationSearchResponseMessage) || message.hasError()) {
                showToast(AppResources.ResString.neterror);
                return;
            }
            adapter.setData(((LocationSearchResponseMessage) message).getData());
            // The list redraws with the new data only after notifyDataSetChanged.
            adapter.notifyDataSetChanged();
        }
    };

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The type check guards the cast; a row whose item is not a SearchItem does nothing
            // when tapped.
            Object item = adapter.getItem(position);
            if (item instanceof LocationSearchData.SearchItem) {
                LocationSearchData.SearchItem place = (LocationSearchData.SearchItem) item;
                // The chosen place goes out as a broadcast carrying the name and address, so any
                // ResponsedSelectLocation listener receives it, while setResult only signals
                // RESULT_OK to the caller and attaches no data.
                MessageManager.getInstance().dispatchResponsedMessage(
                        new ResponsedSelectLocation(true, place.getName(), place.getAddress(), null));
                setResult(RESULT_OK);
                finish();
            }
        }
    };
}
