/*
 * Binds a list to grid or list rows in one of two ways, chosen by the source string passed to the
 * constructor. For the recent-task source, each item is an AppInfo and shows its name and icon.
 * For the other sources, each item is a Tag. A Tag with a large icon URL gets that image from a
 * packaged drawable or from the network. A Tag without one gets a fixed most-visited image chosen
 * by its position. setmShowDelete switches the delete badges and redraws every row. Network
 * callbacks check the icon view's tag, so a recycled row keeps only its own image.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123sdk.common.entity.AppInfo;
import com.baidu.hao123sdk.common.entity.Tag;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.image.ImageLoader;
import com.baidu.hao123sdk.common.util.image.ImageLoader.ImageCallback;

import java.util.List;
import java.util.Locale;

/**
 * 推荐网址
 */
public class AdapterForFamous extends BaseAdapter {

    private static final String TAG = "AdapterForFamous";
    public static String FROM_DEFAULT = "default";
    public static String FROM_RECENTTAKS = "recent_task";
    public static String FROM_MOSTVISITOR = "most_visitor";

    private Context mContext;
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    /**
     * The list must be non-null, because getCount calls size() on it without a check. Items must
     * be AppInfo when the source is recent_task and Tag otherwise, because getView casts to those
     * types.
     */
    private List<?> mList;
    private String mFrom = "";
    private boolean mShowDelete = false;

    public AdapterForFamous(Context context, List<?> list, String from) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = new ImageLoader(mContext);
        mList = list;
        mFrom = from;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing, and getView then leaves that
        // row unchanged.
        if (position >= 0 && position < mList.size()) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 是否显示删除
     * 
     */
    public void setmShowDelete(boolean show) {
        mShowDelete = show;
        notifyDataSetChanged();
    }

    /**
     * 是否是最后一项
     */
    public boolean isLastItem(int position) {
        // For example, a list of 6 items makes position 5 the last item. An empty list gives -1,
        // which matches no position.
        return (position == ((mList.size() - 1)));
    }

    /**
     * 换肤，换大图标
     */
    private void setTagIcon(final ViewHolder holder,
                            final String url) {
        holder.icon.setTag(url);
        // The URL's file name becomes a drawable name. For example, ".../Music.PNG" is lowercased
        // to "music.png", ".png" is removed, and the lookup is "hao123_anthology_music". A result
        // of 0 means no such drawable is packaged.
        int resId = mContext.getResources().getIdentifier(
                "hao123_anthology_"
                        + (url.substring(url.lastIndexOf("/") + 1))
                                .toLowerCase(Locale.getDefault()).replace(
                                        ".png", ""), "drawable",
                mContext.getPackageName());

        if (resId != 0) {
            holder.icon.setImageResource(resId);
        } else {
            // The network icon is requested for every row; a callback only applies its icon if
            // the row still shows the same URL.
            holder.icon.setImageDrawable(null);
            // 加载网络返回上来的图标
            mImageLoader.loadDrawable(url, new ImageCallback() {
                @Override
                public void imageLoaded(BitmapDrawable imageDrawable,
                                        String imageUrl) {
                    if (imageDrawable != null
                            && url.equals(holder.icon.getTag())) {
                        holder.icon.setImageDrawable(imageDrawable);
                    }
                }
            });
        }
    }

    private void setMostVisitorIcon(ViewHolder holder, int position) {
        // Clearing the tag makes any earlier network callback for this recycled view fail its URL
        // check, so it cannot overwrite the fixed image.
        holder.icon.setTag(null);
        holder.title.setSingleLine(false);
        // setTextSize(float) uses sp units, and the title may wrap to two lines that end in an
        // ellipsis.
        holder.title.setTextSize(10);
        holder.title.setEllipsize(TruncateAt.END);
        holder.title.setMaxLines(2);
        // Positions 0 to 4 each have their own image, and every later position shares the default
        // app image.
        switch (position) {
            case 0:
                holder.icon.setImageResource(ResourceUtils.getDrawableID(
                        mContext, "hao123_floating_new_mostvistor_zero"));
                break;
            case 1:
                holder.icon.setImageResource(ResourceUtils.getDrawableID(
                        mContext, "hao123_floating_new_mostvistor_one"));
                break;
            case 2:
                holder.icon.setImageResource(ResourceUtils.getDrawableID(
                        mContext, "hao123_floating_new_mostvistor_two"));
                break;
            case 3:
                holder.icon.setImageResource(ResourceUtils.getDrawableID(
                        mContext, "hao123_floating_new_mostvistor_three"));
                break;
            case 4:
                holder.icon.setImageResource(ResourceUtils.getDrawableID(
                        mContext, "hao123_floating_new_mostvistor_four"));
                break;
            default:
                holder.icon.setImageResource(ResourceUtils.getDrawableID(
                        mContext, "hao123_fr_app_default"));
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle. Its child views are looked
        // up once and kept in the ViewHolder stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(ResourceUtils.getLayoutID(mContext,
                    "hao123_item_float_tag_page"), null);

            holder.title = (TextView) convertView.findViewById(ResourceUtils
                    .getID(mContext, "item_float_tag_page_title"));
            holder.icon = (ImageView) convertView.findViewById(ResourceUtils
                    .getID(mContext, "item_float_tag_page_icon"));
            holder.del = (ImageView) convertView.findViewById(ResourceUtils
                    .getID(mContext, "item_float_tag_page_delete"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!FROM_RECENTTAKS.equals(mFrom)) {
            Tag tag = (Tag) getItem(position);
            if (tag != null) {
                holder.title.setText(tag.title);

                if (TextUtils.isEmpty(tag.iconLarge)) {
                    // 没有大图标表示最常访问项，最后一项不显示删除
                    if (isLastItem(position)) {
                        holder.del.setVisibility(View.GONE);
                    } else {
                        holder.del
                                .setVisibility(mShowDelete ? View.VISIBLE
                                        : View.GONE);
                    }
                    setMostVisitorIcon(holder, position);
                } else {
                    // Rows with a large icon follow only the delete toggle, because the last-item
                    // rule applies only to most-visited rows.
                    holder.del.setVisibility(mShowDelete ? View.VISIBLE
                            : View.GONE);
                    setTagIcon(holder, tag.iconLarge);
                }
            }
        } else {
            AppInfo appInfo = (AppInfo) getItem(position);
            if (appInfo != null) {
                // App rows are filled on every call, whether newly inflated or recycled.
                holder.title.setText(appInfo.appName);
                holder.icon.setImageDrawable(appInfo.appIcon);
            }
        }

        return convertView;
    }

    /**
     * Caches a row's child views so they are not looked up again on every bind.
     */
    static class ViewHolder {
        TextView title;
        ImageView icon;
        ImageView del;
    }

}
