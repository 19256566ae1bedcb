/*
 * Shows a settings panel with two on/off toggles, one for the floating window and one for weather,
 * each stored as the string "open" or "close" through Shared. On construction it inflates the
 * layout, binds the two image buttons, reads both saved modes (default "open") and picks the
 * matching drawable. A click flips the in-memory mode, swaps the image and saves the new value.
 * The floating toggle also forwards the new state to TiebaManager.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;

/**
 * 设置页
 *
 */
public class FloatingSetting extends RelativeLayout implements View.OnClickListener {
    /**
     * Used both to inflate the layout and to resolve resource ids by name through ResourceUtils.
     */
    private Context mContext;
    private ImageView mSwitch;
    private ImageView mWeather;
    /**
     * Cached "open"/"close" values that onClick compares against instead of rereading storage, so
     * they must match what was last written.
     */
    private String mSwitchMode;
    private String mWeatherMode;
    private Shared mShared;
    public FloatingSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }
    public FloatingSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    public FloatingSetting(Context context) {
        super(context);
        mContext = context;
        initView();
    }
    /**
     * initIds must run before initUI because initUI sets images on the views it finds, and mShared
     * must be fetched before initUI reads from it.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the root's XML layout params are not applied; the view
        // is attached afterwards with addView.
        View container = inflater.inflate(ResourceUtils.getLayoutID(mContext, "hao123_fragment_floating_setting"), null);
        initIds(container);
        mShared = Shared.getInstance(mContext);
        initUI();
        addView(container);
    }
    private void initUI() {
        // Any stored value other than "open" shows the closed image; a missing value falls back to
        // "open".
        mSwitchMode = mShared.getString("hao123_settings", Shared.SHARED_MODE_PRIVATE
                , "setting_floating", "open");
        if ("open".equals(mSwitchMode)) {
            mSwitch.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_btn_open"));
        } else {
            mSwitch.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_btn_close"));
        }

        // The weather toggle is read here and written in onClick through the two-argument
        // overloads, unlike the floating toggle, which names a store and mode.
        mWeatherMode = mShared.getString("setting_floating_weather", "open");
        if ("open".equals(mWeatherMode)) {
            mWeather.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_btn_open"));
        } else {
            mWeather.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_btn_close"));
        }
    }
    private void initIds(View view) {
        mSwitch = (ImageView) view.findViewById(ResourceUtils.getID(mContext, "fragment_floating_setting_switch"));
        mWeather = (ImageView) view.findViewById(ResourceUtils.getID(mContext, "fragment_floating_setting_weather"));
        mSwitch.setOnClickListener(this);
        mWeather.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Ids are resolved by name at click time and compared with the clicked view's id.
        int id = v.getId();
        if (id == ResourceUtils.getID(mContext, "fragment_floating_setting_switch")) {
            // Example: with the mode "open", a click logs the close event, shows the closed image,
            // passes false to TiebaManager and stores "close". Only the closing direction records
            // a stat event.
            if ("open".equals(mSwitchMode)) {
                Utils.StatOnEvent(mContext, "tfloat_setting_close");
                mSwitch.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_btn_close"));
                TiebaManager.instance(mContext).setFloating(false);
                mSwitchMode = "close";
            } else {
                mSwitch.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_btn_open"));
                TiebaManager.instance(mContext).setFloating(true);
                mSwitchMode = "open";
            }
            // Saved after both the image and TiebaManager are updated, in either branch.
            mShared.putString("hao123_settings", Shared.SHARED_MODE_PRIVATE
                    , "setting_floating", mSwitchMode);
        } else if (id == ResourceUtils.getID(mContext, "fragment_floating_setting_weather")) {
            if ("open".equals(mWeatherMode)) {
                Utils.StatOnEvent(mContext, "tfloat_weather_close");
                mWeather.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_btn_close"));
                mWeatherMode = "close";
            } else {
                mWeather.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_btn_open"));
                mWeatherMode = "open";
            }
            mShared.putString("setting_floating_weather", mWeatherMode);
        }
    }

}
