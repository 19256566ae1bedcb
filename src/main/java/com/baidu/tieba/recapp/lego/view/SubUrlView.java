/*
 * Lays out up to four sub url labels side by side, followed by a thin separator bar, and hides
 * itself when none of them has text. setSubUrls rebuilds the children from an array and records
 * each item in subUrlLayouts at the same index as its source entry. bindCard later walks that list
 * against a card's subUrlInfos to reapply colors. Per-entry day and night colors override the skin
 * palette only when both are given.
 */
package com.baidu.tieba.recapp.lego.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinUtil;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.util.ColorUtil;
import com.baidu.tieba.recapp.lego.model.AdCard;

import java.util.ArrayList;
import java.util.List;

public class SubUrlView extends LinearLayout {
    private View separator;
    /**
     * Slot i matches subUrls[i] from the last setSubUrls call and holds null where that entry had
     * no text; bindCard relies on this alignment.
     */
    public List<LinearLayout> subUrlLayouts;

    public SubUrlView(Context context) {
        super(context);
        initUI();
    }

    public SubUrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public SubUrlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    private void initUI() {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                             LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setSubUrls(AdCard.SubUrlInfo[] subUrls) {
        // Drops all children, including the old separator; a new separator is made further down
        // when something is shown.
        removeAllViews();
        boolean needShow = false;

        if (subUrls != null && subUrls.length > 0) {
            if (subUrlLayouts != null) {
                subUrlLayouts.clear();
            } else {
                subUrlLayouts = new ArrayList<>();
            }
            // Entries past the fourth are ignored, so a single call fills at most four slots.
            int maxCount = 4;
            for (int i = 0; i < subUrls.length && i < maxCount; i++) {
                final AdCard.SubUrlInfo info = subUrls[i];

                // Example: [A, null, B] gives the children A, B and then the separator, and
                // subUrlLayouts becomes [A, null, B].
                if (info != null && !TextUtils.isEmpty(info.text)) {
                    needShow = true;
                    addView(createSubUrlItem(info));
                } else {
                    // keeps the positions in line with the card's sub url infos
                    subUrlLayouts.add(null);
                }
            }
        }

        if (needShow) {
            setVisibility(View.VISIBLE);

            // The separator is appended after all items, ds2 wide and ds20 tall, and vertical
            // centering lines it up with them.
            separator = new View(getContext());
            SkinUtil.setBackgroundColor(separator, R.color.sub_url_separate);
            LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                    (int) getContext().getResources().getDimension(R.dimen.ds2),
                    (int) getContext().getResources().getDimension(R.dimen.ds20));
            separator.setLayoutParams(parentParams);
            setGravity(Gravity.CENTER_VERTICAL);
            addView(separator);
        } else {
            // GONE rather than INVISIBLE, so a row with no text takes no space.
            setVisibility(View.GONE);
        }
    }

    private LinearLayout createSubUrlItem(AdCard.SubUrlInfo info) {
        // The item is inflated without a parent, so its layout params come only from the next
        // lines. Zero width with weight 1 makes every item share the row's width equally.
        LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.sub_url_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        item.setLayoutParams(layoutParams);
        TextView textView = (TextView) item.findViewById(R.id.sub_url_title);
        textView.setText(info.text);

        applyItemStyle(item, info);

        // Requires subUrlLayouts to exist already; setSubUrls creates it before the first call.
        subUrlLayouts.add(item);

        return item;
    }

    private void applyItemStyle(LinearLayout item, AdCard.SubUrlInfo info) {
        // A null item is a placeholder slot and gets no styling.
        if (item != null) {
            SkinUtil.setBackgroundColor(item.findViewById(R.id.sub_separate_line), R.color.sub_url_separate);

            TextView subTitleView = (TextView) item.findViewById(R.id.sub_url_title);
            // Custom colors apply only if both the day and night strings are non-empty; if either
            // is missing, the skin's link color is used. Skin type 1 selects the night string.
            if (info != null && !TextUtils.isEmpty(info.textColor) && !TextUtils.isEmpty(info.nightTextColor)) {
                if (TbadkCoreApplication.getInst().getSkinType() == 1) {
                    subTitleView.setTextColor(ColorUtil.parseColor(info.nightTextColor));
                } else {
                    subTitleView.setTextColor(ColorUtil.parseColor(info.textColor));
                }
            } else {
                SkinUtil.setViewTextColor(subTitleView, R.color.cp_link_tip_c);
            }
        }
    }

    public void bindCard(AdCard adCard) {
        // Restyles by position, so adCard.subUrlInfos must be in the same order as the array given
        // to setSubUrls. Slots past its length, or a null card, fall back to the skin color.
        if (subUrlLayouts != null && subUrlLayouts.size() > 0) {
            int count = subUrlLayouts.size();
            for (int i = 0; i < count; i++) {
                LinearLayout item = subUrlLayouts.get(i);
                if (adCard != null && adCard.subUrlInfos != null && adCard.subUrlInfos.length > i) {
                    applyItemStyle(item, adCard.subUrlInfos[i]);
                } else {
                    applyItemStyle(item, null);
                }
            }
        }

        // separator stays null until setSubUrls has shown at least one item.
        if (separator != null) {
            SkinUtil.setBackgroundColor(separator, R.color.sub_url_separate);
        }
    }
}
