/*
 * Sizes and places the activity's text label just before it is drawn, when its measured width and
 * line count are known. The text size comes from the usable screen width. The label width is
 * either clamped to that width or shrunk to its widest line, and the label is centred only when no
 * selection rectangle is set. Each pass that does this work increments the activity's tapCount, so
 * the work stops once tapCount passes 3. onPreDraw always returns true, so drawing is never
 * cancelled.
 */
package cn.peldarel.baobao.sdk;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;

class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final ImageLoadListener owner;

    PreDrawLayoutListener(ImageLoadListener imageLoadListener) {
        this.owner = imageLoadListener;
    }

    public boolean onPreDraw() {
        // 10 dp converted to pixels and used as padding on each side; at density 3 it is 30 px.
        int padding = UiUtils.dipToPx(this.owner.activity, 10.0f);
        // Starting from tapCount 0, the body runs on four pre-draw passes (0 to 3) and is skipped
        // after that.
        if (this.owner.activity.tapCount <= 3) {
            // Read before the text size changes below, so it reflects the layout from the previous
            // pass.
            int lineCount = this.owner.activity.textLabel.getLineCount();
            // The usable width divided by 11 gives the pixel size; for a 1080 px screen and 30 px
            // padding, (1080 - 50 - 60) / 11 = 88.
            int textSize = ((this.owner.activity.screenWidth - 50) - (padding * 2)) / 11;
            this.owner.activity.textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
            if (this.owner.activity.textLabel.getWidth() >= (this.owner.activity.screenWidth - 50) - (padding * 2)) {
                this.owner.activity.textLabel.setWidth((this.owner.activity.screenWidth - 50) - (padding * 2));
            } else {
                int i = 0;
                try {
                    // Shrink the label to its widest line
                    String[] lines = this.owner.activity.textLabel.getText().toString().split("\n");
                    float maxWidth = 0.0f;
                    while (i < lines.length) {
                        float measureText = this.owner.activity.textLabel.getPaint().measureText(lines[i]);
                        if (measureText > maxWidth) {
                            maxWidth = measureText;
                        }
                        i++;
                    }
                    // Any exception while measuring leaves the width unchanged.
                    this.owner.activity.textLabel.setWidth((int) maxWidth);
                } catch (Exception e) {
                }
            }
            this.owner.activity.textLabel.getHeight();
            int width = this.owner.activity.textLabel.getWidth();
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) this.owner.activity.textLabel.getLayoutParams();
            if (lineCount == 1) {
                this.owner.activity.textLabel.setGravity(Gravity.CENTER);
            } else {
                this.owner.activity.textLabel.setGravity(Gravity.FILL_HORIZONTAL);
            }
            // A left of -1 means no selection rectangle. Only then is the label centred
            // horizontally and given the vertical offset from calcOffset, which is also kept in
            // paddingValue.
            if (this.owner.activity.selectRect.left == -1) {
                layoutParams.x = (this.owner.activity.screenWidth - width) / 2;
                layoutParams.y = this.owner.activity.calcOffset(lineCount, textSize);
                this.owner.activity.paddingValue = layoutParams.y;
            }
            // Needed so the new width, text size, gravity and position take effect in the next
            // layout.
            this.owner.activity.textLabel.requestLayout();
            MatcherActivity matcherActivity = this.owner.activity;
            matcherActivity.tapCount++;
        }
        return true;
    }
}
