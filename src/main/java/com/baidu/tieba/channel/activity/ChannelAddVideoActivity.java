/*
 * Lists the user's videos page by page so some can be added to a channel. load() records the page
 * and sets loading; videosListener clears loading, steps the page back on failure, and either
 * replaces the list (page 1) or appends to it. addVideos() sends the chosen thread ids, and
 * addListener closes the screen with RESULT_OK once the server accepts them.
 */
package com.baidu.tieba.channel.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.channel.data.ChannelAddVideoData;
import com.baidu.tieba.channel.message.ChannelRequestMessage;
import com.baidu.tieba.channel.message.ChannelResponseMessage;
import com.baidu.tieba.channel.view.ChannelAddVideoView;

import java.util.List;

/**
 * Picks the user's videos to add to a channel: the videos come page by page; once added, the page
 * closes with RESULT_OK.
 */
public class ChannelAddVideoActivity extends BaseActivity<ChannelAddVideoActivity> {
    private ChannelAddVideoView addVideoView;
    private ChannelAddVideoData videos;
    /**
     * The page last requested. It is moved back one on a failed reply, so the next scroll asks for
     * the same page again.
     */
    private int page;
    /**
     * Set by load() and cleared by every reply, success or failure; it stops scroll-to-bottom from
     * stacking requests.
     */
    private boolean loading;
    private final HttpMessageListener videosListener = new HttpMessageListener(ChannelRequestMessage.CMD_USER_VIDEOS, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            // Cleared before the error check, so a failed page can be retried on the next scroll.
            loading = false;
            ChannelResponseMessage reply = (ChannelResponseMessage) message;
            if (reply.getJson() == null) {
                // For example, if page 3 fails, page becomes 2 and the next scroll loads 3 again;
                // a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                showToast(reply.getErrorText(ChannelAddVideoActivity.this));
                return;
            }
            ChannelAddVideoData loaded = new ChannelAddVideoData();
            loaded.parseJson(reply.getJson());
            // Page 1 replaces the list. So does any page that arrives while nothing has loaded
            // yet, which then becomes the whole list.
            if (page == 1 || videos == null) {
                videos = loaded;
            } else {
                videos.addPage(loaded);
            }
            addVideoView.showData(videos);
        }
    };
    private final HttpMessageListener addListener = new HttpMessageListener(ChannelRequestMessage.CMD_ADD_VIDEOS, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            ChannelResponseMessage reply = (ChannelResponseMessage) message;
            if (reply.getJson() == null) {
                showToast(reply.getErrorText(ChannelAddVideoActivity.this));
                return;
            }
            // RESULT_OK is what lets the channel home reload its videos.
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addVideoView = new ChannelAddVideoView(this);
        this.addVideoView.setOnScrollToBottomListener(() -> {
            // The next page is asked for only after a first page has loaded, while the server
            // reports more, and while no request is pending.
            if (this.videos != null && this.videos.hasMore() && !this.loading) {
                load(this.page + 1);
            }
        });
        this.addVideoView.addNetworkChangeListener(available -> {
            // When the network comes back, this reloads only if no page has loaded yet; a list
            // already shown is left as it is.
            if (available && this.videos == null) {
                load(1);
            }
        });
        // The listeners are registered before the first load, so its reply is heard.
        registerListener(this.videosListener);
        registerListener(this.addListener);
        load(1);
    }

    private void load(int page) {
        this.page = page;
        this.loading = true;
        ChannelRequestMessage request = new ChannelRequestMessage(ChannelRequestMessage.CMD_USER_VIDEOS);
        request.addParam("channel_id", getChannelId());
        request.addParam("pn", page);
        sendMessage(request);
    }

    public long getChannelId() {
        // The channel id comes from the intent extra, and is 0 when the extra is absent.
        return getIntent().getLongExtra(ChannelHomeActivity.CHANNEL_ID, 0);
    }

    /** Adds the chosen videos (by thread id) to the channel. */
    public void addVideos(List<Long> threadIds) {
        ChannelRequestMessage request = new ChannelRequestMessage(ChannelRequestMessage.CMD_ADD_VIDEOS);
        request.addParam("channel_id", getChannelId());
        // The ids are joined with commas, e.g. [11, 12] gives "11,12"; an empty list gives an
        // empty string.
        request.addParam("thread_ids", TextUtils.join(",", threadIds));
        sendMessage(request);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.addVideoView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        // The view is torn down before the base activity's own onDestroy.
        this.addVideoView.onDestroy();
        super.onDestroy();
    }
}
