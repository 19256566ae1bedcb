/*
 * Shows the user's followed forums in a grid inside the floating window and switches among five
 * panels: loading, error, login prompt, forum grid and empty state. initData shows the loading
 * panel, then after 50 ms starts a worker thread that reads cached forum data from TiebaManager.
 * The worker records the login state in Shared storage and refills mMyBarList without touching any
 * view. It then sends a message to mHandler 500 ms later. handleMessage notifies the adapter and
 * calls switchView on the thread that created this view, so the list is always filled before the
 * adapter is told to redraw.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.baidu.hao123sdk.common.control.IndexGridView;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.entity.MyBar;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的贴吧
 */
public class ViewMyBar extends BaseFloatingView {

    private static final String TAG = "ViewMyBar";

    AdapterForMyBar mMyBarAdapter;
    public IndexGridView mMyBarGridView;
    /**
     * Passed to AdapterForMyBar in initView; setMyBarList refills it on the worker thread before
     * MSG_LOGIN_YES is sent.
     */
    ArrayList<MyBar> mMyBarList = new ArrayList<MyBar>();
    /**
     * Single shared instance; getInstance keeps the Context from its first call and ignores the
     * Context passed on later calls.
     */
    private static ViewMyBar _instance = null;
    private static int MY_BAR_MAX_COUNT = 19;

    private View mLoginView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoading;

    /**
     * Message codes sent from the worker thread; handleMessage maps each one to a single panel.
     */
    private static final int MSG_LOGIN_YES = 1;
    private static final int MSG_LOGIN_NO = 2;
    private static final int MSG_ERROR = 3;
    private ScrollView mNormalView;
    private String mMore;

    /**
     * Panel codes for switchView; any value other than these five leaves every panel unchanged.
     */
    private static final int VIEW_FLAG_LOADING = 1;
    private static final int VIEW_FLAG_ERROR = 2;
    private static final int VIEW_FLAG_LOGIN = 3;
    private static final int VIEW_FLAG_NORMAL = 4;
    private static final int VIEW_FLAG_EMPTY = 5;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs ViewMyBar, and messages sent from the worker are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            LogUtil.d(TAG, "ViewMyBar-------handleMessage---msg.what----" + msg.what);

