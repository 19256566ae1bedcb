/*
 * Custom RelativeLayout that shows a weather summary (city, date, temperature, description, icon)
 * in one of two layouts, chosen by the source string passed to initView. initView must run first:
 * it inflates the layout, binds child views, clears the stored city code, may start a location
 * lookup, and then renders cached or passed-in JSON through fetchWeatherFromDB. fetchWeather posts
 * city and location codes to the server. On success it renders the reply and caches it under
 * "index_weather"; on failure or a parse error it falls back to that cache. mIDao, the Shared
 * preferences and mWeather are the state shared across these paths, and clicks use mWeather's URLs
 * or send broadcasts.
 */
package com.baidu.hao123sdk.common.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.entity.Weather;
import com.baidu.hao123sdk.common.entity.Weather.DateWeather;
import com.baidu.hao123sdk.common.entity.Weather.WeatherItem;
import com.baidu.hao123sdk.common.io.Http;
import com.baidu.hao123sdk.common.io.HttpCallback;
import com.baidu.hao123sdk.common.util.LocationUtil;
import com.baidu.hao123sdk.common.util.LocationUtil.CallBack;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.UIUtil;
import com.baidu.hao123sdk.common.util.Utils;
import com.baidu.hao123sdk.common.util.image.ImageLoader;
import com.baidu.hao123sdk.common.util.image.ImageLoader.ImageCallback;
import com.baidu.hao123sdk.module.floating.FloatingHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气view(包括悬浮首页和悬浮生活小助手view)
 */
