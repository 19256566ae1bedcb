/*
 * Builds the hot-search page of the floating window and fills it from two cached JSON strings read
 * through mSqliteHelper. One string is a detail record with a source, title, description, time,
 * picture and links. The other is a list of hot words handed to AdapterForHot, which has mHotView
 * as its container. initView must run before initData, because initData and both update methods
 * write to the views that initView looks up. initData queues the detail update after 10 ms and the
 * word list after 500 ms on this view's own message queue, and clicks on the source line or the
 * detail card open the links saved by updateHotWordsDetail.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.hao123sdk.common.control.WeatherView;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;
import com.baidu.hao123sdk.common.util.image.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浮窗-热搜-view
 */
public class ViewHot extends BaseFloatingView implements View.OnClickListener {

    public static final String TAG = "ViewHot";
    /**
     * Single shared instance; getInstance keeps the Context from its first call and ignores the
     * Context passed on later calls.
     */
    private static ViewHot _instance = null;

    private LinearLayout mHotView;
    private RelativeLayout mHotDetailRoot;
    private View mHotDetailRootParent;
    private JSONArray mHotWords;
    private View mLoading;
    private TextView mEmpty;

    private TextView source;// 来源
    private TextView imgTitle;// 图片标题
    private TextView imgDesc;// 图片描述
    private TextView imgTime;// 图片时间
    ImageView imgPic;
    /**
     * Set by updateHotWordsDetail and read by onClick; it stays null until a detail entry has been
     * parsed.
     */
    private String sourceUrl;
    private String imgUrl;
    private ScrollView mScrollView;
    private AdapterForHot mAdapterForHot;
    WeatherView mWeatherView;

    public static ViewHot getInstance(Context context) {
        if (_instance == null) {
            _instance = new ViewHot(context);
        }
        return _instance;
    }

    private ViewHot(Context context) {
        super(context);

    }

    @Override
    protected void initView() {
        LogUtil.d(TAG, "------hot initView------");
        // Inflated with a null parent, so the layout's root parameters are not applied; addView
        // below attaches it to this view.
        View view = mLayoutInflater.inflate(ResourceUtils.getLayoutID(mContext,
                        "hao123_frfloat_hot"), null);

        RelativeLayout rlHotLinkRoot = (RelativeLayout) view
                .findViewById(ResourceUtils.getID(mContext, "frfloat_hot_rl_01"));
        rlHotLinkRoot.setOnClickListener(this);

        mScrollView = (ScrollView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_scrollview"));

        mWeatherView = (WeatherView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_weatherview"));
        mHotView = (LinearLayout) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_words_content"));
        // The adapter is given mHotView as its container; updateHotWordsArray later hands it the
        // parsed words through setmList.
        mAdapterForHot = new AdapterForHot(mContext);
        mAdapterForHot.setLinearLayout(mHotView);

        // Assigns source, imgTitle, imgPic, imgDesc and imgTime, which initData and
        // updateHotWordsDetail dereference, so it must run during initView.
        initViewIDS(view);

        mLoading = view.findViewById(ResourceUtils.getID(mContext, "loading"));
        mEmpty = (TextView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_words_empty"));

        mHotDetailRoot = (RelativeLayout) view.findViewById(ResourceUtils
                        .getID(mContext, "frfloat_hot_detail"));
        mHotDetailRootParent = view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_detail_parent_view_id"));

        mWeatherView.initView(mContext, "floating_life","");
        addView(view);
    }

    @Override
    protected void initData() {

        final String hotDetails = mSqliteHelper.getValue("floating_hotwords_details", null);
        final String hotWords = mSqliteHelper.getValue("hot_search_words", null);

        // Empty here means null or zero-length. The empty message shows only when both cached
        // strings are empty, and in that branch the loading view's visibility is left as it was.
        if (TextUtils.isEmpty(hotDetails) && TextUtils.isEmpty(hotWords)) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(hotDetails)) {
                mHotDetailRoot.setVisibility(View.VISIBLE);
                source.setVisibility(View.VISIBLE);
                mHotDetailRootParent.setVisibility(View.VISIBLE);
                // Deferred 10 ms so the detail parsing runs on a later pass of the UI queue after
                // initData returns; hotDetails is final so the runnable can capture it.
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        updateHotWordsDetail(hotDetails);
                    }
                }, 10);
            } else {
                mHotDetailRoot.setVisibility(View.GONE);
            }