            switch (msg.what) {
            case MSG_LOGIN_YES:
                // A logged-in user whose list is empty gets the empty panel. A non-empty list is
                // first pushed to the grid through notifyDataSetChanged and then shown.
                if (mMyBarList.size() > 0) {
                    if (mMyBarAdapter != null) {
                        mMyBarAdapter.notifyDataSetChanged();
                    }
                    switchView(VIEW_FLAG_NORMAL);
                } else {
                    switchView(VIEW_FLAG_EMPTY);
                }
                break;

            case MSG_LOGIN_NO:
                switchView(VIEW_FLAG_LOGIN);
                break;
            case MSG_ERROR:
                switchView(VIEW_FLAG_ERROR);
                break;
            }
        }

    };

    public static ViewMyBar getInstance(Context context) {
        if (_instance == null) {
            _instance = new ViewMyBar(context);
        }
        return _instance;
    }

    private ViewMyBar(Context context) {
        super(context);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.d(TAG, "-------onItemClick-------");
            // Reacts only when the clicked grid is backed by mMyBarAdapter.
            if (parent.getAdapter().equals(mMyBarAdapter)) {
                Utils.StatOnEvent(mContext, "tfloat_my_tieba");
                MyBar myBar = (MyBar) mMyBarAdapter.getItem(position);
                if (myBar != null) {
                    // The entry appended by setMyBarList has more equal to yes and leads to the
                    // forum entry page. Other entries need a non-empty baID, and an entry without
                    // one does nothing. Each jump first broadcasts a request to hide the floating
                    // view.
                    if (!TextUtils.isEmpty(myBar.more) && myBar.more.equals("yes")) {
                        FloatingHelper.sendBRForHideView(mContext);
                        TiebaManager.instance(mContext).jumpToEnterFourm();
                    } else {
                        if (!TextUtils.isEmpty(myBar.baID)) {
                            FloatingHelper.sendBRForHideView(mContext);
                            TiebaManager.instance(mContext).jumpToFrs(myBar.baName, myBar.baID);
                        }
                    }
                }
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The login and register buttons both go to jumpToLogin; the empty panel's button goes
            // to jumpToSquare.
            if (id == ResourceUtils.getID(mContext, "frfloat_mybar_login_button_id")) {
                FloatingHelper.sendBRForHideView(mContext);
                TiebaManager.instance(mContext).jumpToLogin();
            } else if (id == ResourceUtils.getID(mContext, "frfloat_mybar_register_button_id")) {
                FloatingHelper.sendBRForHideView(mContext);
                TiebaManager.instance(mContext).jumpToLogin();
            } else if (id == ResourceUtils.getID(mContext, "frfloat_mybar_empty_go_id")) {
                FloatingHelper.sendBRForHideView(mContext);
                TiebaManager.instance(mContext).jumpToSquare();
            }
        }
    };

    @Override
    protected void initView() {
        LogUtil.d(TAG, "-----viewmybar initView------");
        View view = mLayoutInflater.inflate(ResourceUtils.getLayoutID(mContext,
                        "hao123_frfloat_mybar"), null);
        mNormalView = (ScrollView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_mybar_scrollview_id"));
        mMyBarGridView = (IndexGridView) view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_mybar_gridview_id"));
        mLoginView = view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_mybar_login_view_id"));
        View login = view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_mybar_login_button_id"));
        login.setOnClickListener(onClickListener);
        View register = view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_mybar_register_button_id"));
        register.setOnClickListener(onClickListener);
        mEmptyView = view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_mybar_empty_view_id"));
        View empty = view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_mybar_empty_go_id"));
        empty.setOnClickListener(onClickListener);
        mErrorView = view.findViewById(ResourceUtils.getID(mContext,
                        "frfloat_mybar_error_view_id"));
        // The adapter is created over mMyBarList before any data is loaded, so initView must run
        // before initData fills the list.
        mMyBarAdapter = new AdapterForMyBar(mContext, mMyBarList);
        mMyBarGridView.setAdapter(mMyBarAdapter);
        mMyBarGridView.setOnItemClickListener(onItemClickListener);
        mLoading = view.findViewById(ResourceUtils.getID(mContext, "loading"));
        addView(view);
    }

    /**
     * Shows one panel and hides the other four. For example, VIEW_FLAG_EMPTY (5) hides the
     * loading, error, login and scroll views and shows mEmptyView.
     */
    final void switchView(int viewFlag) {
        LogUtil.d(TAG, "ViewMyBar-------switchView-------" + viewFlag);
        switch (viewFlag) {
        case VIEW_FLAG_LOADING:
            mLoading.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.GONE);
            mNormalView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            break;
        case VIEW_FLAG_ERROR:
            mLoading.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            mLoginView.setVisibility(View.GONE);
            mNormalView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            break;
        case VIEW_FLAG_LOGIN:
            mLoading.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.VISIBLE);
            mNormalView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            break;
        case VIEW_FLAG_NORMAL:
            mLoading.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.GONE);
            mNormalView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            break;
        case VIEW_FLAG_EMPTY:
            mLoading.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.GONE);
            mNormalView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    protected void onDestory() {
        // Empties the list without notifying the adapter; the next initData refills it and
        // notifies the adapter if it is not empty.
        mMyBarList.clear();
        mNormalView.scrollTo(0, 0);
    }

    @Override
    protected void initData() {
        switchView(VIEW_FLAG_LOADING);
        LogUtil.d(TAG, "---initData() mybar======>");
        // mPostHandler comes from the base class. After 50 ms a new thread is started on each
        // call, so the cache read and the JSON parsing run off the thread that called initData.
        mPostHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initDefaultUrlList();
                    }
                }).start();
            }
        }, 50);
    }

    final void initDefaultUrlList() {
        try {
            JSONObject jsonObject;
            // Runs on the worker thread started by initData.
            String cacheResult = TiebaManager.instance(mContext).loadEnterForumData();
            LogUtil.d(TAG, "----------------------initDefaultUrlList() jsonObjet======>"
                        + cacheResult);

            if (!TextUtils.isEmpty(cacheResult)) {
                jsonObject = new JSONObject(cacheResult);
                // A string that parses but has no login key is treated the same as unreadable
                // data.
                if (jsonObject == null || !jsonObject.has("login")) { //数据解析错误
                  getMyBarParseError();

                } else {
                    String login = jsonObject.optString("login");
                    LogUtil.d(TAG, "--initDefaultUrlList() login======>" + login);
                    // login must be exactly yes or no; any other value falls through to the parse
                    // error.
                    if (login.equals("yes")) {
                        Shared.getInstance(mContext).putString("base_shared",
                                Shared.SHARED_MODE_PRIVATE, "tieba_login", "yes");
                        JSONArray jsonArray = jsonObject.optJSONArray("myBa");
                        // Read before setMyBarList because that method uses mMore to decide
                        // whether to append the more entry.
                        mMore = jsonObject.optString("more");
                        setMyBarList(jsonArray, mMyBarList);

                        // Delayed 500 ms, like the other outcomes, so the loading panel stays up
                        // at least that long after the worker finishes.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_LOGIN_YES), 500);
                    } else if (login.equals("no")) {
                        Shared.getInstance(mContext).putString("base_shared",
                                Shared.SHARED_MODE_PRIVATE, "tieba_login", "no");
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_LOGIN_NO), 500);
                    } else {
                        getMyBarParseError();
                    }
                }
            } else {
                // 数据解析错误
                getMyBarParseError();
            }
        } catch (JSONException e) {
            // 数据解析错误
            getMyBarParseError();
        }
    }

    /**
     * Shows the error panel after 500 ms and stores the login state as no, so a missing cache, bad
     * JSON or an unknown login value is recorded the same way as being logged out.
     */
    private void getMyBarParseError() {
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_ERROR), 500);
        Shared.getInstance(mContext).putString("base_shared", Shared.SHARED_MODE_PRIVATE,
                        "tieba_login", "no");
    }

    /**
     * A null array leaves barList unchanged. Otherwise the list is cleared and rebuilt, and any
     * element that is not a JSON object is skipped. With three valid entries and mMore equal to
     * yes, the list ends with four items, the last being a MyBar whose more is yes.
     */
    private void setMyBarList(JSONArray jsonArray, ArrayList<MyBar> barList) {
        if (jsonArray != null) {
            barList.clear();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    barList.add(new MyBar(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Nothing is appended for an empty array, so an empty myBa still leads to the empty
            // panel.
            if (length > 0 && !TextUtils.isEmpty(mMore) && mMore.equals("yes")) {
                MyBar mybar = new MyBar();
                mybar.more = "yes";
                barList.add(mybar);
            }
        }
    }
}
