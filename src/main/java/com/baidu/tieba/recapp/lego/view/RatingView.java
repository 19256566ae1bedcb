/*
 * Shows a horizontal rating row made of an optional label, an optional title, then five star
 * images built from a numeric score. setData parses the raw title into a RatingInfo held in
 * ratingInfo, stores the label, and rebuilds every child. onChangeSkinType rebuilds the same way,
 * so the colors and drawables taken from SkinUtil follow the current skin. Every child is created
 * in code and dropped on each refresh, so views added from outside are removed by the next
 * refresh.
 */
package com.baidu.tieba.recapp.lego.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DimenUtil;
import com.baidu.tbadk.core.util.SkinUtil;
import com.baidu.tieba.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RatingView extends LinearLayout {
    /**
     * Parsed state from the last setData call; while it is null a refresh leaves the row empty.
     */
    private RatingInfo ratingInfo;
    private Context mContext;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
    }

    private void initUI() {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void onChangeSkinType() {
        // Rebuilding from scratch is what re-reads the skin-dependent text color and star
        // drawables; existing children are not recolored in place.
        refreshViews();
    }

    private ImageView createStarView(Drawable star) {
        ImageView starView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        starView.setLayoutParams(params);
        // The ds4 right padding spaces consecutive stars; the last star keeps it too.
        starView.setPadding(0, 0, DimenUtil.getDimens(mContext, R.dimen.ds4), 0);
        starView.setImageDrawable(star);
        return starView;
    }

    /**
     * Holder for what refreshViews draws; score stays null when the title carries no parsable
     * {number}.
     */
    public static class RatingInfo {
        public String title;
        public String label;
        public Double score;
    }

    // Splits a text like "title{8.5}" into its title and its score.
    private RatingInfo parseTitle(String originTitle) {
        RatingInfo result = new RatingInfo();
        result.title = "";

        if (!TextUtils.isEmpty(originTitle)) {
            // Both groups are greedy and find allows trailing text. "a{1}b{2}" gives title "a{1}b"
            // and score text "2", and in "Film{9} extra" the trailing " extra" is dropped.
            Pattern pattern = Pattern.compile("(.*)\\{(.+)\\}");
            final Matcher matcher = pattern.matcher(originTitle);
            if (matcher.find()) {
                try {
                    // With "{7}" group 1 is empty, so the title stays "" and only the stars are
                    // drawn.
                    if (!TextUtils.isEmpty(matcher.group(1))) {
                        result.title = matcher.group(1);
                    }
                    // Trimming accepts "{ 8.5 }". parseDouble also accepts "NaN", which
                    // refreshViews filters out later.
                    result.score = Double.parseDouble(matcher.group(2).trim());
                } catch (NumberFormatException ex) {
                    // On "Movie{good}" the whole raw text becomes the title and score stays null,
                    // replacing any title set just above.
                    result.title = originTitle;
                }
            } else {
                // Text without a {…} pair is shown unchanged and no stars appear.
                result.title = originTitle;
            }
        }

        return result;
    }

    public void setData(String label, String originTitle) {
        // A fresh RatingInfo replaces the old one, so a label or score from an earlier call never
        // carries over.
        ratingInfo = parseTitle(originTitle);
        ratingInfo.label = label;
        refreshViews();
    }

    private void refreshViews() {
        // Clearing comes before the null check, so every refresh starts from an empty row and
        // repeated calls never stack duplicate children.
        removeAllViews();

        if (ratingInfo == null) return;

        if (!TextUtils.isEmpty(ratingInfo.label)) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(mContext);
            textView.setText(ratingInfo.label);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getDimens(mContext, R.dimen.fontsize24));
            textView.setTextColor(SkinUtil.getColor(R.color.cp_cont_d));
            // The ds30 gap after the label is wider than the ds6 gap after the title, which sits
            // next to the stars.
            textView.setPadding(0, 0, DimenUtil.getDimens(mContext, R.dimen.ds30), 0);
            textView.setLayoutParams(params);
            textView.setIncludeFontPadding(false);
            addView(textView);
        }

        if (!TextUtils.isEmpty(ratingInfo.title)) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(mContext);
            textView.setText(ratingInfo.title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getDimens(mContext, R.dimen.fontsize24));
            textView.setTextColor(SkinUtil.getColor(R.color.cp_cont_d));
            textView.setPadding(0, 0, DimenUtil.getDimens(mContext, R.dimen.ds6), 0);
            textView.setLayoutParams(params);
            textView.setIncludeFontPadding(false);
            addView(textView);
        }

        // A parsed NaN is dropped here; otherwise intValue would give 0 and five empty stars would
        // show.
        if (ratingInfo.score == null || Double.isNaN(ratingInfo.score)) {
            return;
        }

        // The score runs from 0 to 10; each of the five stars stands for two points.
        int score = ratingInfo.score.intValue();
        // Clamping happens after truncation. 12.7 becomes 10 (five full stars), -3.2 truncates to
        // -3 and then becomes 0 (five empty stars), and Infinity truncates to Integer.MAX_VALUE
        // and becomes 10.
        if (score > 10) {
            score = 10;
        }
        if (score < 0) {
            score = 0;
        }

        // Halving by shift: a score of 7 gives 3 full stars.
        int fullRating = score >> 1;
        for (int index = 0; index < fullRating; index++) {
            addView(createStarView(SkinUtil.getDrawable(R.drawable.icon_star_full)));
        }

        // Full, half and empty stars always add up to five. A score of 7 gives 3 full, 1 half and
        // 1 empty, and 8.9 truncates to 8 and gives 4 full, no half and 1 empty.
        int emptyRating = 5 - fullRating;
        if (score > 0 && score % 2 == 1) {
            addView(createStarView(SkinUtil.getDrawable(R.drawable.icon_star_half)));
            emptyRating--;
        }
        for (int index = 0; index < emptyRating; index++) {
            addView(createStarView(SkinUtil.getDrawable(R.drawable.icon_star_empty)));
        }
    }
}