            // The word list is applied 500 ms later, well after the 10 ms detail update, so the
            // detail card fills first.
            if (!TextUtils.isEmpty(hotWords)) {
                // 热搜词平滑显示
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        updateHotWordsArray(hotWords);
                    }
                }, 500);
            }

            // 更新天气信息
            mWeatherView.fetchWeather();
            // Posted rather than called directly, so updateMoreButtonStatus runs on a later pass
            // of the UI queue after fetchWeather has been started.
            post(new Runnable() {
                @Override
                public void run() {
                    mWeatherView.updateMoreButtonStatus();
                }
            });

            mLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestory() {
        // Resets the scroll so the reused singleton starts at the top when it is next initialised.
        mScrollView.scrollTo(0, 0);
        if (mWeatherView != null) {
            mWeatherView.showMoreView(false);
        }
    }

    private void initViewIDS(View view) {
        source = (TextView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_top_source"));
        source.setOnClickListener(this);

        imgTitle = (TextView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_img_title"));
        imgTitle.setOnClickListener(this);
        imgPic = (ImageView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_img_pic"));
        imgDesc = (TextView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_img_desc"));
        imgTime = (TextView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_hot_img_time"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // IDs are looked up by name on each click with the same names used in initView and
        // initViewIDS. The source line opens sourceUrl, while the title text and the whole card
        // both open imgUrl.
        if (id == ResourceUtils.getID(mContext, "frfloat_hot_top_source")) {
            Utils.StatOnEvent(mContext, "float_baidu_fengyunbang_click");
            startWebActivity(sourceUrl);
        } else if (id == ResourceUtils.getID(mContext, "frfloat_hot_img_title")
                        || id == ResourceUtils.getID(mContext, "frfloat_hot_rl_01")) {
            Utils.StatOnEvent(mContext, "float_hot_word_xqy_lj_click");
            startWebActivity(imgUrl);
        }

    }

    private void startWebActivity(String url) {
        FloatingHelper.openBrowser(mContext, url);
    }

    /**
     * 更新热搜词列表
     * 
     * @param hotWords
     */
    final void updateHotWordsArray(String hotWords) {
        try {
            LogUtil.d(TAG,"-----------getHotWords---------" + hotWords);
            JSONObject hotWordsObject = new JSONObject(hotWords);
            // getJSONArray throws JSONException when hot_search is missing or is not an array; the
            // catch then only logs, and the adapter keeps whatever list it had.
            JSONArray hotWordArray = hotWordsObject.getJSONArray("hot_search");
            mHotWords = new JSONArray();
            // Words are copied only when the array has at least two entries. With one entry, such
            // as ["a"], mHotWords stays empty and the adapter receives an empty array.
            if (hotWordArray != null && hotWordArray.length() > 1) {
                for (int i = 0; i < hotWordArray.length(); i++) {
                    mHotWords.put(hotWordArray.get(i));
                }
            }
            mAdapterForHot.setmList(mHotWords);
            mHotDetailRootParent.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * 更新热搜详情
     * 
     * @param hotDetails
     */
    final void updateHotWordsDetail(String hotDetails) {
        try {
            JSONObject hotJsonObject = new JSONObject(hotDetails);
            LogUtil.d(TAG, "getHotDetails-->" + hotDetails);
            // optJSONObject returns null instead of throwing, so a missing source hides the source
            // line and the rest of the detail is still parsed.
            JSONObject sourceObject = hotJsonObject.optJSONObject("source");
            if (sourceObject != null) {
                source.setText("来源：" + sourceObject.optString("title"));
                sourceUrl = sourceObject.optString("link");
            } else {
                source.setVisibility(View.GONE);
            }
            JSONArray detailArray = hotJsonObject.optJSONArray("detail");
            // Only the first detail entry is shown. An absent or empty detail array leaves the
            // card's earlier text and imgUrl in place.
            if ( null != detailArray &&  detailArray.length() > 0) {
                JSONObject dataObject = detailArray.optJSONObject(0);
                imgTitle.setText(dataObject.optString("title"));
                imgDesc.setText("  " + dataObject.optString("description"));
                // The end ellipsis on the description is set only on API level 14 and above.
                if (Build.VERSION.SDK_INT >= 14) {
                    imgDesc.setEllipsize(TextUtils.TruncateAt.END);
                }

                imgTime.setText(dataObject.optString("source") + "  "
                        + dataObject.optString("pubDate"));
                // Saved for onClick, which opens it when the title or the card is tapped.
                imgUrl = dataObject.optString("link");
                // A new ImageLoader is created for each update; the callback leaves the current
                // picture in place when the loaded drawable is null.
                ImageLoader imageLoader = new ImageLoader(mContext);
                imageLoader.loadDrawable(dataObject.optString("image"),
                        new ImageLoader.ImageCallback() {

                            @Override
                            public void imageLoaded(BitmapDrawable imageDrawable,
                                                    String imageUrl) {
                                if (imageDrawable != null) {
                                    imgPic.setImageDrawable(imageDrawable);
                                }
                            }
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取天气模块的view
     * 
     * @return 天气模块的view
     */
    public WeatherView getWeatherView() {
        return mWeatherView;
    }
}
