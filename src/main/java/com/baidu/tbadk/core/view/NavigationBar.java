/*
 * Builds a title bar in code. The constructor adds three LinearLayout zones pinned left, centre
 * and right, and a one-pixel line at the bottom, then paints them with the day skin. Each add
 * method creates or inflates a view and appends it to the zone picked by ControlAlign, so controls
 * line up in call order. The title is made on the first setTitleText and reused after.
 * onChangeSkinType repaints the bar, its line and the title, while the optional background and
 * cover views are inserted beneath the zones by child index.
 */
package com.baidu.tbadk.core.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar at the top of a screen: controls on the left and the right, a title in the
 * middle, and a line under it. The back button finishes the activity unless the caller sets its
 * own listener.
 */
public class NavigationBar extends RelativeLayout {
    public enum ControlAlign {
        HORIZONTAL_LEFT, HORIZONTAL_CENTER, HORIZONTAL_RIGHT
    }

    public enum ControlType {
        BACK_BUTTON
    }

    private final LinearLayout left;
    private final LinearLayout center;
    private final LinearLayout right;
    private final View bottomLine;
    /**
     * Holds only the image buttons from addSystemImageButton, so setSystemClickable leaves text
     * and custom views alone.
     */
    private final List<View> systemButtons = new ArrayList<>();
    private TextView title;
    private View barBgView;
    private View topCoverBgView;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a minimum height; the zones match the parent's height, so controls fill whatever
        // height the bar ends at.
        int height = getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
        this.left = zone(ALIGN_PARENT_LEFT);
        this.center = zone(CENTER_IN_PARENT);
        this.right = zone(ALIGN_PARENT_RIGHT);
        this.bottomLine = new View(context);
        // The height of 1 is in pixels, not dp.
        LayoutParams line = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        line.addRule(ALIGN_PARENT_BOTTOM);
        addView(this.bottomLine, line);
        setMinimumHeight(height);
        // A null context and skin 0 paint the day colours; the title does not exist yet, so only
        // the background and the line are set, and night needs a later call with the current skin.
        onChangeSkinType(null, 0);
    }

    /**
     * Each zone is as wide as its content and fills the height; the centre zone is centred on the
     * whole bar, whatever the widths of the side zones.
     */
    private LinearLayout zone(int rule) {
        LinearLayout zone = new LinearLayout(getContext());
        zone.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(zone, params);
        return zone;
    }

    private LinearLayout zone(ControlAlign align) {
        // Any value but LEFT or RIGHT, HORIZONTAL_CENTER and null included, picks the centre zone.
        return align == ControlAlign.HORIZONTAL_LEFT ? this.left : align == ControlAlign.HORIZONTAL_RIGHT ? this.right : this.center;
    }

    public View addSystemImageButton(ControlAlign align, ControlType type) {
        return addSystemImageButton(align, type, null);
    }

    public View addSystemImageButton(ControlAlign align, ControlType type, View.OnClickListener listener) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(R.drawable.icon_return_n);
        int padding = getResources().getDimensionPixelSize(R.dimen.navigation_bar_padding);
        button.setPadding(padding, 0, padding, 0);
        button.setContentDescription(getResources().getString(R.string.back));
        // Without a listener a click finishes the hosting activity; when the context is not an
        // Activity, the click does nothing.
        button.setOnClickListener(listener != null ? listener : v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        zone(align).addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.systemButtons.add(button);
        return button;
    }

    public TextView addTextButton(ControlAlign align, String text) {
        return addTextButton(align, text, null);
    }

    public TextView addTextButton(ControlAlign align, String text, View.OnClickListener listener) {
        return addTextButton(align, text, listener, false);
    }

    /** A text button; with isConfirm it takes the confirm button's colors. */
    public TextView addTextButton(ControlAlign align, String text, View.OnClickListener listener, boolean isConfirm) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.navigation_bar_padding);
        button.setPadding(padding, 0, padding, 0);
        // Type 1 reads the resource as a colour list, so the confirm selector's state colours
        // apply; the skin is the app's at the time of adding, and onChangeSkinType does not
        // repaint these buttons.
        SkinManager.setViewTextColor(button, isConfirm ? R.drawable.navi_confirm_btn_selector : R.color.cp_cont_b, 1);
        if (listener != null) {
            button.setOnClickListener(listener);
        }
        zone(align).addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    public View addCustomView(ControlAlign align, int layoutResId, View.OnClickListener listener) {
        // Inflating against the zone without attaching gives the view layout params from the
        // zone's LinearLayout attributes; the other overload then attaches it.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, zone(align), false);
        return addCustomView(align, view, listener);
    }

    public View addCustomView(ControlAlign align, View view, View.OnClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        // With no params given, the view's own layout params are kept if it has them, such as the
        // inflated ones.
        zone(align).addView(view);
        return view;
    }

    public TextView setTitleText(String text) {
        // Only the first call creates the title; later calls change its text only.
        if (this.title == null) {
            this.title = new TextView(getContext());
            this.title.setGravity(Gravity.CENTER);
            // The size is in sp.
            this.title.setTextSize(18);
            // Coloured with the app's current skin; onChangeSkinType repaints it for a given skin
            // later.
            SkinManager.setViewTextColor(this.title, R.color.cp_cont_b, 1);
            this.center.addView(this.title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        this.title.setText(text);
        return this.title;
    }

    public TextView setTitleText(int resId) {
        return setTitleText(getResources().getString(resId));
    }

    public TextView setCenterTextTitle(String text) {
        return setTitleText(text);
    }

    public void setSystemClickable(boolean clickable) {
        for (View button : this.systemButtons) {
            button.setClickable(clickable);
        }
    }

    public void showBottomLine() {
        showBottomLine(true);
    }

    public void showBottomLine(boolean show) {
        this.bottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBottomLineColor(int colorResId) {
        // Uses the app's current skin, and the next onChangeSkinType overwrites this colour.
        this.bottomLine.setBackgroundColor(SkinManager.getColor(colorResId));
    }

    public void hideBottomLine() {
        showBottomLine(false);
    }

    /** A view filling the bar in its colour, for a screen over a picture to hide. */
    public View getBarBgView() {
        if (this.barBgView == null) {
            this.barBgView = new View(getContext());
            this.barBgView.setBackgroundColor(SkinManager.getColor(R.color.cp_bg_line_d));
            // Index 0 places it under the zones and the line so it is drawn first;
            // onChangeSkinType does not repaint it.
            addView(this.barBgView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this.barBgView;
    }

    /** A dark see-through cover behind the controls, hidden until a screen shows it over a picture. */
    public View getTopCoverBgView() {
        if (this.topCoverBgView == null) {
            this.topCoverBgView = new View(getContext());
            this.topCoverBgView.setBackgroundColor(getResources().getColor(R.color.black_alpha30, null));
            this.topCoverBgView.setVisibility(GONE);
            // Goes just above the background view when that exists (index 1), else at the bottom,
            // so it always stays under the controls.
            addView(this.topCoverBgView, this.barBgView == null ? 0 : 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this.topCoverBgView;
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        // Colours resolve through getSkinResId with the skin passed in rather than the app's, so
        // the bar can be painted for either skin.
        setBackgroundColor(getResources().getColor(SkinManager.getSkinResId(R.color.cp_bg_line_d, skinType), null));
        this.bottomLine.setBackgroundColor(getResources().getColor(SkinManager.getSkinResId(R.color.cp_bg_line_b, skinType), null));
        if (this.title != null) {
            SkinManager.setViewTextColor(this.title, R.color.cp_cont_b, 1, skinType);
        }
    }
}
