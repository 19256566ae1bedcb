/*
 * Single-line text switcher whose views come from makeView, sized from the fontSize_big dimension
 * and colored from main_text_color. Two slide animations are built once: new text enters from one
 * view height below, and old text leaves one height upward. next makes sure they are installed
 * before a caller switches the text.
 */
package com.baidu.hao123sdk.common.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.hao123sdk.common.util.ResourceUtils;

public class HotTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {

    private Context mContext;
    private float mHeight;
    private TranslateAnimation mInUp;
    private TranslateAnimation mOutUp;
    public HotTextView(Context context) {
        this(context,null);
    }
    public HotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHeight = mContext.getResources()
                .getDimension(ResourceUtils.getDimenID(mContext,
                        "fontSize_big"));
        init();
    }

    private void init() {
        setFactory(this);
        // Values are fractions of the view's own height: 1.0 to 0 slides in from below, and 0 to
        // -1 slides out above.
        mInUp = createAnim(1.0f, 0.0f);
        mOutUp = createAnim(0.0f, -1.0f);
    }

    private TranslateAnimation createAnim(float start, float end) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, start,
                Animation.RELATIVE_TO_SELF, end);
        anim.setDuration(300);
        // Fill-after keeps each view at its end offset once the 300 ms run ends.
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // setTextSize takes sp, so the pixel dimension is converted. For example, 48 px at
        // scaledDensity 3 gives 16 sp.
        t.setTextSize(px2sp(mContext, mHeight));
        t.setSingleLine();
        t.setTextColor(getResources().getColor(ResourceUtils.getColorID(mContext, "main_text_color")));
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setLayoutParams(params);
        return t;
    }

    private int px2sp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating to round to the nearest whole sp; 16.5 becomes 16.
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * Makes sure the upward slide animations are in use.
     */
    public void next() {
        // The reference checks avoid resetting animations that are already set.
        if( this.getInAnimation() != mInUp )
            setInAnimation(mInUp);
        if( this.getOutAnimation() != mOutUp )
            setOutAnimation(mOutUp);
    }
}
