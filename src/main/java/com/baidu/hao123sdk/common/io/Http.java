/*
 * Runs network requests on a new background thread for each call and reports the outcome through
 * an HttpHandler created on the calling thread. post appends the common query parameters from
 * Config to the URL. It then sends either the parameter list or the bare URL through the shared
 * static HttpManager, and hands the result or a localized error text to HttpCallback. log does the
 * same for a LogCallback without changing the URL. The static makePostParams helpers build the
 * single "request" form field those calls send: a JSON object carrying os and version plus the
 * caller's entries.
 */
package com.baidu.hao123sdk.common.io;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.util.KPI.LogCallback;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http数据处理类
 */
public class Http {

    // 以下变量给Http对象里的多线程用
    Context mContext;
    /**
     * Handler of the latest post call; each post replaces it before starting its thread.
     */
    HttpHandler mHttpHandler;
    /**
     * Handler of the latest log call. The log thread reads this field each time it sends, so if a
     * second log call is made before the first thread finishes, both results can go to the newer
     * handler and its callback.
     */
    HttpHandler mLogHandler;
    private DownloadHandler mDownloadHandler;
    /**
     * Log tag also used by HttpHandler and DownloadHandler.
     */
    static String TAG = "Http";
    /**
     * Shared by every Http instance; each constructor replaces it, so all threads use the manager
     * made by the most recent constructor.
     */
    static HttpManager mHttpManager = null;

    /**
     * Message codes read by HttpHandler and DownloadHandler; only DownloadHandler handles
     * MSG_UPDATE.
     */
    public static final int MSG_FAIL = 0;
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_UPDATE = 2;  //下载更新的消息

    /**
     * The constructor @param context
     */
    public Http(Context context) {
        // Keeps the application context, which worker threads use for network checks and error
        // strings, rather than the context passed in.
        mContext = context.getApplicationContext();
        mHttpManager = new HttpManager(mContext);
    }

    /**
     * 根据url和参数进行网络请求
     * 
     * @param url
     */
    public void post(String url, ArrayList<NameValuePair> params,
            HttpCallback callback) {
        // Returns without starting a thread or calling the callback.
        if (mContext == null) {
            return;
        }

        // Appends the common parameters as fields of an existing query; an index of 0 counts as no
        // query, so "?a" becomes "??a..." style input.
        if (url.indexOf("?") > 0) {
            url += (url.endsWith("?") ? "" : "&") + Config.HTTP_PARAMS(mContext);
        } else {
            url += "?" + Config.HTTP_PARAMS(mContext);
        }

        // Handler is built on the calling thread, so that thread needs a Looper; callbacks run
        // there. Each worker thread keeps the handler of its own post, even after a second post on
        // the same Http replaces this field.
        mHttpHandler = new HttpHandler(this);
        mHttpHandler.setUrl(url);
        mHttpHandler.setCallback(callback);

        // Final copies so the anonymous thread can read the URL and the parameters.
        final String fullUrl = url;
        final ArrayList<NameValuePair> postParams = params;

        new Thread() {
            final HttpHandler mHttpHandler = Http.this.mHttpHandler;

            public void run() {
                Message msg = new Message();
                try {
                    // 检查网络是否连接异常
                    if (!Utils.isNetworkAvailable(mContext)) {
                        // Failure texts are string resources found by name through ResourceUtils;
                        // http_error_0 is used when no network is available, and the thread
                        // returns without trying the request.
                        msg = mHttpHandler.obtainMessage(MSG_FAIL, mContext
                                .getString(ResourceUtils.getStringID(mContext,
                                        "http_error_0")));
                        mHttpHandler.sendMessage(msg);
                        return;
                    }
                    // Without parameters only the URL goes to HttpManager. The returned object
                    // becomes msg.obj and HttpHandler casts it to JSONObject, so the response must
                    // be a JSON object or null.
                    if (postParams == null) {
                        msg = mHttpHandler.obtainMessage(MSG_SUCCESS,
                                mHttpManager.SendAndWaitResponse(fullUrl));
                    } else {
                        // With parameters the list is sent along with the URL.
                        msg = mHttpHandler.obtainMessage(MSG_SUCCESS,
                                mHttpManager.SendAndWaitResponse(postParams,
                                        fullUrl));
                    }
                    mHttpHandler.sendMessage(msg);
                }
                // 未知host异常
                catch (UnknownHostException e) {
                    // Each catch maps one exception type to its own error key; the specific types
                    // come before the final Exception branch, which would otherwise absorb them.
                    msg = mHttpHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_1")));
                    mHttpHandler.sendMessage(msg);
                }
                // 网络连接超时
                catch (SocketTimeoutException e) {
                    msg = mHttpHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_2")));
                    mHttpHandler.sendMessage(msg);
                }
                // 请求接连接超时
                catch (ConnectTimeoutException e) {
                    // Connect timeouts share http_error_2 with socket read timeouts.
                    msg = mHttpHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_2")));
                    mHttpHandler.sendMessage(msg);
                }
                // 服务器出错
                catch (HttpManager.ServerException e) {
                    msg = mHttpHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_3")));
                    mHttpHandler.sendMessage(msg);
                }
                // Socket异常
                catch (SocketException e) {
                    msg = mHttpHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_4")));
                    mHttpHandler.sendMessage(msg);
                }
                // JSON解析异常
                catch (JSONException e) {
                    msg = mHttpHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_5")));
                    mHttpHandler.sendMessage(msg);
                    fullUrl.startsWith("http://log.example/v.gif");
                }
                // 网络请求异常
                catch (Exception e) {
                    // Any other failure yields http_error_6. A NullPointerException while building
                    // or sending that message is swallowed, and the thread then ends with no
                    // callback.
                    try {
                        msg = mHttpHandler.obtainMessage(MSG_FAIL, mContext
                                .getString(ResourceUtils.getStringID(mContext,
                                        "http_error_6")));
                        mHttpHandler.sendMessage(msg);
                    } catch (NullPointerException e1) {
                    }

                }
            }
        }.start();
    }

