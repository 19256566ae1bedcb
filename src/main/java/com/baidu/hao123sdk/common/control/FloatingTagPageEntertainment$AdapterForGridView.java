/*
 * Fills the entertainment section's horizontal row from a JSON array. setmList stores the array
 * and triggers a full refresh. getView inflates or reuses an item layout with a holder, then binds
 * the title, url, badge and icon from each object. A click hides the badge and passes the stored
 * url and the position back to the owning FloatingTagPageEntertainment, which records the change.
 */
package com.baidu.hao123sdk.common.control;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.baseui.BaseLayoutAdapter;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.image.ImageLoader;
import com.baidu.hao123sdk.common.util.image.ImageLoader.ImageCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FloatingTagPageEntertainment$AdapterForGridView extends 
BaseLayoutAdapter {

private final FloatingTagPageEntertainment mPage;

private LayoutInflater inflater;

public FloatingTagPageEntertainment$AdapterForGridView(FloatingTagPageEntertainment page, Context context) {
    super(context);
    mPage = page;
    inflater = LayoutInflater.from(context);
}

private JSONArray jsonArr;

public void setmList(JSONArray jsonArr) {
    this.jsonArr = jsonArr;
    notifyDataSetChanged();
}

@Override
public int getCount() {
    // A null array counts as empty, so a refresh then removes every child.
    return jsonArr == null?0:jsonArr.length();
}

@Override
public Object getItem(int position) {
    // Returns null when the entry is missing or is not an object; getView then skips binding for
    // that position.
    Object res = null;
    try {
        res = jsonArr.getJSONObject(position);
    } catch (JSONException e) {
    }
    return res;
}

@Override
public long getItemId(int position) {
    return position;
}

@Override
public View getView(final int position, View convertView) {
    FloatingTagPageEntertainment$Holder holder;
    // A null convertView means no child exists yet at this position. Otherwise the holder stored
    // as the tag is reused, so the returned view is the same child and is not replaced in the
    // layout.
    if(convertView == null) {
        holder = new FloatingTagPageEntertainment$Holder();
        convertView = inflater.inflate(ResourceUtils.getLayoutID(mPage.mContext, "hao123_item_float_entertainment_grid"), null);
        holder.image = (ImageView)convertView.findViewById(ResourceUtils.getID(mPage.mContext, "item_float_entertainment_grid_image"));
        holder.hot = (ImageView)convertView.findViewById(ResourceUtils.getID(mPage.mContext, "item_float_entertainment_grid_new"));
        holder.title = (TextView)convertView.findViewById(ResourceUtils.getID(mPage.mContext, "item_float_entertainment_grid_title"));
        convertView.setTag(holder);
    }
    else {
        holder = (FloatingTagPageEntertainment$Holder)convertView.getTag();
    }
    JSONObject json = (JSONObject)getItem(position);
   if (json != null ) {
	   String style = json.optString("style");
       // Any non-empty style shows the badge, but only new and hot pick an image. Other values
       // keep whatever image the reused view already had.
       if (!TextUtils.isEmpty(style)) {
       	holder.hot.setVisibility(View.VISIBLE);
       	if ("new".equals(style)) {
       		holder.hot.setImageResource(ResourceUtils.getDrawableID(mPage.mContext, "hao123_ic_index_new"));
       	} else if ("hot".equals(style)) {
       		holder.hot.setImageResource(ResourceUtils.getDrawableID(mPage.mContext, "hao123_ic_index_hot"));
       	}
       } else {
       	holder.hot.setVisibility(View.GONE);
       }
       LogUtil.d("FloatingTagPageEntertainment", "downloadImage..........");
       holder.title.setText(json.optString("title"));
       holder.url = json.optString("url");
       downLoadImage(holder.image,json.optString("icon_large"));
   }
    // Final copy for the listener. The listener reads url at click time, so it sees the latest
    // binding of this view.
    final FloatingTagPageEntertainment$Holder holder2 = holder;
    convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	holder2.hot.setVisibility(View.GONE);
            mPage.onConvertViewClick(holder2.url,position);
        }
    });
    return convertView;
}


private void downLoadImage(final ImageView imageView,String url){
    // A new ImageLoader is made for each call. The callback sets the drawable only when a bitmap
    // is present and otherwise leaves the previous image.
    ImageLoader imageLoader = new ImageLoader(mPage.mContext);
    imageLoader.loadDrawable(url,Config.IMAGE_ICON_WIDTH_PX, new ImageLoader.ImageCallback() {
        @Override
        public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
            if(imageDrawable != null && imageDrawable.getBitmap() != null){
                imageView.setImageDrawable(imageDrawable);
            }

        }
    });
}

}
