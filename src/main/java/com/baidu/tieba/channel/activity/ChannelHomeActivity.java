/*
 * Shows a channel's home: a header over a paged list of its videos, both fed by CMD_HOME replies.
 * load() records the page and sets loading; homeListener clears it, steps the page back on
 * failure, and either replaces the data (page 1) or appends a page. onItemAction turns taps into
 * subscribe or video requests, whose replies share actionListener, or opens the add-video, edit
 * and fans screens. A RESULT_OK from add-video or edit reloads page 1.
 */
package com.baidu.tieba.channel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.channel.adapter.ChannelHomeAdapterManager;
import com.baidu.tieba.channel.data.ChannelHomeData;
import com.baidu.tieba.channel.data.ChannelVideoItem;
import com.baidu.tieba.channel.message.ChannelRequestMessage;
import com.baidu.tieba.channel.message.ChannelResponseMessage;
import com.baidu.tieba.channel.view.ChannelHomeHeaderView;
import com.baidu.tieba.channel.view.ChannelItemActionListener;

/**
 * A channel's home: its header (pictures, name, description, fans, and subscribe for a guest or
 * add-video for the host) over its videos. The host edits the channel and pins or removes
 * videos; the fans count opens the fans.
 */
public class ChannelHomeActivity extends BaseActivity<ChannelHomeActivity> implements ChannelItemActionListener {
    /**
     * The intent extra key for the channel id; the add-video and fans screens read the same key.
     */
    public static final String CHANNEL_ID = "channel_id";
    /**
     * Request codes that onActivityResult checks to decide whether to reload.
     */
    private static final int REQUEST_ADD_VIDEO = 25001;
    private static final int REQUEST_EDIT = 25002;
    private long channelId;
    private ChannelHomeHeaderView header;
    private BdTypeListView listView;
    private ChannelHomeAdapterManager adapters;
    private ChannelHomeData data;
    /**
     * The page last requested; it steps back on a failed reply so the same page is asked for
     * again.
     */
    private int page;
    /**
     * Set by load() and cleared by every home reply; it blocks further scroll loads while one is
     * pending.
     */
    private boolean loading;
    private final HttpMessageListener homeListener = new HttpMessageListener(ChannelRequestMessage.CMD_HOME, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            loading = false;
            ChannelResponseMessage reply = (ChannelResponseMessage) message;
            if (reply.getJson() == null) {
                if (page > 1) {
                    page--;
                }
                showToast(reply.getErrorText(ChannelHomeActivity.this));
                return;
            }
            ChannelHomeData loaded = new ChannelHomeData();
            loaded.parseJson(reply.getJson());
            if (page == 1 || data == null) {
                // The host state is applied only on the first successful load; later page-1
                // reloads leave the subscribe view and the adapters' host flag as they were.
                if (data == null) {
                    header.updateSubscribeState(loaded.isHost());
                    adapters.setIsHost(loaded.isHost());
                }
                data = loaded;
                // Only a page-1 reply rebinds the header; appended pages change only the list.
                header.bindData(data);
            } else {
                data.addPage(loaded);
            }
            // The list always gets every video gathered so far, not just the new page.
            listView.setData(data.getVideos());
        }
    };
    /**
     * Registered for CMD_SUBSCRIBE here and for CMD_VIDEO_OP in onCreate; getCmd() tells the two
     * replies apart.
     */
    private final HttpMessageListener actionListener = new HttpMessageListener(ChannelRequestMessage.CMD_SUBSCRIBE, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            ChannelResponseMessage reply = (ChannelResponseMessage) message;
            if (reply.getJson() == null) {
                showToast(reply.getErrorText(ChannelHomeActivity.this));
            } else if (message.getCmd() == ChannelRequestMessage.CMD_SUBSCRIBE) {
                // A successful subscribe only flips the local flag and redraws the header, without
                // reloading. data is set by then, because onItemAction sends nothing before the
                // first load.
                data.getChannelInfo().setSubscribe(!data.getChannelInfo().isSubscribe());
                header.updateSubscribeView(data);
            } else {
                // A successful pin or remove reloads page 1, so the list shows the new order.
                load(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_home_activity);
        this.channelId = getIntent().getLongExtra(CHANNEL_ID, 0);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.channel_home_navigation_bar);
        navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.listView = (BdTypeListView) findViewById(R.id.channel_home_listview);
        this.header = new ChannelHomeHeaderView(this, this);
        this.listView.addHeaderView(this.header.getView());
        this.adapters = new ChannelHomeAdapterManager(this, this.listView);
        this.adapters.setCallback(this);
        this.listView.setOnSrollToBottomListener(() -> {
            if (this.data != null && this.data.hasMore() && !this.loading) {
                load(this.page + 1);
            }
        });
        registerListener(this.homeListener);
        registerListener(this.actionListener);
        // The same listener object also hears the video-operation command.
        registerListener(ChannelRequestMessage.CMD_VIDEO_OP, this.actionListener);
        load(1);
    }

    private void load(int page) {
        this.page = page;
        this.loading = true;
        ChannelRequestMessage request = new ChannelRequestMessage(ChannelRequestMessage.CMD_HOME);
        request.addParam("channel_id", this.channelId);
        request.addParam("pn", page);
        sendMessage(request);
    }

    @Override
    public void onItemAction(int actionId, View view, Object item, int position) {
        // No action does anything until the home data has loaded, because the host check needs it.
        if (this.data == null) {
            return;
        }
        boolean host = this.data.isHost();
        // Both actions need a login; action 3 sends op 1 and action 16 sends op 0.
        if (actionId == 3 || actionId == 16) {
            if (!checkUpIsLogin()) {
                showToast(R.string.channel_login_first);
                return;
            }
            ChannelRequestMessage request = new ChannelRequestMessage(ChannelRequestMessage.CMD_SUBSCRIBE);
            request.addParam("channel_id", this.channelId);
            request.addParam("op", actionId == 3 ? 1 : 0);
            sendMessage(request);
        } else if (actionId == 10 && host) {
            startActivityForResult(new Intent(this, ChannelAddVideoActivity.class).putExtra(CHANNEL_ID, this.channelId), REQUEST_ADD_VIDEO);
        } else if ((actionId == 11 || actionId == 19 || actionId == 20) && host) {
            startActivityForResult(new Intent(this, ChannelEditActivity.class).putExtra(ChannelEditActivity.CHANNEL_INFO, this.data.getChannelInfo()), REQUEST_EDIT);
        } else if (actionId == 21) {
            startActivity(new Intent(this, ChannelFansActivity.class).putExtra(CHANNEL_ID, this.channelId));
        } else if ((actionId == 8 || actionId == 9) && host && item instanceof ChannelVideoItem) {
            // The thread id is read before the dialog opens, and the click lambda captures it.
            long threadId = ((ChannelVideoItem) item).getThreadId();
            new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.channel_video_top), getString(R.string.channel_video_remove)},
                    (dialog, which) -> {
                        ChannelRequestMessage request = new ChannelRequestMessage(ChannelRequestMessage.CMD_VIDEO_OP);
                        request.addParam("channel_id", this.channelId);
                        request.addParam("thread_id", threadId);
                        // Dialog row 0 sends "top" and row 1 sends "remove", matching the order of
                        // the two strings above.
                        request.addParam("op", which == 0 ? "top" : "remove");
                        sendMessage(request);
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled add or edit comes back without RESULT_OK, so the current list is kept.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_ADD_VIDEO || requestCode == REQUEST_EDIT)) {
            load(1);
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        // Only the header is reskinned here.
        this.header.onChangeSkinType(skinType);
    }
}
