/*
 * Wraps the search bar of the search-friend page: an input field, a search button and a delete
 * button found in the given root view. Clicks on both buttons go to one SearchClickListener, which
 * trims the text and calls notifySearch, which forwards to whatever SearchListener was set. A
 * SearchTextWatcher is attached to the input and can be detached with removeTextWatcher. Skin
 * colours are applied once in the constructor and again whenever onSkinChanged is called.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.util.BdUtilHelper;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinHelper;
import com.baidu.tieba.ResourceIds;

public class SearchHeader {
    private Context context;
    private SearchListener listener;
    /**
     * Package-private so SearchClickListener can reach the page context and views directly.
     */
    TbPageContext<?> mPageContext;
    EditText searchInput;
    TextView searchButton;
    ImageView deleteButton;
    /**
     * Initialised at its declaration, which runs before the constructor body, so it exists when
     * the buttons are wired.
     */
    private View.OnClickListener clickListener = new SearchClickListener(this);
    private TextWatcher textWatcher;

    public interface SearchListener {
        void onSearch(String str);
    }

    public SearchHeader(TbPageContext<?> tbPageContext, View view) {
        this.mPageContext = tbPageContext;
        this.context = this.mPageContext.getPageActivity();
        this.searchInput = (EditText) view.findViewById(ResourceIds.id.new_search_friend_input);
        this.searchButton = (TextView) view.findViewById(ResourceIds.id.new_search_friend_search);
        this.deleteButton = (ImageView) view.findViewById(ResourceIds.id.new_search_friend_del);
        this.searchButton.setOnClickListener(this.clickListener);
        this.deleteButton.setOnClickListener(this.clickListener);
        this.textWatcher = new SearchTextWatcher(this);
        this.searchInput.addTextChangedListener(this.textWatcher);
        // Called after the three views are found, because onSkinChanged uses all of them.
        onSkinChanged(TbadkCoreApplication.getInst().getSkinType());
    }

    /**
     * SearchHttpListener calls this with true when a search reply arrives, undoing the disable
     * done on click.
     */
    public void setSearchEnabled(boolean enabled) {
        this.searchButton.setClickable(enabled);
    }

    public void setInputText(String text) {
        this.searchInput.setText(text);
    }

    public void removeTextWatcher() {
        this.searchInput.removeTextChangedListener(this.textWatcher);
    }

    /**
     * Hides the keyboard against the search input, using the page activity stored as context.
     */
    public void hideInputMethod() {
        BdUtilHelper.hideSoftKeyPad(this.context, this.searchInput);
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void onSkinChanged(int skinType) {
        SkinHelper.setViewTextColor(this.searchButton, ResourceIds.color.cp_cont_g, 1);
        this.searchInput.setHintTextColor(SkinHelper.getColor(ResourceIds.color.cp_cont_e));
        SkinHelper.setImageResource(this.deleteButton, ResourceIds.drawable.icon_search_close);
    }

    /**
     * With no listener set, the search is dropped silently.
     */
    final void notifySearch(String str) {
        if (this.listener != null) {
            this.listener.onSearch(str);
        }
    }
}
