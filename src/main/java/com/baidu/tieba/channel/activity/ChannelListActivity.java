/*
 * Requests the signed-in user's channel list once in onCreate and shows a progress bar until the
 * reply arrives. The reply listener parses each channel_list entry into a ChannelListItem and
 * gives the list to the adapter. When nothing came back, it reveals the no-data stub with its
 * message. Clicking a row whose item is a ChannelListItem opens ChannelHomeActivity with that
 * channel's id.
 */
package com.baidu.tieba.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.channel.adapter.ChannelListAdapter;
import com.baidu.tieba.channel.data.ChannelListItem;
import com.baidu.tieba.channel.message.ChannelRequestMessage;
import com.baidu.tieba.channel.message.ChannelResponseMessage;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's channels; a row opens the channel's home.
 */
public class ChannelListActivity extends BaseActivity<ChannelListActivity> implements AdapterView.OnItemClickListener {
    private ChannelListAdapter adapter;
    private final HttpMessageListener listListener = new HttpMessageListener(ChannelRequestMessage.CMD_LIST, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            // Hidden before the checks, so the bar also goes away when the reply is an error.
            hideProgressBar();
            ChannelResponseMessage reply = (ChannelResponseMessage) message;
            // A reply without JSON is a failed request. Only a toast is shown, and the adapter
            // keeps its earlier rows.
            if (reply.getJson() == null) {
                showToast(reply.getErrorText(ChannelListActivity.this));
                return;
            }
            JSONArray array = reply.getJson().optJSONArray("channel_list");
            List<ChannelListItem> items = new ArrayList<>();
            // A missing channel_list array gives an empty list, which then leads to the no-data
            // view.
            for (int i = 0; array != null && i < array.length(); i++) {
                ChannelListItem item = new ChannelListItem();
                item.parseJson(array.optJSONObject(i));
                items.add(item);
            }
            adapter.setData(items);
            adapter.notifyDataSetChanged();
            // Making the ViewStub visible inflates its layout, which puts no_data_tip into the
            // view tree before it is looked up.
            if (items.isEmpty()) {
                ((ViewStub) findViewById(R.id.no_data_viewstub)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.no_data_tip)).setText(R.string.channel_list_no_data);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_list_layout);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.channel_list_navigation_bar);
        navigationBar.setCenterTextTitle(getString(R.string.channel_list_title));
        navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        BdListView listView = (BdListView) findViewById(R.id.channel_list_listview);
        this.adapter = new ChannelListAdapter(this);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
        // The listener is registered before the request is sent, so the reply has a receiver.
        registerListener(this.listListener);
        ChannelRequestMessage request = new ChannelRequestMessage(ChannelRequestMessage.CMD_LIST);
        String account = TbadkCoreApplication.getCurrentAccount();
        // A signed-out user sends an empty user_id instead of null.
        request.addParam("user_id", account == null ? "" : account);
        showProgressBar();
        sendMessage(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any item that is not a ChannelListItem is ignored, and nothing opens.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ChannelListItem) {
            startActivity(new Intent(this, ChannelHomeActivity.class).putExtra(ChannelHomeActivity.CHANNEL_ID, ((ChannelListItem) item).getChannelId()));
        }
    }
}
