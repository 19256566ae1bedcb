/*
 * Shows one titled entertainment section of the floating panel. A JSON object supplies the title,
 * the item list and a more link. The position selects which statistics events fire and whether the
 * top divider shows. Item clicks clear the item's badge both in the adapter data and in the cached
 * floating_entertainment JSON stored through SqliteHelper, and then open the url in a browser. The
 * more link opens its own url.
 */
package com.baidu.hao123sdk.common.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;
import com.baidu.hao123sdk.module.floating.FloatingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatingTagPageEntertainment extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "FloatingTagPageEntertainment";

    /**
     * Package-private so the adapter can resolve resources and create image loaders.
     */
    Context mContext;

    private LinearLayout mGridView;

    private FloatingTagPageEntertainment$AdapterForGridView mAdapter;

    private JSONObject mJson = new JSONObject();

    private View mLine;

    private TextView mTitle;
    
    private int mPosition;//当前是第几个

    public FloatingTagPageEntertainment(Context context, JSONObject json,int position) {
        super(context);
        mContext = context;
        this.mJson = json;
        this.mPosition = position;
        initViews();
    }

    /**
     * These constructors leave mJson as an empty object, so the section starts without a title or items.
     */
    public FloatingTagPageEntertainment(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public FloatingTagPageEntertainment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public FloatingTagPageEntertainment(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    public void initViews() {

        View view = null;
        // If inflation fails, the method returns early and leaves mAdapter, mTitle and the other
        // views null.
        try {
            view = LayoutInflater.from(mContext).inflate(
                    ResourceUtils.getLayoutID(mContext,
                            "hao123_item_float_tag_entertainment"), this);
        } catch (InflateException e) {
            return;
        }
        LogUtil.d(TAG, "-------initViews------");
        mGridView = (LinearLayout) view.findViewById(ResourceUtils.getID(mContext,
                "floating_child_rader_result"));
        mAdapter = new FloatingTagPageEntertainment$AdapterForGridView(this, mContext);
        // Horizontal mode gives each item wrap-content width with weight 1, so the items share the
        // row.
        mAdapter.setLinearLayout(mGridView, true);
        mAdapter.setmList(mJson.optJSONArray("list"));
        mLine = findViewById(ResourceUtils.getID(mContext,
                "line_top1"));
        // The first section hides its top divider.
        if(mPosition == 0) {
        	mLine.setVisibility(GONE);
        }
        TextView mMore = (TextView) view.findViewById(ResourceUtils.getID(mContext,
                "item_index_gv_group_more"));
        mMore.setOnClickListener(this);
        mTitle = (TextView) view.findViewById(ResourceUtils.getID(mContext,
                "item_index_gv_group_title"));
        // optString returns an empty string for a missing title, so the null check in setTitle
        // never skips this call.
        setTitle(mJson.optString("title"));
    }

    private void setTitle(final String title) {
        if(title != null) {
            mTitle.setText(title);
        }
    }

    public void onConvertViewClick(String url,int position) {
    	updateHotStatus(position);
        // Positions 0 and 1 log different click events; any other position logs none.
        if (mPosition == 0) {
        	Utils.StatOnEvent(mContext,"float_yule_pic_click");
        } else if (mPosition == 1) {
        	Utils.StatOnEvent(mContext,"float_yule_video_click");
		}
        FloatingHelper.openBrowser(mContext, url);
    }

    private void updateHotStatus(int position) {
    	// Rewrites the cached array. Index mPosition selects the section and position selects the
    	// item, so both must line up with this view's own data. The stored item and the in-memory
    	// item both get an empty style, then the whole array is saved back. Nothing changes when
    	// the cache is empty, and a JSONException from a missing index stops the update before any
    	// put.
    	String data = SqliteHelper.getInstance(mContext).getValue(
        		"floating_entertainment");
        if (!TextUtils.isEmpty(data)) {
        	try {
        	JSONArray arr = new JSONArray(data);
        	JSONObject json = arr.getJSONObject(mPosition);
        	JSONArray array = json.optJSONArray("list");
        	JSONObject obj = array.getJSONObject(position);
        	obj.put("style", "");
        	((JSONObject)mAdapter.getItem(position)).put("style", "");
        	SqliteHelper.getInstance(mContext).setValue("floating_entertainment", arr.toString());
        	} catch (JSONException e) {
				e.printStackTrace();
			}
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getID(mContext,
                "item_index_gv_group_more")) {
            setMoreClick();
        }
    }

    private void setMoreClick() {
        // An empty or missing more link makes the button do nothing.
        if (!TextUtils.isEmpty(mJson.optString("more"))) {
            if (mPosition == 0) {
            	Utils.StatOnEvent(mContext,"float_yule_pic_more_click");
            } else if (mPosition == 1) {
            	Utils.StatOnEvent(mContext,"float_yule_video_more_click");
			}
            FloatingHelper.openBrowser(mContext, mJson.optString("more"));
        }

    }

}
