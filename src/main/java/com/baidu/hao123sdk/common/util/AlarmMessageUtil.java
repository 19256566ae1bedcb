/*
 * Schedules two randomized, daily repeating alarm broadcasts, one near 4 o'clock and one near 19
 * o'clock. startPullMessage debounces pulls by 5 seconds through a static Handler, which then
 * calls pullMessageFromServer. That method sends the stored message keys and issues to the server
 * and writes newer messages into the pop_message table. A weather-type message starts a location
 * lookup, and the weather fetched for it is written into the "weather" row's content. getMessage
 * returns the earliest unread message whose time window covers now, and setMessageReaded marks it
 * read so it is not returned again.
 */
package com.baidu.hao123sdk.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.entity.PopMsg;
import com.baidu.hao123sdk.common.io.Http;
import com.baidu.hao123sdk.common.io.HttpCallback;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmMessageUtil
{
  private static final String TAG = "AlarmMessageUtil";
  /**
   * 24 × 60 × 60 × 1000 milliseconds, one day: the repeat interval used by setRepeating.
   */
  private static final int ONE_DAY_STEEP = 86400000;
  private static final int START_ALARM_HOUR_0 = 4;
  private static final int START_ALARM_HOUR_1 = 19;
  private static final int MSG_PULL_MESSAGE = 10;
  /**
   * Created during static initialization with the no-argument Handler constructor. It binds to the
   * Looper of whichever thread first initializes this class, and throws if that thread has no
   * Looper.
   */
  private static Handler mHandler = new AlarmMessageHandler();
  public static final String MSG_KEY_WEATHER = "weather";
  public static final String MSG_TYPE_WEATHER = "weather";
  /**
   * Counts pull attempts since the process started. The value is only logged.
   */
  private static int mAlarmIndex = 0;
  
  /**
   * The two action strings differ, so each alarm gets its own PendingIntent. With the same action
   * and request code 0, the second setRepeating would replace the first.
   */
  public static void setAlarmTask(Context paramContext)
  {
    setAlarmTaskByTime(paramContext, "com.baidu.hao123.alarmpull.action.MESSAGE0", 4);
    setAlarmTaskByTime(paramContext, "com.baidu.hao123.alarmpull.action.MESSAGE1", 19);
  }
  
  /**
   * Alarm type 0 is RTC_WAKEUP, which uses wall-clock time and wakes the device, and the alarm
   * repeats every 86,400,000 ms.
   */
  private static void setAlarmTaskByTime(Context paramContext, String paramString, int paramInt)
  {
    // Same action and request code 0 as clearAlarmTaskByTime uses, which is what lets cancel find
    // this alarm.
    PendingIntent localPendingIntent = PendingIntent.getBroadcast(paramContext, 0, new Intent(paramString), PendingIntent.FLAG_IMMUTABLE);
    // j is 0 or 1 and i is 0 to 59. With base hour 4 the alarm falls between 04:00 and 05:59, so
    // j=1 and i=30 gives 05:30. With base hour 19 it falls between 19:00 and 20:59.
    int j = (int)(Math.random() * 2.0D);
    int i = (int)(Math.random() * 60.0D);
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTimeInMillis(System.currentTimeMillis());
    // Seconds are kept from the current time, and a time already past today makes the first
    // alarm fire immediately.
    localCalendar.set(Calendar.HOUR_OF_DAY, paramInt + j);
    localCalendar.set(Calendar.MINUTE, i);
    ((AlarmManager)paramContext.getSystemService("alarm")).setRepeating(0, localCalendar.getTimeInMillis(), 86400000L, localPendingIntent);
    LogUtil.d("AlarmMessageUtil", "setAlarmTaskByTime randomHour: " + j + ", randomMinute: " + i);
  }
  
  public static void clearAlarmTask(Context paramContext)
  {
    clearAlarmTaskByTime(paramContext, "com.baidu.hao123.alarmpull.action.MESSAGE0");
    clearAlarmTaskByTime(paramContext, "com.baidu.hao123.alarmpull.action.MESSAGE1");
  }
  
  private static void clearAlarmTaskByTime(Context paramContext, String paramString)
  {
    // AlarmManager.cancel matches alarms by an equal Intent and request code, so only the action
    // string needs to match.
    PendingIntent localPendingIntent = PendingIntent.getBroadcast(paramContext, 0, new Intent(paramString), PendingIntent.FLAG_IMMUTABLE);
    LogUtil.d("AlarmMessageUtil", "clear alarm action: " + paramString);
    ((AlarmManager)paramContext.getSystemService("alarm")).cancel(localPendingIntent);
  }
  
  /**
   * Debounce: a pending pull is removed before the new one is posted. Calls at t=0s and t=3s
   * therefore produce one pull at t=8s, using the Context from the last call. The action string is
   * only logged.
   */
  public static void startPullMessage(Context paramContext, String paramString)
  {
    LogUtil.d("AlarmMessageUtil", " startPullMessage action: " + paramString);
    if (mHandler.hasMessages(10)) {
      mHandler.removeMessages(10);
    }
    mHandler.sendMessageDelayed(mHandler.obtainMessage(10, paramContext), 5000L);
  }
  
  static void pullMessageFromServer(final Context paramContext)
  {
    if (!Utils.isNetworkAvailable(paramContext)) {
      return;
    }
    // When no setting is stored, the default depends on Config.ISBEIAN: "close" when it is true,
    // "open" otherwise. Any value other than "open" stops the pull.
    String str = Shared.getInstance(paramContext).getString("hao123_settings", Shared.SHARED_MODE_PRIVATE, "setting_floating", Config.ISBEIAN ? "close" : "open");
    if (!"open".equals(str)) {
      return;
    }
    if ((paramContext == null) || (paramContext.getApplicationContext() == null)) {
      return;
    }

    // Http and SqliteHelper are given the application context, so the asynchronous callbacks below
    // hold no shorter-lived Context.
    Http localHttp = new Http(paramContext.getApplicationContext());
    JSONObject localJSONObject = new JSONObject();
    final SqliteHelper sqliteHelper = SqliteHelper.getInstance(paramContext.getApplicationContext());
    LogUtil.d("AlarmMessageUtil", "pullMessageFromServer mAlarmIndex: " + mAlarmIndex);
    // Incremented before the request is sent, whatever its outcome.
    mAlarmIndex = mAlarmIndex + 1;
    try
    {
      // Builds the request data as an object mapping each stored key to its issue as a string, for
      // example {"weather":"3"}. If a key appears twice, the later row's issue wins.
      Cursor localCursor = sqliteHelper.selectData("SELECT * FROM pop_message WHERE key IS NOT  ? ", new String[] { "NULL" });
      if (localCursor != null)
      {
        // Positions before the first row so that the loop's moveToNext visits every row.
        localCursor.moveToPosition(-1);
        while (localCursor.moveToNext())
        {
          PopMsg localPopMsg = new PopMsg();
          localPopMsg.key = localCursor.getString(localCursor.getColumnIndex("key"));
          localPopMsg.issue = localCursor.getInt(localCursor.getColumnIndex("issue"));
          localJSONObject.put(localPopMsg.key, "" + localPopMsg.issue);
        }
        localCursor.close();
      }
    }
    catch (JSONException localJSONException)
    {
      LogUtil.e("hao123", localJSONException.toString());
    }
    // The request is named client_pull_information, and the reply is read from the key of the same
    // name. onFailed ignores errors, so a failed pull leaves the table unchanged.
    localHttp.post(Config.SERVER_ADDRESS() + "portal_app/integrated_interface/?", Http.makePostParams("client_pull_information", localJSONObject), new HttpCallback()
    {
      public void onload(JSONObject paramAnonymousJSONObject)
      {
        if ((paramAnonymousJSONObject == null)) {
          return;
        }
        try
        {
          // getJSONObject and getJSONArray throw JSONException when the key is missing. That is
          // caught below, so a malformed reply stores nothing more.
          JSONObject localDataObject = paramAnonymousJSONObject.getJSONObject("client_pull_information");
          LogUtil.d("AlarmMessageUtil", "pullMessageFromServer data --> " + localDataObject);
          JSONArray localJSONArray = localDataObject.getJSONArray("msgdata");
          if (localJSONArray == null) {
            return ;
          }
          for (int i = 0; i < localJSONArray.length(); i++)
          {
            JSONObject localJSONObject = localJSONArray.getJSONObject(i);
            PopMsg localPopMsg = new PopMsg(localJSONObject);
            localPopMsg.msgToString("AlarmMessageUtil");
            // Upsert by issue. No row with this key means insert. A stored issue lower than the
            // incoming one means delete, then insert: stored 3 against incoming 4 is replaced. An
            // equal or higher stored issue means the message is skipped, so 3 against 3 is kept as
            // it is.
            Cursor localCursor = sqliteHelper.selectData("SELECT * FROM pop_message WHERE key =  ? ", new String[] { localPopMsg.key });
            if (localCursor != null)
            {
              localCursor.moveToPosition(-1);
              if (localCursor.moveToNext())
              {
                if (localCursor.getInt(localCursor.getColumnIndex("issue")) < localPopMsg.issue) {
                	sqliteHelper.deleteData("pop_message", "key = ?", new String[] { localPopMsg.key });
                } else {
                  localCursor.close();
                  continue;
                }
              }
              localCursor.close();
            }
            // The message is inserted with every field, including its isRead flag, so a
            // server-sent message can arrive already marked read.
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("content", localPopMsg.content);
            localContentValues.put("type", localPopMsg.type);
            localContentValues.put("key", localPopMsg.key);
            localContentValues.put("start_time", Long.valueOf(localPopMsg.start_time));
            localContentValues.put("end_time", Long.valueOf(localPopMsg.end_time));
            localContentValues.put("issue", Integer.valueOf(localPopMsg.issue));
            localContentValues.put("isread", Boolean.valueOf(localPopMsg.isRead));
            sqliteHelper.insertData("pop_message", localContentValues);
            // Runs after the row is stored. For a weather message this starts the fetch that later
            // overwrites the row's content.
            AlarmMessageUtil.getContentByType(paramContext, localPopMsg.type);
          }
          
          return;
        }
        catch (JSONException e)
        {
          LogUtil.d("AlarmMessageUtil", e.toString());
          return;
        }
        catch (NullPointerException e)
        {
          LogUtil.d("AlarmMessageUtil", e.toString());
        }
      }
      
      public void onFailed(String paramAnonymousString) {}
    });
  }
  
  static void getContentByType(Context paramContext, String paramString)
  {
    // Weather is fetched only when Config.ISBEIAN is false and the type is exactly "weather".
    if ((!Config.ISBEIAN) && ("weather".equals(paramString))) {
      initLocationGetWeather(paramContext);
    }
  }
  
  private static void initLocationGetWeather(final Context paramContext)
  {
    // The callback supplies province and city, which are passed on as prov and city. Its boolean
    // argument is ignored.
    LocationUtil.getInstance(paramContext).initLocation(new LocationUtil.CallBack()
    {
      public void onLoactionComplete(String paramAnonymousString1, String paramAnonymousString2, boolean paramAnonymousBoolean)
      {
        AlarmMessageUtil.fetchWeather(paramContext, paramAnonymousString1, paramAnonymousString2);
      }
    });
  }
  
  static void fetchWeather(final Context paramContext, String paramString1, String paramString2)
  {
    Http localHttp = new Http(paramContext);
    HashMap<String, JSONObject> localHashMap = new HashMap<String, JSONObject>();
    LogUtil.d("AlarmMessageUtil", paramString1 + "-" + paramString2);
    try
    {
      JSONObject localJSONObject = new JSONObject();
      // Request body: web_weather → {"z":"", "prov":province, "city":city}.
      localJSONObject.put("z", "");
      localJSONObject.put("prov", paramString1);
      localJSONObject.put("city", paramString2);
      localHashMap.put("web_weather", localJSONObject);
    }
    catch (JSONException localJSONException)
    {
      LogUtil.e("AlarmMessageUtil", localJSONException.toString());
    }
    localHttp.post(Config.SERVER_ADDRESS() + "portal_app/integrated_interface/?", Http.makePostParams(localHashMap), new HttpCallback()
    {
      public void onload(JSONObject paramAnonymousJSONObject)
      {
        try
        {
          // The whole web_weather object, as a string, replaces only the content column of the row
          // whose key is "weather". Its times, issue and read flag stay as they were. If no such
          // row exists, the update changes nothing.
          if ((paramAnonymousJSONObject != null) && (!paramAnonymousJSONObject.isNull("web_weather")))
          {
            paramAnonymousJSONObject = paramAnonymousJSONObject.getJSONObject("web_weather");
            LogUtil.d("AlarmMessageUtil", "weather data-->" + paramAnonymousJSONObject.toString());
            SqliteHelper localSqliteHelper = SqliteHelper.getInstance(paramContext);
            String[] arrayOfString = new String[1];
            arrayOfString[0] = "weather";
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("content", paramAnonymousJSONObject.toString());
            LogUtil.d("AlarmMessageUtil", "fetchWeather set weather to db");
            localSqliteHelper.updateData("pop_message", localContentValues, "key = ?", arrayOfString);
            return;
          }
        }
        catch (JSONException e)
        {
          LogUtil.d("AlarmMessageUtil", e.toString());
          return;
        }
        catch (NullPointerException e)
        {
          LogUtil.d("AlarmMessageUtil", e.toString());
        }
      }
      
      public void onFailed(String paramAnonymousString) {}
    });
  }
  
  /**
   * Times are compared in seconds, both bounds strict, and only unread rows qualify. With
   * now=1000, a row with start 900 and end 1100 matches, while start 1000 does not. Only the row
   * with the earliest start_time is returned. The result is null when nothing matches or the
   * cursor is null.
   */
  public static PopMsg getMessage(Context paramContext)
  {
    SqliteHelper localSqliteHelper = SqliteHelper.getInstance(paramContext.getApplicationContext());
    long l = System.currentTimeMillis() / 1000L;
    LogUtil.d("AlarmMessageUtil", "getMessage currentTime: " + l);
    Cursor localCursor = localSqliteHelper.selectData("SELECT * FROM pop_message WHERE start_time < ? AND end_time > ?  AND isread = ? ORDER BY start_time ASC ", new String[] { l + "", l + "", "0" });
    if (localCursor != null)
    {
      PopMsg localPopMsg = null;
      localCursor.moveToPosition(-1);
      if (localCursor.moveToNext())
      {
        localPopMsg = new PopMsg();
        localPopMsg.content = localCursor.getString(localCursor.getColumnIndex("content"));
        localPopMsg.type = localCursor.getString(localCursor.getColumnIndex("type"));
        localPopMsg.key = localCursor.getString(localCursor.getColumnIndex("key"));
        localPopMsg.start_time = localCursor.getLong(localCursor.getColumnIndex("start_time"));
        localPopMsg.end_time = localCursor.getLong(localCursor.getColumnIndex("end_time"));
        localPopMsg.issue = localCursor.getInt(localCursor.getColumnIndex("issue"));
        // Any stored isread greater than 0 counts as read.
        localPopMsg.isRead = localCursor.getInt(localCursor.getColumnIndex("isread")) > 0;
        localPopMsg.msgToString("AlarmMessageUtil");
      }
      localCursor.close();
      return localPopMsg;
    }
    return null;
  }
  
  /**
   * Sets isread to 1 on every row with this key, so getMessage, which selects only isread = 0,
   * will not return it again. It does nothing for a null message or an empty key.
   */
  public static void setMessageReaded(Context paramContext, PopMsg paramPopMsg)
  {
    if ((paramPopMsg != null) && (!TextUtils.isEmpty(paramPopMsg.key)))
    {
      SqliteHelper localSqliteHelper = SqliteHelper.getInstance(paramContext.getApplicationContext());
      String[] arrayOfString = new String[1];
      arrayOfString[0] = paramPopMsg.key;
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("isread", "1");
      LogUtil.d("AlarmMessageUtil", "setMessageReaded readed key: " + paramPopMsg.key);
      localSqliteHelper.updateData("pop_message", localContentValues, "key = ?", arrayOfString);
    }
  }
}
