/*
 * Maps resource names to their generated int ids at run time. There is one helper per resource
 * type (id, layout, string, drawable, dimen, color, raw, anim), and all of them pass through
 * _getResourceID. The lookup uses the context's own package name, so names resolve against that
 * package's resources.
 */
package com.baidu.hao123sdk.common.util;

import android.content.Context;

public class ResourceUtils {
    public static int getID(Context context, String resourcesFile) {
        return _getResourceID(context, resourcesFile, "id");
    }

    public static int getLayoutID(Context context, String resourcesLayout) {
        return _getResourceID(context, resourcesLayout, "layout");
    }

    public static int getStringID(Context context, String resourcesString) {
        return _getResourceID(context, resourcesString, "string");
    }

    public static int getDrawableID(Context context, String resourcesDrawable) {
        return _getResourceID(context, resourcesDrawable, "drawable");
    }

    public static int getDimenID(Context context,String resourcesDimen){
        return _getResourceID(context,resourcesDimen,"dimen");
    }

    public static int getColorID(Context context,String resourcesColor){
        return _getResourceID(context,resourcesColor,"color");
    }

    public static int getRawID(Context context, String resourcesRaw) {
        return _getResourceID(context, resourcesRaw, "raw");
    }

    public static int getAnimID(Context context, String resourcesAnim) {
        return _getResourceID(context, resourcesAnim, "anim");
    }

    /**
     * Resources.getIdentifier returns 0 when no resource has that name and type, so callers should
     * check for 0 before using the id.
     */
    private static int _getResourceID(Context context, String resourcesFile, String type) {
        return context.getResources().getIdentifier(resourcesFile, type, context.getPackageName());
    }
}