public class WeatherView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "WeatherView";

    /**
     * Key-value store assigned in initView. It holds the cached weather JSON and the city and
     * location codes that fetchWeather reads, so calling fetchWeather or fetchWeatherFromDB before
     * initView dereferences null.
     */
    SqliteHelper mIDao;

    /**
     * Row container used only in floating-life mode; initWeatherMoreView fills it with item views
     * and updateWeatherMoreView populates them by child index.
     */
    private LinearLayout mInfo;

    /**
     * Assigned inside try blocks that swallow ClassCastException, so either can stay null;
     * setWeather null-checks both before use.
     */
    private AlwaysMarqueeTextView mTempText, mWeatherText;

    private TextView mWeatherCity, mWeatherDate;

    private ImageView mWeatherIcon;

    /**
     * mClosedBtn is bound only in floating-home mode; mMoreButton and mRedDot only in
     * floating-life mode.
     */
    private ImageView mClosedBtn, mMoreButton, mRedDot;

    private LinearLayout mDownWeatherView;

    /**
     * All three are bound and given click listeners only in floating-life mode.
     */
    private RelativeLayout mHotWords, mFivedayWeather, mWeatherViewPm;

    /**
     * Bound only outside floating-home mode; updatePM25View, the only writer, runs only in
     * floating-life mode.
     */
    private TextView mPm25Index, mPm25Num;

    private PopupWindow mPopPm;

    Context mContext;

    // 来源: "home"(默认) "floating_home"悬浮首页 "floating_life"悬浮生活
    private String mFrom = "home";

    /**
     * Created anew on each initView; used only when an item icon has no bundled drawable and must
     * be fetched from its URL.
     */
    private ImageLoader mImageLoader;

    public static final String FROM_FLOATING_HOME = "floating_home";

    public static final String FROM_FLOATING_LIFE = "floating_life";

    /**
     * Last weather passed to setWeather; click handlers read oneWeather.url from it, so those
     * clicks do nothing until some weather has been shown.
     */
    private Weather mWeather;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday (1) maps to index 0 "周日", Saturday (7) to
     * index 6 "周六".
     */
    private final static String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五",
            "周六" };

    /**
     * Number of item rows inflated into mInfo; updateWeatherMoreView ignores any items beyond this
     * many children.
     */
    private static int WEATHER_COUNT = 5;

    /**
     * Constructors only record the context; no layout exists until initView is called.
     */
    public WeatherView(Context context) {
        super(context);
        mContext = context;
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * 根据类型初始化weatherview
     * 
     * @param context
     * @param from
     *            来源类型
     * @param jsonStringWeather
     *            传入的天气数据，为空时从数据库读取
     */
    public void initView(Context context, String from,
            final String jsonStringWeather) {
        // The context argument is used only for inflation; mContext from the constructor resolves
        // resources and stores.
        mIDao = SqliteHelper.getInstance(mContext);
        mFrom = from;
        LogUtil.d(TAG, "from-->" + mFrom);
        mImageLoader = new ImageLoader(mContext);
        // Stays null for any source other than the two floating constants, e.g. the default
        // "home", so nothing below the mode branches runs and the view stays empty.
        View viewDate = null;
        if (FROM_FLOATING_LIFE.equals(mFrom)) {
            // Inflating with this as root attaches the layout, and the returned view is this
            // layout, so later findViewById calls search the inflated children.
            viewDate = LayoutInflater.from(context).inflate(
                    ResourceUtils.getLayoutID(mContext,
                            "hao123_fragment_floating_weather_view"), this);

            mInfo = (LinearLayout) viewDate
                    .findViewById(getID("weather_info_view"));
            mDownWeatherView = (LinearLayout) viewDate
                    .findViewById(getID("fragment_floating_weather_down_view"));
            mMoreButton = (ImageView) viewDate
                    .findViewById(getID("fragment_floating_weather_view_more"));

            mRedDot = (ImageView) viewDate
                    .findViewById(getID("fragment_floating_buttom_button_red"));

            mHotWords = (RelativeLayout) viewDate
                    .findViewById(getID("floating_weather_hot_text"));
            mFivedayWeather = (RelativeLayout) viewDate
                    .findViewById(getID("floating_weather_five_text"));
            mWeatherViewPm = (RelativeLayout) viewDate
                    .findViewById(getID("relative_layout_weather_rl"));

            // The item rows must exist before updateWeatherMoreView, which addresses them by child
            // index.
            initWeatherMoreView();

            mInfo.setOnClickListener(this);
            mHotWords.setOnClickListener(this);
            mFivedayWeather.setOnClickListener(this);
            mMoreButton.setOnClickListener(this);
            mWeatherViewPm.setOnClickListener(this);
        } else if (FROM_FLOATING_HOME.equals(mFrom)) {
            // An InflateException is swallowed, leaving viewDate null; all later binding is then
            // skipped and setWeather would hit unbound views.
            try {
                viewDate = LayoutInflater.from(context).inflate(
                        ResourceUtils.getLayoutID(mContext,
                                "hao123_fragment_floating_push_weather_view"),
                        this);
            } catch (InflateException e) {
            }

            if (viewDate != null) {
                mClosedBtn = (ImageView) viewDate
                        .findViewById(getID("weather_close_button"));
            }
            if (mClosedBtn != null) {
                mClosedBtn.setOnClickListener(this);
            }
        }
        // Binding below is shared by both layouts.
        if (viewDate != null) {
            View linearLay = viewDate
                    .findViewById(getID("relative_layout_weather"));
            // Only floating-life gets a click handler on the weather block and the PM2.5 text
            // views.
            if (!FROM_FLOATING_HOME.equals(mFrom)) {
                linearLay.setOnClickListener(this);
                mPm25Index = (TextView) viewDate
                        .findViewById(getID("fragment_floating_weather_view_pm_info"));
                mPm25Num = (TextView) viewDate
                        .findViewById(getID("fragment_floating_weather_view_pm_num"));
            }
            mWeatherCity = (TextView) viewDate.findViewById(getID("city"));
            mWeatherDate = (TextView) viewDate
                    .findViewById(getID("weather_date1"));
            mWeatherIcon = (ImageView) viewDate
                    .findViewById(getID("weather_icon"));
            try {
                mTempText = (AlwaysMarqueeTextView) viewDate
                        .findViewById(getID("temp_text"));
            } catch (ClassCastException e) {
            }
            try {
                mWeatherText = (AlwaysMarqueeTextView) viewDate
                        .findViewById(getID("weather_text"));
            } catch (ClassCastException e) {
            }

            // 清空sqlite中的城市代码
            mIDao.setValue("weather_city_code", "");

            //预加载省市信息
            if (TextUtils.isEmpty(jsonStringWeather)) {
                String showCity = Shared.getInstance(mContext).getString(
                        "show_location",
                        "open");

                if (Config.ISBEIAN
                        && showCity
                                .equals("open")) {
                } else {
                    initLocation(context);
                }
            }

            //显示默认天气
            fetchWeatherFromDB(jsonStringWeather);
        }
    }

    /**
     * Returns early unless the "enable_location" preference is exactly "true". On completion the
     * callback only stores the codes, and hasNewCity is ignored; the stored codes take effect on
     * the next fetchWeather.
     */
    private void initLocation(final Context context) {
        String open = Shared.getInstance(mContext).getString(
                "enable_location",
                Config.DEFAULT_VALUE_SETTING_LOCATION);

        if (!"true".equals(open)) {
            return;
        }

        LocationUtil.getInstance(context).initLocation(new CallBack() {

            @Override
            public void onLoactionComplete(String provinceCode,
                    String cityCode, boolean hasNewCity) {
                updateLocation(provinceCode, cityCode);
            }

        });
    }

    /**
     * Writes each code only if non-empty, so an empty lookup result keeps the previous codes. The
     * city code is also copied to a backup key. fetchWeather reads the province and city keys.
     */
    final void updateLocation(final String provinceCode, final String cityCode) {
        LogUtil.d(TAG, "Location info：" + provinceCode + "-" + cityCode);

        if (!TextUtils.isEmpty(provinceCode)) {
            mIDao.setValue("weather_location_province_code",
                    provinceCode);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            mIDao.setValue("weather_location_city_code", cityCode);
            mIDao.setValue("weather_location_city_backup_code",
                    cityCode);
        }
    }

    /**
     * 设置天气view数据
     * 
     * @param weather
     */
    public void setWeather(final Weather weather, int dataFrom) {
        this.mWeather = weather;
        // 如果有效
        if (mWeather != null) {
            // 设置城市
            if (!mWeather.city.equals("null")) {
                mWeatherCity.setText(mWeather.city);
            } else {
                // Passes a string resource id, so the default city text comes from resources.
                mWeatherCity.setText(ResourceUtils.getStringID(mContext,"home_weather_info_city_default"));
            }

            DateWeather weatherInfo;

            // 根据当前时间选取对应日期的天气
            long now = (System.currentTimeMillis() / 1000);

            if (now < mWeather.twoWeather.weekDay) {
                weatherInfo = mWeather.oneWeather;
            } else if (now > mWeather.threeWeather.weekDay) {
                weatherInfo = mWeather.threeWeather;
            } else {
                weatherInfo = mWeather.twoWeather;
            }
            // 设置日期
            mWeatherDate.setText(getDate(
                    weatherInfo.weekDay * 1000L + 3600 * 1000L, "MM月dd日"));

            // 设置温度
            StringBuffer tempText = new StringBuffer();
            if (!weatherInfo.tempHigh.equals("null")) {
                tempText.append(weatherInfo.tempHigh);
                if (!weatherInfo.tempLow.equals("null")) {
                    tempText.append("~").append(weatherInfo.tempLow);
                }
            } else if (!weatherInfo.tempLow.equals("null")) {
                tempText.append(weatherInfo.tempLow);
            }
            if (!TextUtils.isEmpty(tempText.toString()) && mTempText != null) {
                tempText.append("°C");
                mTempText.setText(tempText.toString());
                mTempText.setVisibility(View.VISIBLE);
            } else if (mTempText != null) {
                mTempText.setVisibility(View.GONE);
            }

            // 天气描述
            StringBuffer weatherText = new StringBuffer();
            // 取空格分隔的第一段作为天气描述
            String weather_text_list[] = weatherInfo.title.split(" ");
            if (weather_text_list.length > 0) {
                weatherText.append(weather_text_list[0]).append(" ");
            }
            if (!TextUtils.isEmpty(weatherText.toString())
                    && mWeatherText != null) {
                mWeatherText.setText(weatherText.toString());
            } else if (mWeatherText != null) {
                // 没有天气信息时赋默认值
                mWeatherText.setText(ResourceUtils.getStringID(mContext, "home_weather_info_weather_default"));
            }

            String wether_icon = weatherInfo.icon;
            // Built here and sent at the end in every mode once weather is non-null; floating-home
            // additionally adds "weather_floating" = 1.
            Intent wearerIntent = new Intent();
            wearerIntent.setAction("com.baidu.hao123.action.SEND_WEATHER_TYPE");
            wearerIntent.putExtra("flags", dataFrom);

            if (FROM_FLOATING_LIFE.equals(mFrom)) {

                // Floating-life also updates the PM2.5 row and item rows, and overwrites the date
                // set above with today's date plus mTradition.
                updatePM25View();

                updateWeatherMoreView(mWeather.getWeatherList());

                mWeatherDate.setText(getFloatingWeatherDate(mWeather.mTradition));
                // The first matching substring wins, in this order, so "thunder_rain" gets the
                // rain icon. An icon name matching none leaves the previous image in place.
                if (wether_icon.contains("rain")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_rain"));
                } else if (wether_icon.contains("snow")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_snow"));
                } else if (wether_icon.contains("thunder")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_flaot_thunder"));
                } else if (wether_icon.contains("foggy")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_foggy"));
                } else if (wether_icon.contains("sunny")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_sunny"));
                } else if (wether_icon.contains("cloudy")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_cloudy"));
                } else if (wether_icon.contains("tornado")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_tornado"));
                }
            } else if (FROM_FLOATING_HOME.equals(mFrom)) {
                // Same substring-to-drawable mapping as the floating-life branch, followed by the
                // extra flag on the broadcast.
                if (wether_icon.contains("rain")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_rain"));
                } else if (wether_icon.contains("snow")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_snow"));
                } else if (wether_icon.contains("thunder")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_flaot_thunder"));
                } else if (wether_icon.contains("foggy")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_foggy"));
                } else if (wether_icon.contains("sunny")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_sunny"));
                } else if (wether_icon.contains("cloudy")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_cloudy"));
                } else if (wether_icon.contains("tornado")) {
                    mWeatherIcon.setImageResource(getDrawableID("hao123_weather_float_tornado"));
                }
                wearerIntent.putExtra("weather_floating", 1);
            }
            getContext().sendBroadcast(wearerIntent);
        }
    }

    /**
     * The red dot follows the "floating_life_red" preference: visible only when it is "1". A null
     * pm25 or a non-integer value parses to 0, which hides the row with INVISIBLE, so its space
     * stays reserved.
     */
    private void updatePM25View() {
        String sRed = Shared.getInstance(mContext).getString(
                "floating_life_red", "");
        if ("1".equals(sRed)) {
            mRedDot.setVisibility(View.VISIBLE);
        } else {
            mRedDot.setVisibility(View.GONE);
        }

        int pmParsed = 0;
        if (mWeather.pm25 != null) {
            try {
                pmParsed = Integer.parseInt(mWeather.pm25.value);
            } catch (NumberFormatException e) {
                pmParsed = 0;
            }
        }
        if (pmParsed > 0) {
            mWeatherViewPm.setVisibility(View.VISIBLE);
            // Description and value are shown as given; only the parsed number chooses the color.
            mPm25Index.setText(mWeather.pm25.desc);
            // 空气质量级别设置
            mPm25Num.setText("PM2.5：" + mWeather.pm25.value);
            final int pmValue = pmParsed;
            // Bands: below 50 level 1, 50–99 level 2, 100–149 level 3, 150–199 level 4, 200–299
            // level 5, 300 and up level 6; e.g. 120 selects float_pm_level_3. The lower bound is
            // always met because only values above 0 get here.
            if (pmValue >= 0 && pmValue < 50) {
                setPMClour(ResourceUtils.getColorID(mContext, "float_pm_level_1"));
            } else if (50 <= pmValue && pmValue < 100) {
                setPMClour(ResourceUtils.getColorID(mContext, "float_pm_level_2"));
            } else if (100 <= pmValue && pmValue < 150) {
                setPMClour(ResourceUtils.getColorID(mContext, "float_pm_level_3"));
            } else if (150 <= pmValue && pmValue < 200) {
                setPMClour(ResourceUtils.getColorID(mContext, "float_pm_level_4"));
            } else if (200 <= pmValue && pmValue < 300) {
                setPMClour(ResourceUtils.getColorID(mContext, "float_pm_level_5"));
            } else if (300 <= pmValue && pmValue < 500) {
                setPMClour(ResourceUtils.getColorID(mContext,"float_pm_level_6"));
            } else {
                // Values of 500 and above share the level 6 color with 300–499.
                setPMClour(ResourceUtils.getColorID(mContext,"float_pm_level_6"));
            }
        } else {
            mWeatherViewPm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns today's date as "MM/dd" plus a space and tradionDate, or the current weekday name
     * when tradionDate is null, e.g. "MM/dd 周一" on a Monday. Formatting uses the default locale
     * and time zone.
     */
    private String getFloatingWeatherDate(final String tradionDate) {
        long timeStamp = System.currentTimeMillis();
        String dateFormat = "MM/dd";
        String week = tradionDate;
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat,
                Locale.getDefault());

        if (tradionDate == null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(timeStamp));
            // DAY_OF_WEEK runs 1–7, so the index is 0–6; the clamp guards the array lower bound.
            int day_Of_Week = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (day_Of_Week < 0) {
                day_Of_Week = 0;
            }
            week = WEEKDAYS[day_Of_Week];
        }

        return formatter.format(new Date(timeStamp)) + " " + week;
    }

    /**
     * Pairs item i with child i of mInfo. Items past the child count are skipped, and surplus rows
     * keep their earlier content. A null list does nothing. mInfo exists only in floating-life
     * mode.
     */
    public void updateWeatherMoreView(final ArrayList<WeatherItem> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                WeatherItem item = items.get(i);
                View itemView = mInfo.getChildAt(i);
                if (itemView != null) {
                    TextView title = (TextView) itemView
                            .findViewById(getID("weather_info_title"));
                    TextView info = (TextView) itemView
                            .findViewById(getID("weather_info_summary"));
                    ImageView icon = (ImageView) itemView
                            .findViewById(getID("weather_info_icon"));
                    title.setText(item.mTitle);
                    info.setText(item.mSummary);
                    setWeatherItemIcon(icon, item.mDrawble, item.mIconUrl);
                }
            }
        }
    }

    /**
     * Removing existing children first means a repeated initView rebuilds exactly WEATHER_COUNT
     * rows instead of appending more.
     */
    private void initWeatherMoreView() {
        if (mInfo != null) {
            mInfo.removeAllViews();
            // Weight 1 on every row gives each an equal share of the container's remaining space.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            for (int i = 0; i < WEATHER_COUNT; i++) {
                // Inflated with a null root, so the item layout's own root params are dropped and
                // the params above apply instead.
                View itemView = LayoutInflater.from(mContext).inflate(
                        ResourceUtils.getLayoutID(mContext,
                                "hao123_floating_weather_item"), null);
                mInfo.addView(itemView, layoutParams);
            }
        }
    }

    /**
     * Looks for a bundled drawable named "hao123_" plus drawble in this package. An identifier of
     * 0 means none exists, and the icon is then loaded asynchronously from iconUrl and applied
     * only if non-null. Any exception is swallowed, leaving the icon unchanged.
     */
    private void setWeatherItemIcon(final ImageView icon, final String drawble,
            final String iconUrl) {
        try {
            final int id = mContext.getResources().getIdentifier(
                    "hao123_" + drawble, "drawable", mContext.getPackageName());
            if (id != 0) {
                icon.setImageResource(id);
            } else {
                mImageLoader.loadDrawable(iconUrl, new ImageCallback() {

                    @Override
                    public void imageLoaded(BitmapDrawable drawable, String url) {
                        if (drawable != null) {
                            icon.setImageDrawable(drawable);
                        }
                    }
                });
            }
        } catch (Exception localException) {
        }
    }

    /**
     * One resource id serves as both the index background and the number's text color, so it must
     * name a color resource for getColor to resolve.
     */
    private void setPMClour(final int index) {
        mPm25Index.setBackgroundResource(index);
        mPm25Num.setTextColor(this.getResources().getColor(index));
    }

    /**
     * Formats timestamp (milliseconds) with the given pattern in the default locale and time zone,
     * then appends the weekday name for the same instant.
     */
    private String getDate(long timestamp, String dateFormat) {
        SimpleDateFormat formatter1 = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        int day_Of_Week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_Of_Week < 0) {
            day_Of_Week = 0;
        }
        String week = WEEKDAYS[day_Of_Week];
        return formatter1.format(new Date(timestamp)) + " " + week;
    }

    /**
     * 展示天气数据，传入数据为空时从缓存数据库中读取
     * 
     * @param jsonStringWeather
     *            传入的天气数据
     */
    final void fetchWeatherFromDB(final String jsonStringWeather) {
        String weather_index_info = jsonStringWeather;
        if (TextUtils.isEmpty(weather_index_info)) {
            // 从数据库中获取
            weather_index_info = mIDao
                    .getValue("index_weather");
        }

        //数据不为空时展示天气，为空不作处理
        try {
            if (!TextUtils.isEmpty(weather_index_info)) {
                LogUtil.d(TAG, "jsonStringWeather = " + weather_index_info);
                Weather weather = new Weather(new JSONObject(
                        weather_index_info));
                final String settingLocation = Shared.getInstance(mContext)
                        .getString("enable_location",
                                Config.DEFAULT_VALUE_SETTING_LOCATION);
                // With location disabled, only day one's city, temperatures and title are
                // replaced. The choose-city text and unknown weather show only when setWeather
                // picks day one by time; days two and three still show their data.
                if ("false".equals(settingLocation)) {
                    weather.city = mContext
                            .getString(ResourceUtils.getStringID(mContext,"location_city_choose"));
                    weather.oneWeather.tempHigh = "null";
                    weather.oneWeather.tempLow = "null";
                    weather.oneWeather.title = mContext
                    .getString(ResourceUtils.getStringID(mContext,"weather_unknown"));
                }
                setWeather(weather, 1);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Blocks overlapping requests; both callbacks clear it.
     */
    boolean mRefreshing = false;
    /**
     * 从服务器获取天气并保存到数据库中
     */
    public void fetchWeather() {
        // 正在刷新时不重复请求
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        Http http = new Http(getContext().getApplicationContext());

        final HashMap<String, JSONObject> postParams = new HashMap<String, JSONObject>();

        // A non-empty chosen city code blanks the location codes, so the server gets either the
        // code or the location pair. initView clears the code, so the first refresh after it sends
        // the location codes.
        String code = mIDao.getValue("weather_city_code",
                "");
        String pcode = mIDao
                .getValue("weather_location_province_code");
        String ccode = mIDao
                .getValue("weather_location_city_code");

        if (!TextUtils.isEmpty(code)) {
            pcode = "";
            ccode = "";
        }

        try {
            JSONObject weather = new JSONObject();
            weather.put("z", code);
            weather.put("prov", pcode);
            weather.put("city", ccode);
            // The request object goes under "web_weather", the same key read back from the
            // response.
            postParams.put("web_weather", weather);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

        // The callback runs only after the request completes, and it reuses mContext and this
        // view.
        http.post(Config.SERVER_ADDRESS() + "app/integrated_interface/?",
                Http.makePostParams(postParams), new HttpCallback() {
                    @Override
                    public void onload(JSONObject data) {
                        mRefreshing = false;

                        // Stamped on every response, including a null body or one without weather.
                        Shared.getInstance(mContext).putString(
                                "weather_last_update",
                                String.valueOf(System
                                        .currentTimeMillis()));

                        if (data != null) {
                            try {
                                // Renders first with dataFrom 2, then caches via toJSONString for
                                // fetchWeatherFromDB. A JSONException or NullPointerException
                                // while rendering skips the cache write and shows the old cached
                                // copy instead.
                                if (!data.isNull("web_weather")) {
                                    JSONObject json = data
                                            .getJSONObject("web_weather");
                                    LogUtil.d(TAG, "weather data-->" + json.toString());
                                    Weather parse = new Weather(json);
                                    setWeather(parse, 2);
                                    // 将天气数据保存到数据库中
                                    mIDao.setValue(
                                            "index_weather",
                                            parse.toJSONString());
                                } else if (data.has("server")
                                        && !data.optBoolean("server")) {
                                    UIUtil.showToast(
                                            mContext,
                                            mContext.getString(ResourceUtils.getStringID(mContext,"server_not_ready")));
                                }
                            } catch (JSONException e) {
                                LogUtil.e(TAG, e.toString());
                                fetchWeatherFromDB("");
                            } catch (NullPointerException e) {
                                LogUtil.e(TAG, e.toString());
                                fetchWeatherFromDB("");
                            }
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failed request resets the guard and redisplays the cached weather.
                        try {
                            mRefreshing = false;
                            fetchWeatherFromDB("");
                        } catch (NullPointerException e) {
                            LogUtil.e(TAG, e.toString());
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getID("relative_layout_weather")
                || id == getID("relative_layout_weather_rl")) {
            if (mWeather != null) {
                LogUtil.d(TAG, "click from-->" + mFrom);
                if (FROM_FLOATING_LIFE.equals(mFrom)) {
                    Utils.StatOnEvent(mContext, "tfloat_life_weather_click");
                }
                FloatingHelper.openBrowser(getContext(), mWeather.oneWeather.url);

                Utils.StatOnEvent(getContext(), "click_weather");
            }
        } else if (id == getID("fragment_floating_weather_view_more")) {
            Utils.StatOnEvent(getContext(), "tfloat_life_btn");

            if (mDownWeatherView != null) {
                Utils.StatOnEvent(getContext(), "float_life_weather_button");

                // isShown is also false when any ancestor is hidden, so the toggle expands the
                // panel whenever it is not on screen.
                if (mDownWeatherView.isShown()) {
                    showMoreView(false);
                } else {
                    showMoreView(true);
                }
            }
        } else if (id == getID("weather_close_button")) {
            Intent intent = new Intent(
                    "com.baidu.hao123.action.FLOATING_HIDE_ICON");
            mContext.sendBroadcast(intent);
        } else if (id == getID("floating_weather_hot_text")) {

            // Hides the red dot in the view only; the "floating_life_red" preference is left as
            // is.
            if (mRedDot.isShown()) {
                mRedDot.setVisibility(View.GONE);
            }

            Utils.StatOnEvent(getContext(), "tfloat_life_surf");

            Intent intent = new Intent(
                    "com.baidu.hao123.action.FLOATING_MAINVIEW_TAB_CLICK");
            intent.putExtra("position", 1);
            mContext.sendBroadcast(intent);
        } else if (id == getID("floating_weather_five_text")) {
            if (mWeather != null) {
                Utils.StatOnEvent(getContext(), "tfloat_life_weather_btn");

                FloatingHelper.openBrowser(getContext(),
                        mWeather.oneWeather.url);
            }
        } else if (id == getID("weather_info_view")) {
            if (mWeather != null) {
                Utils.StatOnEvent(getContext(), "tfloat_life_click");

                // Adds a "#life_index" fragment to the same day-one URL.
                FloatingHelper.openBrowser(getContext(), mWeather.oneWeather.url+"#life_index");
            }
        }

    }

    /**
     * Dismisses the popup only if it is still showing, and clears the reference.
     */
    public void onDestroy() {
        if (mPopPm != null && mPopPm.isShowing()) {
            mPopPm.dismiss();
            mPopPm = null;
        }
    }

    /**
     * Sets panel visibility and the button icon, then updateMoreButtonStatus re-derives the icon
     * from isShown. If this view is not itself on screen, show=true still ends with the down icon.
     */
    public void showMoreView(boolean show) {
        if (mDownWeatherView != null && mMoreButton != null) {
            if (show) {
                mDownWeatherView.setVisibility(View.VISIBLE);
                mMoreButton.setImageResource(getDrawableID("hao123_floating_weather_button_up"));
            } else {
                mDownWeatherView.setVisibility(View.GONE);
                mMoreButton.setImageResource(getDrawableID("hao123_floating_weather_button_down"));
            }
        }

        updateMoreButtonStatus();
    }

    /**
     * mMoreButton is not null-checked; it is bound alongside mDownWeatherView only in
     * floating-life mode.
     */
    public void updateMoreButtonStatus() {
        if (mDownWeatherView != null) {
            if (mDownWeatherView.isShown()) {
                mMoreButton.setImageResource(getDrawableID("hao123_floating_weather_button_up"));
            } else {
                mMoreButton.setImageResource(getDrawableID("hao123_floating_weather_button_down"));
            }
        }
    }

    /**
     * View ids are looked up by name through ResourceUtils; onClick compares against these
     * lookups.
     */
    private int getID(String idName) {
        return ResourceUtils.getID(mContext, idName);
    }

    private int getDrawableID(String idName) {
        return ResourceUtils.getDrawableID(mContext, idName);
    }
}
