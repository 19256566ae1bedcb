/*
 * Gives callers the device's province and city through one shared instance. initLocation puts each
 * caller's callback in one of four slots, then does one of three things: starts a LocationClient
 * fix, loads the last saved values from SQLite in an AsyncTask, or answers at once from the static
 * cache. A fix is reused for an hour, timed by a timestamp that updateLocation writes through
 * Shared and isNeedLocation reads. Both the location listener and AsyncTaskGet call every queued
 * callback under a lock on mCallBacks and then clear the slots.
 */
package com.baidu.hao123sdk.common.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtil {
	static String TAG = "LocationUtil";
	Context mContext;
	static String mProvince = "";
	static String mCity = "";
	private final long TIME_OUT = 3600000; // 基本位置信息超过1小时后更新
	LocationClient mLocationClient;
	private static LocationUtil mInstance = null;
	BDLocationListener mLocationListener;
	CallBack[] mCallBacks = new CallBack[4];

	/**
	 * Only getInstance calls this, and only once, so the static cache is cleared a single time.
	 */
	private LocationUtil(Context context) {
		mContext = context;
		mProvince = "";
		mCity = "";
		for (int i = 0; i < mCallBacks.length; ++i) {
			mCallBacks[i] = null;
		}
	}

	/**
	 * The first Context passed is kept, and later ones are ignored.
	 */
	public static LocationUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LocationUtil(context);
		}
		return mInstance;
	}

	public interface CallBack {
		void onLoactionComplete(String province, String city, boolean update);
	}

	/**
	 * Outside ISBEIAN builds the location setting is forced on. When the setting is off, callBack
	 * is never called.
	 */
	public void initLocation(final CallBack callBack) {
        if (Config.ISBEIAN) {
        } else {
            Shared.getInstance(mContext).putString(
                "enable_location", "true");
        }
		if ("true".equals(Shared.getInstance(mContext).getString(
				"enable_location",
				Config.DEFAULT_VALUE_SETTING_LOCATION))) {
			boolean need = isNeedLocation();
			if (need || TextUtils.isEmpty(mProvince)
					|| TextUtils.isEmpty(mCity)) {
				// A caller who arrives when all four slots are full is not stored and gets no
				// answer.
				synchronized (mCallBacks) {
					for (int i = 0; i < mCallBacks.length; ++i) {
						if (mCallBacks[i] == null) {
							mCallBacks[i] = callBack;
							break;
						}
					}
				}
				// Without a network, or when the hour has not passed but the cache is empty, the
				// saved values are read by AsyncTaskGet instead.
				if (need
						&& Utils.isNetworkAvailable(mContext
								.getApplicationContext())) {
					if (mLocationClient == null)
						mLocationClient = new LocationClient(
								mContext.getApplicationContext());
					if (mLocationListener == null) {
						final LocationUtil instance = this;
						mLocationListener = new BDLocationListener() {

							@Override
							public void onReceivePoi(BDLocation location) {
							}

							@Override
							public void onReceiveLocation(BDLocation location) {
								if (mLocationClient != null) {
									mLocationClient.stop();
									mLocationClient
											.unRegisterLocationListener(this);
								}
								if (location != null) {
									mProvince = location.getProvince();
									mCity = location.getCity();
									synchronized (mCallBacks) {
										for (int i = 0; i < mCallBacks.length; ++i) {
											if (mCallBacks[i] != null) {
												mCallBacks[i]
														.onLoactionComplete(
																location.getProvince(),
																location.getCity(),
																true);
												mCallBacks[i] = null;
											}
										}
									}
									instance.updateLocation(location);
								}
							}
						};
					}
					// Only one request runs at a time. A later caller just waits in its slot for
					// the same fix.
					if (!mLocationClient.isStarted()) {
						mLocationClient
								.registerLocationListener(mLocationListener);
						LocationClientOption option = new LocationClientOption();
						option.setOpenGps(true);
						option.setCoorType("bd09ll");
						option.setAddrType("all");
						option.setScanSpan(100);
						mLocationClient.setLocOption(option);
						mLocationClient.start();
						mLocationClient.requestLocation();
						// Gives up after 10 seconds by stopping the client and removing the
						// listener. Queued callbacks stay in their slots.
						new Thread() {
							public void run() {
								try {
									Thread.sleep(1000 * 10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (mLocationClient != null
										&& mLocationListener != null) {
									if (mLocationClient.isStarted()) {
										mLocationClient.stop();
										mLocationClient
												.unRegisterLocationListener(mLocationListener);
									}
								}

							};
						}.start();
					}
				} else {
					new AsyncTaskGet().execute();
				}
			} else {
				// The last fix is less than an hour old and the cache is filled, so the answer
				// comes at once with update false.
				LogUtil.d(TAG, "cache province: " + mProvince + ", city: " + mCity);
				callBack.onLoactionComplete(mProvince, mCity, false);
			}
		}
	}

	final void updateLocation(BDLocation location) {
		// The fix's time, which isNeedLocation reads to reuse a fix for an hour.
		Shared.getInstance(mContext).putString("location_last_upadte", String.valueOf(System.currentTimeMillis()));
		new AsyncTaskSet().execute(location);
	}

	class AsyncTaskSet extends AsyncTask<Object, Object, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Object... params) {
			if (params.length >= 1) {
				BDLocation location = (BDLocation) params[0];
				if (location != null) {
					SqliteHelper sqlitHelper = SqliteHelper
							.getInstance(mContext);
					// An empty province or city leaves the stored value as it was. The city is
					// also copied to a backup key.
					if (!TextUtils.isEmpty(location.getProvince())) {
						sqlitHelper.setValue(
								"weather_location_province_code",
								location.getProvince());
					}
					if (!TextUtils.isEmpty(location.getCity())) {
						sqlitHelper.setValue(
								"weather_location_city_code",
								location.getCity());
						sqlitHelper.setValue(
								"weather_location_city_backup_code",
								location.getCity());
					}
				}
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	class AsyncTaskGet extends AsyncTask<Object, Object, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Object... params) {
			SqliteHelper sqlitHelper = SqliteHelper.getInstance(mContext);
			mProvince = sqlitHelper.getValue(
					"weather_location_province_code", "");
			mCity = sqlitHelper.getValue(
					"weather_location_city_code", "");
			LogUtil.d(TAG, "province: " + mProvince + "city: " + mCity);
			return "datas";
		}

		/**
		 * Runs on the main thread after the read. It passes the loaded values, which may be empty,
		 * to every queued callback with update false.
		 */
		@Override
		protected void onPostExecute(String result) {
			synchronized (mCallBacks) {
				for (int i = 0; i < mCallBacks.length; ++i) {
					if (mCallBacks[i] != null) {
						mCallBacks[i].onLoactionComplete(mProvince, mCity,
								false);
						mCallBacks[i] = null;
					}
				}
			}
		}
	}

	/**
	 * A missing timestamp defaults to "0", so the first call sees a huge gap and asks for a fix.
	 * For example, a fix 30 minutes ago gives 1,800,000 ms, which is under 3,600,000, so no new
	 * fix is taken.
	 */
	private boolean isNeedLocation() {
		String last = Shared.getInstance(mContext).getString(
				"location_last_upadte", "0");
		LogUtil.d(TAG,
				"time out "
						+ String.valueOf(System.currentTimeMillis()
								- Long.parseLong(last)));
		return (System.currentTimeMillis() - Long.parseLong(last)) >= TIME_OUT;
	}
}
