/*
 * Lists a channel's fans page by page. Pull-to-refresh and the network coming back both reload
 * page 1, and reaching the end loads the next page when more remain. Every reload goes through
 * load(), which records the page and sets loading. fansListener ends the refresh spinner, steps
 * the page back on failure, and replaces or extends the fans list.
 */
package com.baidu.tieba.channel.activity;

import android.os.Bundle;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.channel.data.ChannelFansData;
import com.baidu.tieba.channel.message.ChannelRequestMessage;
import com.baidu.tieba.channel.message.ChannelResponseMessage;
import com.baidu.tieba.channel.view.ChannelFansView;

/**
 * A channel's fans, page by page: pulling down reloads, reaching the end loads the next page, and
 * the network coming back reloads.
 */
public class ChannelFansActivity extends BaseActivity<ChannelFansActivity> {
    private ChannelFansView fansView;
    private ChannelFansData fans;
    private int page;
    private boolean loading;
    private final HttpMessageListener fansListener = new HttpMessageListener(ChannelRequestMessage.CMD_FANS, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            loading = false;
            // The spinner is ended on every reply, failed or not, so it never stays spinning.
            fansView.completePullRefresh();
            ChannelResponseMessage reply = (ChannelResponseMessage) message;
            if (reply.getJson() == null) {
                showToast(reply.getErrorText(ChannelFansActivity.this));
                // A failed page above 1 steps back, so the next scroll asks for that page again;
                // page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                return;
            }
            ChannelFansData loaded = new ChannelFansData();
            loaded.parseJson(reply.getJson());
            // Page 1, or a later page arriving while nothing is loaded, replaces the list; other
            // pages are appended.
            if (page == 1 || fans == null) {
                fans = loaded;
            } else {
                fans.addPage(loaded);
            }
            fansView.setFansData(fans);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fansView = new ChannelFansView(this);
        // A pull always reloads from page 1, whether or not a request is pending.
        this.fansView.setPullRefreshListener(isPullRefresh -> load(1));
        this.fansView.setOnScrollToBottomListener(() -> {
            if (this.fans != null && this.fans.hasMore() && !this.loading) {
                load(this.page + 1);
            }
        });
        // Unlike the add-video screen, this reloads page 1 whenever the network comes back, even
        // when fans are already shown.
        this.fansView.setNoNetworkListener(available -> {
            if (available) {
                load(1);
            }
        });
        registerListener(this.fansListener);
        // The listener is registered before the refresh starts, so the first reply is heard.
        this.fansView.startPullRefresh();
    }

    private void load(int page) {
        this.page = page;
        this.loading = true;
        ChannelRequestMessage request = new ChannelRequestMessage(ChannelRequestMessage.CMD_FANS);
        request.addParam("channel_id", getIntent().getLongExtra(ChannelHomeActivity.CHANNEL_ID, 0));
        request.addParam("pn", page);
        sendMessage(request);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.fansView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        this.fansView.onDestroy();
        super.onDestroy();
    }
}
