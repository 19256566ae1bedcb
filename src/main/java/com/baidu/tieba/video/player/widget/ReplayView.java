/*
 * End-of-playback overlay built from an inflated layout: tapping the reply view asks the listener
 * to replay, and tapping the surrounding container asks it to close. With no listener set, taps do
 * nothing.
 */
package com.baidu.tieba.video.player.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.tbadk.loading.LoadingView;
import com.baidu.tieba.AppResources;

public class ReplayView extends LoadingView {
    private View replayContainer;
    private ReplayListener replyListener;
    private View replyView;

    /**
     * onReplyClick fires from the inner reply view and onCloseClick from the outer container.
     */
    public interface ReplayListener {
        void onCloseClick();

        void onReplyClick();
    }

    public ReplayView(Context context) {
        super(LayoutInflater.from(context).inflate(AppResources.ResLayout.video_replay_layout, null));
        this.replayContainer = this.contentView.findViewById(AppResources.ResId.video_replay_container);
        this.replyView = this.contentView.findViewById(AppResources.ResId.video_reply_lay);
        this.replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so setListener may be called any time after
                // construction.
                if (ReplayView.this.replyListener != null) {
                    ReplayView.this.replyListener.onReplyClick();
                }
            }
        });
        this.replayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ReplayView.this.replyListener != null) {
                    ReplayView.this.replyListener.onCloseClick();
                }
            }
        });
    }

    public void setListener(ReplayListener replayListener) {
        this.replyListener = replayListener;
    }
}
