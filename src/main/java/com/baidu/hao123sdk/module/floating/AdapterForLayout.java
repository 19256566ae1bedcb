/*
 * Builds rows for a layout whose data is supplied later through setmList, along with a source
 * string. For the recent-task source, each item is an AppInfo and shows its name and icon. For
 * other sources, each item is a Tag, and its icon comes from the network first, with a fallback to
 * a packaged drawable, or from fixed most-visited images. Taps and long presses are passed to the
 * registered listeners with the source and position. setmShowDelete and setmList both redraw all
 * rows.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123sdk.common.baseui.BaseLayoutAdapter;
import com.baidu.hao123sdk.common.entity.AppInfo;
import com.baidu.hao123sdk.common.entity.Tag;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.image.ImageLoader;
import com.baidu.hao123sdk.common.util.image.ImageLoader.ImageCallback;

import java.util.List;
import java.util.Locale;

/**
 * 布局Adapter(最多5项，第6项是一个更多)
 */
public class AdapterForLayout extends BaseLayoutAdapter {

    private static final String TAG = "AdapterForLayout";
    public static String FROM_DEFAULT = "default";
    public static String FROM_RECENTTAKS = "recent_task";
    public static String FROM_MOSTVISITOR = "most_visitor";
    /**
     * The source given with the current list. It decides whether items are cast to AppInfo or to
     * Tag, and it is passed back to the click listeners.
     */
    String mFrom = "";
    private List<?> mList;
    private boolean mShowDelete = false;
    Context mContext;
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;

    /**
     * 点击效果
     */
    public interface OnTagClickListener {
        /**
         * Receives the source string and the tapped row's position, so the caller can look up the
         * item in its own list.
         */
        public void onTagClick(String from, int index);
    }

    /**
     * 长按清除效果
     */
    public interface OnTagLongClickListener {
        public void onTagLongClick(String from, int index);
    }

    /**
     * Both listeners may be null until their setters are called. The row handlers check for null
     * before calling them.
     */
    OnTagClickListener mOnTagClickListener;
    OnTagLongClickListener mOnTagLongClickListener;

    public AdapterForLayout(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = new ImageLoader(mContext);
    }

    public void setmOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setmOnTagLongClickListener(
                                           OnTagLongClickListener onTagLongClickListener) {
        this.mOnTagLongClickListener = onTagLongClickListener;
    }

    @Override
    public int getCount() {
        // A list that has not been set yet counts as empty.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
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
     * 设置数据列表
     * 
     * @param from
     *            数据列表从哪里来 {@link #FROM_DEFAULT} or
     *            {@link #FROM_MOSTVISITOR} or {@link #FROM_RECENTTAKS}
     */
    public void setmList(List<?> list, String from) {
        mList = list;
        this.mFrom = from;
        notifyDataSetChanged();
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
     * 加载网络上返回上来的图标
     */
    private void setTagIcon(final ViewHolder holder, String url) {
        // The network load is tried first. A local drawable is used only when the loader returns
        // no image.
        mImageLoader.loadDrawable(url, new ImageCallback() {
            @Override
            public void imageLoaded(BitmapDrawable imageDrawable,
                                    String imageUrl) {
                if (imageDrawable != null) {
                    holder.icon.setImageDrawable(imageDrawable);
                } else {
                    try {
                        // 换肤，换大图标
                        int resId = mContext.getResources().getIdentifier(
                                "anthology_"
                                        + (imageUrl.substring(imageUrl.lastIndexOf("/") + 1))
                                                .toLowerCase(Locale.getDefault()).replace(
                                                        ".png", ""),
                                "drawable", mContext.getPackageName());
                        if (resId != 0) {
                            holder.icon.setImageResource(resId);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // do nothing
                    }
                }
            }
        });
    }

    /**
     * 设置最近访问最多默认的那5个图标
     */
    private void setMostVisitorIcon(ViewHolder holder, int position) {
        // setTextSize(float) uses sp units, and the title may wrap to two lines that end in an
        // ellipsis.
        holder.title.setSingleLine(false);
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
    public View getView(final int position, View convertView) {
        final ViewHolder holder;

        // Child views are looked up only when a row is first inflated. Recycled rows reuse the
        // ViewHolder stored as the view's tag.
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

                // Here the delete badge follows only the toggle, with no last-item exception.
                holder.del.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);

                if (TextUtils.isEmpty(tag.iconLarge)) {
                    setMostVisitorIcon(holder, position);
                } else {
                    setTagIcon(holder, tag.iconLarge);
                }
            }
        } else {
            AppInfo appInfo = (AppInfo) getItem(position);
            if (appInfo != null) {
                holder.title.setText(appInfo.appName);
                holder.icon.setImageDrawable(appInfo.appIcon);
            }
        }

        // Only recent-task items are cast to AppInfo; Tag rows in default and most-visited lists
        // always get listeners. Rows whose appIcon is null get no new
        // listeners, but a recycled view keeps the listeners it was given before.
        if (!FROM_RECENTTAKS.equals(mFrom) || ((AppInfo) getItem(position)).appIcon != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored while the icon has no drawable, for example while a network
                    // icon is still loading with nothing else shown.
                    if (mOnTagClickListener != null && holder.icon.getDrawable() != null) {
                        mOnTagClickListener.onTagClick(mFrom, position);
                    }
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The row at index 5 never reports a long press. Returning false there lets
                    // the press go on to the default handling.
                    if (mOnTagLongClickListener != null && position != 5) {
                        mOnTagLongClickListener.onTagLongClick(mFrom, position);
                        return true;
                    }
                    return false;
                }
            });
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
