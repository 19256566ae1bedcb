/*
 * A horizontal row with a praise icon and a formatted count that toggles locally when tapped.
 * setData seeds the liked flag and the count from a thread, and each icon tap flips the flag,
 * reports the new state to the listener, moves the count by one and redraws. refreshView chooses
 * the drawable from the flag and formats the count.
 */
package com.baidu.tieba.story.display.bottomsend;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tieba.AppResources;

public class LikeView extends LinearLayout{
    private ImageView likeIcon;
    private TextView likeCountText;
    private long likeCount;
    private boolean liked;
    private BottomSendListener bottomListener;

    public LikeView(Context context) {
        super(context);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        likeIcon = new ImageView(getContext());
        // The icon is a square whose side is the ds60 dimension, with a ds8 gap before the count
        // text.
        int iconLen = DisplayUtils.getDimens(getContext(), AppResources.ResDimen.ds60);
        LayoutParams iconLayoutParams = new LayoutParams(iconLen, iconLen);
        iconLayoutParams.rightMargin = DisplayUtils.getDimens(getContext(), AppResources.ResDimen.ds8);
        addView(likeIcon, iconLayoutParams);

        likeCountText = new TextView(getContext());
        addView(likeCountText);
        SkinManager.setViewTextColor(likeCountText, AppResources.ColorRes.cp_cont_i);

        // Only the icon reacts, not the whole row. The listener hears the new state before the
        // count changes, and the count is a local copy. For example, with liked false and a count
        // of 5, a tap makes liked true, calls onPraiseChanged(true) and shows 6.
        likeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                liked = !liked;
                if (bottomListener != null) {
                    bottomListener.onPraiseChanged(liked);
                }

                if (liked) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                refreshView();
            }
        });
    }

    public void setData(ThreadData story) {
        if (story != null) {
            // Only getHasAgree() == 1 counts as liked. A null story leaves the previous state on
            // screen.
            liked = story.getHasAgree() == 1;
            likeCount = story.getAgreeNum();
            refreshView();
        }
    }

    public void refreshView() {
        if (liked) {
            SkinManager.setImageResource(likeIcon, AppResources.ResDrawable.icon_bar_story_liked);
        } else {
            SkinManager.setImageResource(likeIcon, AppResources.ResDrawable.icon_bar_story_like);
        }
        likeCountText.setText(StringFormatUtils.formatNumber(likeCount));
    }

    public void setController(BottomSendListener bottomListener) {
        this.bottomListener = bottomListener;
    }
}
