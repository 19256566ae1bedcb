/*
 * Builds the floating-window recommendation page, which shows a grid of preset links and a row of
 * recent apps. initData waits 500 ms, then a background thread parses an embedded JSON list into
 * the static mListDefault and gathers recent apps into the static mRecentTasks. Each step posts a
 * message to mHandler, which refreshes the matching adapter. Clicking a grid item opens its url in
 * the browser, and clicking an app launches it. getInstance keeps a single view, and the data
 * lists are static, so both persist across uses.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.baidu.hao123sdk.common.control.IndexGridView;
import com.baidu.hao123sdk.common.db.DBManager;
import com.baidu.hao123sdk.common.entity.AppInfo;
import com.baidu.hao123sdk.common.entity.Tag;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐页面
 *
 */
public class ViewFamous extends BaseFloatingView {

    private static final String TAG = "ViewFamous";
    /**
     * Message codes posted from the loader thread; mHandler only acts on MSG_SUCCESS_DEFAULT and
     * MSG_SUCCESS_RECENTTASK.
     */
    private static final int MSG_SUCCESS_DEFAULT = 1;    // 预配置
    private static final int MSG_SUCCESS_MOSTVISITOR = 2;    // 历史访问记录
    private static final int MSG_SUCCESS_RECENTTASK = 4;     // 手机应用

    /**
     * _setTagList clears and refills this list in place, so mAdapterDefault, which receives this
     * same list in initView, sees the new items after notifyDataSetChanged.
     */
    private static ArrayList<Tag> mListDefault = new ArrayList<Tag>();     // 预配置URL
    private static ArrayList<Tag> mListMostVisitor = new ArrayList<Tag>();   // 历史访问记录
    private static ArrayList<AppInfo> mRecentTasks = new ArrayList<AppInfo>();  // 手机应用
    public boolean mShowDelete = false;
    private static ViewFamous _instance = null;

    public IndexGridView mGridViewDefault;
    View mLoading;
    AdapterForFamous mAdapterDefault;

    private ScrollView mScrollView;
    private LinearLayout mRecentTaskView;
    AdapterForLayout mAdapterRecentTask;

    /**
     * Bound to the looper of the thread that constructs the view. The loader thread only posts
     * here, so adapter refreshes and view changes run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS_DEFAULT:
                    if (mAdapterDefault != null) {
                        mAdapterDefault.notifyDataSetChanged();
                    }
                    // Hides the loading indicator once the preset links are ready; mLoading is
                    // assigned in initView.
                    mLoading.setVisibility(View.GONE);
                    break;
                case MSG_SUCCESS_RECENTTASK:
                    if (mAdapterRecentTask != null) {
                        mAdapterRecentTask.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private ViewFamous(Context context) {
        super(context);
    }

    /**
     * Keeps a single instance; the context passed on later calls is not used.
     */
    public static ViewFamous getInstance(Context context) {
        if (_instance == null) {
            _instance = new ViewFamous(context);
        }
        return _instance;
    }

    /**
     * Wires both sections: the grid gets an AdapterForFamous over mListDefault, and the
     * recent-apps LinearLayout is filled by an AdapterForLayout over mRecentTasks.
     */
    @Override
    protected void initView() {
        LogUtil.d(TAG, "-----famous initView------");

        View container = mLayoutInflater.inflate(ResourceUtils.getLayoutID(mContext, "hao123_frfloat_famous"), null);
        mScrollView = (ScrollView) container.findViewById(ResourceUtils.getID(mContext, "frfloat_famous_scrollview"));

        // 热门推荐
        mGridViewDefault = (IndexGridView) container.findViewById(ResourceUtils.getID(mContext, "frfloat_famous_tag_deafult"));
        mAdapterDefault = new AdapterForFamous(mContext, mListDefault, AdapterForFamous.FROM_DEFAULT);
        // The adapter and click listener are set only if the grid exists in the inflated layout.
        if (mGridViewDefault != null) {
            mGridViewDefault.setAdapter(mAdapterDefault);
            mGridViewDefault.setOnItemClickListener(onItemClickListener);
        }

        mLoading = container.findViewById(ResourceUtils.getID(mContext, "loading"));

        // 常用手机应用
        mRecentTaskView = (LinearLayout) container.findViewById(ResourceUtils.getID(mContext, "frfloat_famous_tag_recentTask"));
        mAdapterRecentTask = new AdapterForLayout(mContext);
        mAdapterRecentTask.setLinearLayout(mRecentTaskView, true);
        mAdapterRecentTask.setmList(mRecentTasks, AdapterForLayout.FROM_RECENTTAKS);
        mAdapterRecentTask.setmOnTagClickListener(mOnTagClickListener);

        addView(container);
    }

