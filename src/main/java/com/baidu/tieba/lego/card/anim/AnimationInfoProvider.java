package com.baidu.tieba.lego.card.anim;

import android.graphics.Rect;

/** A card whose tapped picture the next page may grow out of. */
public interface AnimationInfoProvider {
    AnimationInfo getAnimationInfo();

    /** The tapped picture and where it was on the screen. */
    class AnimationInfo {
        public String picUrl;
        public Rect rect;

        public boolean isValid() {
            // An empty rect (zero width or height) does not count.
            return this.picUrl != null && this.rect != null && !this.rect.isEmpty();
        }

        @Override
        public String toString() {
            // Invalid info prints as "", otherwise as "url|" followed by the rect's flattened
            // form.
            return isValid() ? this.picUrl + "|" + this.rect.flattenToString() : "";
        }
    }
}