    /**
     * Unlike post, this does not check mContext or add the common query parameters, so logUrl is
     * requested exactly as passed.
     */
    public void log(String url, final ArrayList<NameValuePair> params,
            LogCallback callback) {
        // Built on the calling thread, which therefore needs a Looper; LogCallback methods run
        // there.
        mLogHandler = new HttpHandler(this);
        mLogHandler.setUrl(url);
        mLogHandler.setLogCallback(callback);

        final String logUrl = url;

        new Thread() {
            public void run() {
                // Gives the worker thread a Looper of its own; replies still go to mLogHandler,
                // which belongs to the calling thread.
                Looper.prepare();
                Message msg = new Message();
                try {
                    // 检查网络是否连接异常
                    if (!Utils.isNetworkAvailable(mContext)) {
                        msg = mLogHandler.obtainMessage(MSG_FAIL, mContext
                                .getString(ResourceUtils.getStringID(mContext,
                                        "http_error_0")));
                        mLogHandler.sendMessage(msg);
                        return;
                    }

                    // The result becomes msg.obj and HttpHandler casts it to String for
                    // LogCallback.onSuccess.
                    msg = mLogHandler.obtainMessage(MSG_SUCCESS, mHttpManager
                            .SendAndWaitResponseForLog(logUrl));

                    mLogHandler.sendMessage(msg);
                }
                // 未知host异常
                catch (UnknownHostException e) {
                    // The error mapping matches post, key for key.
                    msg = mLogHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_1")));
                    mLogHandler.sendMessage(msg);
                }
                // 网络连接超时
                catch (SocketTimeoutException e) {
                    msg = mLogHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_2")));
                    mLogHandler.sendMessage(msg);
                }
                // 请求接连接超时
                catch (ConnectTimeoutException e) {
                    msg = mLogHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_2")));
                    mLogHandler.sendMessage(msg);
                }
                // 服务器出错
                catch (HttpManager.ServerException e) {
                    msg = mLogHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_3")));
                    mLogHandler.sendMessage(msg);
                }
                // Socket异常
                catch (SocketException e) {
                    msg = mLogHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_4")));
                    mLogHandler.sendMessage(msg);
                }
                // JSON解析异常
                catch (JSONException e) {
                    msg = mLogHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_5")));
                    mLogHandler.sendMessage(msg);
                    logUrl.startsWith("http://log.example/v.gif");
                }
                // 网络请求异常
                catch (Exception e) {
                    msg = mLogHandler.obtainMessage(MSG_FAIL, mContext
                            .getString(ResourceUtils.getStringID(mContext,
                                    "http_error_6")));
                    mLogHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Shorthand with no data, so requestState is sent with an empty string value.
     */
    public static ArrayList<NameValuePair> makePostParams(String requestState) {
        return makePostParams(requestState, null);
    }

    /**
     * Builds one form field named "request" whose value is JSON text. For example,
     * makePostParams("news", d) gives an object with keys os = "android", version, and news = d. A
     * requestState of "os" or "version" replaces that entry. If a JSONException is thrown, it is
     * logged and the list comes back empty.
     */
    public static ArrayList<NameValuePair> makePostParams(String requestState,
            JSONObject requestData) {
        ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();

        try {
            JSONObject request = new JSONObject();
            request.put("os", "android");
            request.put("version", Config.VERSION_CODE());
            // A null requestData becomes "" so the key is still present.
            request.put(requestState, requestData == null ? "" : requestData);

            LogUtil.v(TAG, request.toString());

            postParams.add(new BasicNameValuePair("request", request
                    .toString()));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

        return postParams;
    }

    /**
     * Nests os and version under requestState instead of placing them beside it: "news" gives
     * {"news":{"os":"android","version":V}} in the single "request" field.
     */
    public static ArrayList<NameValuePair> makePostParamsForXinwen(
            String requestState) {
        ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();

        try {
            JSONObject contentObj = new JSONObject();
            contentObj.put("os", "android");
            contentObj.put("version", Config.VERSION_CODE());
            JSONObject requestObj = new JSONObject();
            requestObj.put(requestState, contentObj);

            LogUtil.v(TAG, requestObj.toString());

            postParams.add(new BasicNameValuePair("request", requestObj
                    .toString()));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

        return postParams;
    }

    /**
     * Same envelope as the single-state form, but with one key per map entry. A null value becomes
     * "", an empty map leaves only os and version, and a key "os" or "version" overwrites those. A
     * null map throws NullPointerException, which the JSONException catch does not handle.
     */
    public static ArrayList<NameValuePair> makePostParams(
            HashMap<String, JSONObject> requestMap) {
        ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
        try {
            JSONObject request = new JSONObject();
            request.put("os", "android");
            request.put("version", Config.VERSION_CODE());
            for (Map.Entry<String, JSONObject> entry : requestMap.entrySet()) {
                String key = entry.getKey();
                JSONObject value = entry.getValue();
                request.put(key, value == null ? "" : value);
            }
            // Added only once the whole object is built, so a JSONException leaves the list empty.
            postParams
                    .add(new BasicNameValuePair("request", request.toString()));

        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return postParams;
    }
}