    @Override
    protected void onDestory() {
        // 滑动到顶层
        mScrollView.scrollTo(0, 0);
    }

    @Override
    protected void initData() {
        // Waits 500 ms through mPostHandler, then starts a new thread so the JSON parsing and the
        // app lookup run off the posting thread. The preset list loads first and the recent apps
        // second, one after the other on that same thread.
        mPostHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 默认URL
                        initDefaultUrlList();
                        // 最近任务
                        initRecentTask();
                    }
                }).start();
            }
        }, 500);
    }

    /**
     * Parses the embedded array of title/url/icon_large objects into mListDefault and schedules
     * the grid refresh 500 ms later. If the whole array fails to parse, no message is sent and the
     * loading view stays visible.
     */
    final void initDefaultUrlList() {
        InputStream inputStream = null;
        try {
            String configContent =
                    "[{\"title\":\"百度\",\"url\":\"http://m.baidu.com/?from=381b_w1\",\"icon_large\":\"http://m.hao123.com/static/img/app/baidu_large.png\"},{\"title\":\"新浪\",\"url\":\"http://sina.cn/\",\"icon_large\":\"http://m.hao123.com/static/img/app/sina_large.png\"},{\"title\":\"腾讯\",\"url\":\"http://3g.qq.com/\",\"icon_large\":\"http://m.hao123.com/static/img/app/qq_large.png\"},{\"title\":\"网易\",\"url\":\"http://3g.163.com/x/\",\"icon_large\":\"http://m.hao123.com/static/img/app/163_large.png\"},{\"title\":\"搜狐\",\"url\":\"http://m.sohu.com/\",\"icon_large\":\"http://m.hao123.com/static/img/app/sohu_large.png\"},{\"title\":\"淘宝\",\"url\":\"http://m.taobao.com/\",\"icon_large\":\"http://m.hao123.com/static/img/app/taobao_large.png\"},{\"title\":\"优酷\",\"url\":\"http://3g.youku.com/\",\"icon_large\":\"http://m.hao123.com/static/img/app/youku_large.png\"},{\"title\":\"网页版\",\"url\":\"http://m.hao123.com/?z=2&tn=hcpkhd\",\"icon_large\":\"http://m.hao123.com/static/img/app/hao123_large.png\"},{\"title\":\"热门影视\",\"icon_large\":\"http://m.hao123.com/static/img/app/video_large.png\",\"url\":\"http://m.hao123.com/a/video/movie?z=2&z=2&ver=2_android&level=1&pos=cydh&page=index_h5&type=cydh/\"},{\"title\":\"免费小说\",\"icon_large\":\"http://m.hao123.com/static/img/app/xiaoshuo_large.png\",\"url\":\"http://m.hao123.com/a/xiaoshuo?z=2&ver=2_android&level=1&pos=cydh&page=index_h5&type=cydh/\"}]";
            JSONArray tags = new JSONArray(configContent);
            _setTagList(tags, mListDefault);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SUCCESS_DEFAULT), 500);

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    LogUtil.i(TAG, "getHotUrlList:关闭文件流发生异常");
                }
        }
    }

    /**
     * Clears the target list, then adds one Tag per element. An element that throws JSONException
     * is skipped and the rest are kept; for example, 10 elements with the third malformed give 9
     * tags. The size is logged before clear, so it shows the previous count.
     */
    private void _setTagList(JSONArray tags, ArrayList<Tag> list) {
        LogUtil.d(TAG, "mAdapterDefault size======>" + list.size());
        list.clear();
        for (int i = 0; i < tags.length(); i++) {
            try {
                Tag tag = new Tag(tags.getJSONObject(i));
                list.add(tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从数据库读取访问次数最多的网址
     */
    private void initMostVisitData() {
        mListMostVisitor.clear();
        try {
            String sql = "SELECT title , url FROM view_most_visit ORDER BY visit_count DESC LIMIT 6 ";
            Cursor c = mSqliteHelper.selectData(sql, new String[]{});
            if (null != c && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    Tag tag = new Tag();
                    tag.title = c.getString(0);
                    tag.url = c.getString(1);
                    mListMostVisitor.add(tag);
                    LogUtil.d(TAG, "mostVisitor--> mTitle=" + tag.title + ",url=" + tag.url);

                } while (c.moveToNext() && mListMostVisitor.size() <= 5);

                c.close();
            }

        } catch (SQLiteException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            addMyBookmark();
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SUCCESS_MOSTVISITOR), 500);
        }
    }

    private void initMostVisitDataFromCustom() {
        mListMostVisitor = DBManager.getBrowserHistory(mContext, mListMostVisitor, 5);
        addMyBookmark();
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SUCCESS_MOSTVISITOR), 500);
    }

    /**
     * Asks FloatingHelper for recent tasks with the argument 20; a null result is replaced with an
     * empty list.
     */
    final void initRecentTask() {
        mRecentTasks = (ArrayList<AppInfo>) FloatingHelper.getRecentTasks(mContext, mRecentTasks, 20);
        if (mRecentTasks == null) {
            mRecentTasks = new ArrayList<AppInfo>();
        }
        // An empty list first gets one placeholder with a default icon from addMyApp. Blank
        // entries with no icon then pad the list to at least five. Example: 2 apps gain 3 blanks
        // for a total of 5; 0 apps become 1 placeholder plus 4 blanks.
        addMyApp();
        while (mRecentTasks.size() < 5) {
            AppInfo app = new AppInfo();
            app.packageName = "";
            app.appName = "";
            app.appIcon = null;
            mRecentTasks.add(app);
        }
        // The refresh is posted only after padding, so the adapter redraws with the completed
        // list.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SUCCESS_RECENTTASK), 500);
    }

    private void addMyBookmark() {
        if (mListMostVisitor != null && mListMostVisitor.size() == 0) {
            Tag hao123Tag = new Tag();
            hao123Tag.title = "hao123导航";
            hao123Tag.url = "m.hao123.com";
            mListMostVisitor.add(hao123Tag);
        }
    }

    /**
     * Acts only on an empty list, so it adds at most one entry.
     */
    private void addMyApp() {
        if (mRecentTasks != null && mRecentTasks.size() == 0) {
            AppInfo app = new AppInfo();
            app.packageName = "";
            app.appName = "";
            app.appIcon = getResources().getDrawable(
                    ResourceUtils.getDrawableID(mContext, "hao123_floating_new_mostvistor_default"));
            mRecentTasks.add(app);
        }
    }

    /**
     * For recent apps, launches the entry's stored intent, and if that throws, retries with the
     * package manager's launch intent for the same package. Entries without an intent, such as
     * padding and the placeholder, open nothing, but the stat event is still recorded.
     */
    private AdapterForLayout.OnTagClickListener mOnTagClickListener = new AdapterForLayout.OnTagClickListener() {
        @Override
        public void onTagClick(String from, int index) {
            LogUtil.d(TAG, "-------onItemClick------->" + from);
            if (AdapterForLayout.FROM_RECENTTAKS.equals(from)) {
                AppInfo app = (AppInfo) mAdapterRecentTask.getItem(index);
                if (app.intent != null) {

                    try {
                        FloatingHelper.openAPK(mContext, app.intent);
                    } catch (Exception e) {
                        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(
                                ((AppInfo) mAdapterRecentTask.getItem(index)).packageName);
                        FloatingHelper.openAPK(mContext, intent);
                    }

                }

                Utils.StatOnEvent(mContext, "tfloat_recent_apps");

            }
        }
    };

    /**
     * Reacts only to clicks whose parent adapter equals mAdapterDefault, and ignores a null tag.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            LogUtil.d(TAG, "-------onItemClick-------");

            if (parent.getAdapter().equals(mAdapterDefault)) {
                Utils.StatOnEvent(mContext, "tfloat_good_web");
                Tag tag = (Tag) mAdapterDefault.getItem(position);
                if (tag != null) {
                    FloatingHelper.openBrowser(mContext, tag.url);
                }
            }

        }
    };

}
