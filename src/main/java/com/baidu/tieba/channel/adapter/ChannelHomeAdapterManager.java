/*
 * Sets up the channel home list by creating one adapter for big video rows and one for common
 * video rows and registering both with the BdTypeListView in the constructor. After that,
 * setCallback and setIsHost forward the same value to both adapters. Because the big-video adapter
 * attaches its row click listener only when a callback is already set at bind time, setCallback
 * should be called before rows are bound.
 */
package com.baidu.tieba.channel.adapter;

import android.content.Context;

import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tieba.channel.config.ChannelConfig;
import com.baidu.tieba.channel.view.ChannelItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class ChannelHomeAdapterManager {
    private ChannelHomeBigVideoAdapter bigVideoAdapter;
    private ChannelHomeCommonVideoAdapter commonVideoAdapter;
    /**
     * Keeps the registration order: big video adapter first, then common video adapter.
     */
    private List<TypeAdapter> mAdapters = new ArrayList<>();

    public ChannelHomeAdapterManager(Context context, BdTypeListView listView) {
        initAdapters(context, listView);
    }

    private void initAdapters(Context context, BdTypeListView listView) {
        // Each adapter gets its own ChannelConfig.ItemType id, which is the type it is registered
        // under in the list view.
        this.bigVideoAdapter = new ChannelHomeBigVideoAdapter(context, ChannelConfig.ItemType.BIG_VIDEO);
        this.commonVideoAdapter = new ChannelHomeCommonVideoAdapter(context, ChannelConfig.ItemType.COMMON_VIDEO);
        this.mAdapters.add(this.bigVideoAdapter);
        this.mAdapters.add(this.commonVideoAdapter);
        listView.addAdapters(this.mAdapters);
    }

    /**
     * Both adapters must get the listener, since each reports its own clicks through it with
     * different action codes.
     */
    public void setCallback(ChannelItemActionListener callback) {
        this.bigVideoAdapter.setCallback(callback);
        this.commonVideoAdapter.setCallback(callback);
    }

    /**
     * The flag is read during binding, so rows already on screen change only when they are bound
     * again.
     */
    public void setIsHost(boolean isHost) {
        this.bigVideoAdapter.setIsHost(isHost);
        this.commonVideoAdapter.setIsHost(isHost);
    }
}
