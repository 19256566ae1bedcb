/*
 * Builds NoDataView instances from option objects. ImageOption picks the picture and can set its
 * size and top margin; TextOption carries a string or a string resource. createView makes the
 * view, fills it, and adds it to the parent only when the parent is a ViewGroup that is not an
 * AdapterView, because AdapterView rejects addView. In every case the view is returned so the
 * caller can place it.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.tieba.R;

/**
 * Builds the NoDataView of a list: its picture (a kind of the app's own, or a given drawable at
 * a given size) and its text, added to the given parent unless that is a list.
 */
public class NoDataViewFactory {
    public enum ImgType {
        NODATA, CREATE, LOCAL
    }

    /**
     * Unset fields stay 0, and a height of 0 keeps the image at its default wrap size.
     */
    public static class ImageOption {
        ImgType type;
        int resId;
        int height;
        int marginTop;
        int width;

        /**
         * resId stays 0 in this form, which suits NODATA and CREATE because they pick their own
         * drawable.
         */
        public static ImageOption create(ImgType type) {
            ImageOption option = new ImageOption();
            option.type = type;
            return option;
        }

        public static ImageOption create(ImgType type, int resId, int height, int marginTop, int width) {
            ImageOption option = create(type);
            option.resId = resId;
            option.height = height;
            option.marginTop = marginTop;
            option.width = width;
            return option;
        }
    }

    /** The name some callers use for ImageOption. */
    public static class ImgOption extends ImageOption {
    }

    public static class TextOption {
        int textResId;
        String text;

        public static TextOption create(int textResId) {
            TextOption option = new TextOption();
            option.textResId = textResId;
            return option;
        }

        public static TextOption create(String text) {
            return new TextOption.Builder().setText(text).build();
        }

        /** A text and, under it, a second line. */
        public static TextOption create(String text, String subText) {
            // For example, ("No posts", "Pull to refresh") becomes "No posts\nPull to refresh",
            // shown as two lines in one TextView.
            return create(text + "\n" + subText);
        }

        public static class Builder {
            /**
             * build() returns this same object without copying it, so a setText call after build
             * changes the option already handed out.
             */
            private final TextOption option = new TextOption();

            public Builder setText(String text) {
                this.option.text = text;
                return this;
            }

            public TextOption build() {
                return this.option;
            }
        }
    }

    public static NoDataView createView(Context context, View parent, ImageOption image, TextOption text, Object button) {
        // A new view is made, filled and returned, whether or not it was attached to the parent.
        return fill(new NoDataView(context), parent, image, text);
    }

    private static <V extends NoDataView> V fill(V view, View parent, ImageOption image, TextOption text) {
        if (image != null) {
            // LOCAL uses the caller's resId, CREATE uses the create picture, and NODATA or a null
            // type falls through to the no-data picture.
            int resId = image.type == ImgType.LOCAL ? image.resId
                    : image.type == ImgType.CREATE ? R.drawable.pic_emotion_create : R.drawable.pic_emotion_nodata;
            view.image.setImageResource(resId);
            // A size applies only when the height is positive. For example, height 200 with width
            // 0 gives WRAP_CONTENT by 200 plus the top margin.
            if (image.height > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(image.width > 0 ? image.width
                        : LinearLayout.LayoutParams.WRAP_CONTENT, image.height);
                params.topMargin = image.marginTop;
                view.image.setLayoutParams(params);
            }
        }
        view.setTextOption(text);
        // A null or non-ViewGroup parent is skipped just like a list.
        if (parent instanceof ViewGroup && !(parent instanceof AdapterView)) {
            ((ViewGroup) parent).addView(view);
        }
        return view;
    }
}
