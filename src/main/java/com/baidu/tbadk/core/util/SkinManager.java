package com.baidu.tbadk.core.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Applies the day or night skin. A resource named X has its night form in the resource named
 * X_1 of the same kind, where the app has one; otherwise X serves both skins.
 */
public class SkinManager {
    /** The resource to use for the given skin type (1 is night). */
    public static int getSkinResId(int resId, int skinType) {
        // Day (0) and any type other than 1 use the resource as is. An id of 0 means no resource
        // and is passed through.
        if (skinType != 1 || resId == 0) {
            return resId;
        }
        Resources res = resources();
        try {
            // Looked up by name, e.g. color cp_bg_line_d becomes cp_bg_line_d_1 in the same
            // package. getIdentifier gives 0 when there is none. This runs on every night-skin
            // lookup.
            int night = res.getIdentifier(res.getResourceEntryName(resId) + "_1", res.getResourceTypeName(resId),
                    res.getResourcePackageName(resId));
            return night != 0 ? night : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    private static Resources resources() {
        return TbadkCoreApplication.getInst().getResources();
    }

    /**
     * The current skin. The overloads without a skin type read it on every call.
     */
    private static int skin() {
        return TbadkCoreApplication.getInst().getSkinType();
    }

    public static int getColor(int colorResId) {
        return resources().getColor(getSkinResId(colorResId, skin()), null);
    }

    public static ColorStateList getColorList(int resId) {
        return resources().getColorStateList(getSkinResId(resId, skin()), null);
    }

    public static Drawable getDrawable(int resId) {
        return resources().getDrawable(getSkinResId(resId, skin()), null);
    }

    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(resources(), getSkinResId(resId, skin()));
    }

    public static void setBackgroundColor(View view, int colorResId) {
        if (view != null) {
            view.setBackgroundColor(getColor(colorResId));
        }
    }

    public static void setBackgroundResource(View view, int resId) {
        setBackgroundResource(view, resId, skin());
    }

    public static void setBackgroundResource(View view, int resId, int skinType) {
        if (view != null) {
            view.setBackgroundResource(getSkinResId(resId, skinType));
        }
    }

    public static void setImageResource(ImageView view, int resId) {
        setImageResource(view, resId, skin());
    }

    public static void setImageResource(ImageView view, int resId, int skinType) {
        if (view != null) {
            view.setImageResource(getSkinResId(resId, skinType));
        }
    }

    /** The image of the skin type: the first resource for skin 0, the second for skin 1, the third for any other. */
    public static void setImageResource(ImageView view, int dayResId, int nightResId, int otherResId, int skinType) {
        if (view != null) {
            // No _1 lookup is done here; the three ids are used as given.
            view.setImageResource(skinType == 0 ? dayResId : skinType == 1 ? nightResId : otherResId);
        }
    }

    /** An image that shows the first resource while pressed and the second otherwise. */
    public static void setImageResources(ImageView view, int pressedResId, int normalResId) {
        if (view != null) {
            StateListDrawable states = new StateListDrawable();
            // A StateListDrawable takes the first matching state. The empty state set matches
            // everything, so it must be added last.
            states.addState(new int[]{android.R.attr.state_pressed}, getDrawable(pressedResId));
            states.addState(new int[0], getDrawable(normalResId));
            view.setImageDrawable(states);
        }
    }

    public static void setTextColor(TextView view, int colorResId) {
        // Always type 1, so the resource is read as a color list.
        setViewTextColor(view, colorResId, 1, skin());
    }

    public static void setViewTextColor(View view, int colorResId) {
        setViewTextColor(view, colorResId, 1, skin());
    }

    public static void setViewTextColor(View view, int colorResId, int type) {
        setViewTextColor(view, colorResId, type, skin());
    }

    /** Type 1 takes the resource as a color list (a selector may give state colors), else as one color. */
    public static void setViewTextColor(View view, int colorResId, int type, int skinType) {
        // This also returns for null, since null is no instance.
        if (!(view instanceof TextView)) {
            return;
        }
        int resId = getSkinResId(colorResId, skinType);
        // A plain color resource also loads as a one-color list, so type 1 suits both kinds.
        if (type == 1) {
            ((TextView) view).setTextColor(resources().getColorStateList(resId, null));
        } else {
            ((TextView) view).setTextColor(resources().getColor(resId, null));
        }
    }

    /** A navigation bar icon: the first picture normally, the second while pressed. */
    public static void setNavbarIconSrc(ImageView view, int normalResId, int pressedResId) {
        // The arguments swap here, because setImageResources takes the pressed one first.
        setImageResources(view, pressedResId, normalResId);
    }

    public static void setTextColor(View view, int colorResId, int type) {
        setViewTextColor(view, colorResId, type);
    }

    /** The page background color of the skin. */
    public static int getBgColor(int skinType) {
        // Always the same color resource, in its night form under skin 1.
        return resources().getColor(getSkinResId(com.baidu.tieba.R.color.cp_bg_line_d, skinType), null);
    }

    /** Gives the list's view the page background of the skin. */
    public static void applyListBackground(View view, int skinType) {
        if (view != null) {
            view.setBackgroundColor(getBgColor(skinType));
        }
    }

    /** Applies the skin to a view tree as a page's LayoutMode does. */
    public static void applySkin(View view, int skinType) {
        com.baidu.tbadk.core.LayoutMode mode = new com.baidu.tbadk.core.LayoutMode();
        // Only skin 1 is night; any other type gives day.
        mode.setNightMode(skinType == 1);
        mode.onModeChanged(view);
    }
}
