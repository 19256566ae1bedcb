/*
 * Parses a weather JSON payload into a city, three daily forecasts, optional pm and pm25 readings,
 * a list of life-index items and a traditional date string, and can write part of it back to JSON.
 * The constructor requires city and a data array with at least three entries, and reads each
 * optional block only when its key is present. Every nested type keeps a back-reference to the
 * Weather that built it. toJSONString writes only city, data, pm and pm25, so life items and
 * tradition_date are dropped on a round trip.
 */
package com.baidu.hao123sdk.common.entity;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weather {
	public String		city;
	public DateWeather	oneWeather;					// 第一天
	public DateWeather	twoWeather;					// 第二天
	public DateWeather	threeWeather;				// 第三天
	public PM						pm				= null;						// PM指数
	private ArrayList<WeatherItem>	mWeatherItemList= new ArrayList<WeatherItem>();// 生活指数
	public String 					mTradition;			// 农历日期
	public PM25 				 	pm25;
	
	
    /**
     * Throws JSONException when city, data or any of the first three data entries is missing or
     * malformed, or when life is present but is not an array. Failures inside pm or pm25 are
     * caught and leave those fields null instead.
     */
    public Weather(JSONObject jsonObject) throws JSONException {
        city = jsonObject.getString("city");
		
		// 天气
		JSONArray data = jsonObject.getJSONArray("data");
		
		oneWeather = new DateWeather(this, data.getJSONObject(0));
		twoWeather = new DateWeather(this, data.getJSONObject(1));
		threeWeather = new DateWeather(this, data.getJSONObject(2));
		// A weekDay of 0 is the marker DateWeather leaves when week_day is absent; only the first
		// day is checked, so days two and three keep their own values whenever day one has one.
		if (oneWeather.weekDay == 0)	{
			// 数据中没有week_day时，从今天起按天计算
			oneWeather.weekDay = getTodayTime() / 1000;
			// week_day is in seconds (as WeatherView reads it); one day is 86,400 s, so days two
			// and three fall at midnight plus one and two days; daylight-saving changes are not
			// accounted for.
			twoWeather.weekDay = oneWeather.weekDay + (24 * 60 * 60);
			threeWeather.weekDay = twoWeather.weekDay + (24 * 60 * 60);
		}

		// PM 指数
		if (jsonObject.has("pm")) {
			try {
				pm = new PM(this, jsonObject.getJSONObject("pm"));
			} catch (Exception e) {
				// 无pm
				pm = null;
			}
		}

		if (jsonObject.has("life")) {
			// The field initializer has already run, so the list exists here; clear empties it
			// before the items are added.
			if (mWeatherItemList != null) {
				mWeatherItemList.clear();
				JSONArray jsonArray = null;
				jsonArray = jsonObject.getJSONArray("life");
				for (int i = 0; i < jsonArray.length(); i++) {
					mWeatherItemList.add(new WeatherItem(this, jsonArray.getJSONObject(i)));
				}
			}

		}

		if (jsonObject.has("tradition_date")) {
			mTradition = jsonObject.getString("tradition_date");
		}
		
		if (jsonObject.has("pm25")) {
			try {
				pm25 = new PM25(this, jsonObject.getJSONObject("pm25"));
			} catch (Exception e) {
				// 无pm
				pm25 = null;
			}
		}
		
    }
    
    /**
     * Returns the field itself, so changes made by the caller alter this Weather's list.
     */
    public ArrayList<WeatherItem> getWeatherList() {
    	return mWeatherItemList;
    }
    
    /**
     * The three days are always set by the constructor; if a put fails, the exception is printed
     * and the JSON built so far is returned.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("city", city);
            JSONArray array = new JSONArray();
            array.put(oneWeather.toJSON());
            array.put(twoWeather.toJSON());
            array.put(threeWeather.toJSON());
            json.put("data", array);
            
            if (pm != null)
            json.put("pm", pm.toJSON());
            
            if (pm25 != null)
            json.put("pm25", pm25.toJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    
    /**
     * 获取今天日期的毫秒数（当天0:0:0的毫秒数）
     * 
     * @return long 毫秒数
     * */
    private long getTodayTime() {
        // Uses the device's default time zone. Milliseconds are left at their current value, but
        // the caller's division by 1000 drops them, giving whole seconds at local midnight.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        return mCalendar.getTimeInMillis();
    }

	/**
	 * @sum 天气信息DateWeather
	 */
	public static class DateWeather {
		public String	title;		// 描述
		public String	icon;		// 小图标url
		public String	url;		// web天气页
		public String	tempHigh;	// 最高气温
		public String	tempLow;	// 最低气温
		public long		weekDay;	// 周几 秒数
		
		final Weather weather;
		
		/**
		 * icon, url and a temperature array with high at index 0 and low at index 1 are required;
		 * title and week_day are optional, and an absent week_day leaves weekDay at 0.
		 */
		public DateWeather(Weather weather, JSONObject jsonObject) throws JSONException {
			this.weather = weather;
			
			// 没有week_day属性时为0
			weekDay = 0;
			if (jsonObject.has("title")) {
				title = jsonObject.getString("title");
			}

			icon = jsonObject.getString("icon");
			url = jsonObject.getString("url");

			JSONArray temperature = jsonObject.getJSONArray("temperature");
			tempHigh = temperature.getString(0);
			tempLow = temperature.getString(1);

			if (jsonObject.has("week_day"))
				weekDay = jsonObject.getLong("week_day");
		}

		/**
		 * Writes the same keys the constructor reads, so the output parses again through it; in
		 * org.json, put with a null value removes the key, so an absent title stays absent.
		 */
		public JSONObject toJSON() {
			JSONObject json = new JSONObject();
			try {
				json.put("title", title);
				json.put("icon", icon);
				json.put("url", url);
	            json.put("title", title);
				
				JSONArray array = new JSONArray();
				array.put(tempHigh);
				array.put(tempLow);
				json.put("temperature", array);
				json.put("week_day", weekDay);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}

		@Override
		public String toString() {
			return "title" + title + "icon" + icon +
					"url" + url + "tempHigh" + tempHigh +
					"tempLow" + tempLow + "week_day" + weekDay;
		}
	}

	/**
	 * @sum pm值
	 */
	public static class PM {
		public String value;		// pm
		public String level;		// 等级
		public String levelNum;		// 等级数值
		public String time;			// 发布时间
		public String url;			// pm值的web页
		
		final Weather weather;

	    /**
	     * Every key is optional and a missing one leaves its field null; the JSON key levelnum
	     * maps to levelNum.
	     */
	    public PM(Weather weather, JSONObject jsonObject) throws JSONException {
			this.weather = weather;
			if(jsonObject.has("value"))
	            value = jsonObject.getString("value");
			if(jsonObject.has("level"))
	            level = jsonObject.getString("level");
			if(jsonObject.has("levelnum"))
	            levelNum = jsonObject.getString("levelnum");
			if(jsonObject.has("time"))
	            time = jsonObject.getString("time");
			if(jsonObject.has("url"))
	            url = jsonObject.getString("url");
		}

		/**
		 * Null fields are left out of the output, because org.json's put with a null value removes
		 * the key.
		 */
		public JSONObject toJSON() {
			JSONObject json = new JSONObject();
			try {
	            json.put("value", value);
	            json.put("level", level);
	            json.put("levelnum", levelNum);
	            json.put("time", time);
	            json.put("url", url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}
	}

	public static class PM25 {
		/* PM25描述 */
		public String	desc;
		/* PM25数值 */
		public String	value;
		
		final Weather weather;

	    /**
	     * Both keys are optional; missing ones stay null, and toJSON then omits them.
	     */
	    public PM25(Weather weather, JSONObject jsonObject) throws JSONException {
			this.weather = weather;
			if(jsonObject.has("value"))
	            value = jsonObject.getString("value");
			if(jsonObject.has("desc"))
				desc = jsonObject.getString("desc");
		}

		public JSONObject toJSON() {
			JSONObject json = new JSONObject();
			try {
				json.put("value", value);
				json.put("desc", desc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}
	}

	public static class WeatherItem {
		public String 	mTitle;		// 标题
		public String	mDrawble;	// 图标
		public String 	mSummary;	// 描述
		public String 	mIconUrl;

		final Weather weather;
		
		/**
		 * Builds an item directly instead of from JSON; mIconUrl stays null.
		 */
		public WeatherItem(Weather weather, String title, String summary, String drawble){
			this.weather = weather;
			mTitle		= title;
			mSummary	= summary;
			mDrawble	= drawble;
		}

		/**
		 * The JSONException is caught here, so a malformed item comes back partly filled rather
		 * than failing the whole Weather. mDrawble is a resource-style name built from key, for
		 * example key "car" gives "weather_info_icon_car".
		 */
		public WeatherItem(Weather weather, JSONObject jsonObject) {
			this.weather = weather;
			try {
				if (jsonObject.has("title")) {
					mTitle = jsonObject.getString("title");
				}
				if (jsonObject.has("key")) {
					mDrawble = "weather_info_icon_" + jsonObject.getString("key");
				}
				if (jsonObject.has("brief")) {
					mSummary = jsonObject.getString("brief");
				}
				if (jsonObject.has("icon")) {
					mIconUrl = jsonObject.getString("icon");
				}

			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
