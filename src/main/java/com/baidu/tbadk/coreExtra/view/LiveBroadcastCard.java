package com.baidu.tbadk.coreExtra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.R;

/** A card for a live show: its name, its publisher and intro, and how many listen; a tap is counted under the card's key. */
public class LiveBroadcastCard extends LinearLayout {
    private final TextView nameText;
    private final TextView infoText;
    private String statisticsKey;

    public LiveBroadcastCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.nameText = new TextView(context);
        this.infoText = new TextView(context);
        addView(this.nameText);
        addView(this.infoText);
        setOnClickListener(v -> {
            if (this.statisticsKey != null) {
                TiebaStatic.log(this.statisticsKey);
            }
        });
    }

    public void setData(LiveCardData data) {
        this.nameText.setText(data.getName());
        this.infoText.setText(getResources().getString(R.string.live_card_info, data.getPublisherName(), data.getListeners(),
                data.getIntro() == null ? "" : data.getIntro()));
    }

    public void setStatisticsKey(String key) {
        this.statisticsKey = key;
    }
}
