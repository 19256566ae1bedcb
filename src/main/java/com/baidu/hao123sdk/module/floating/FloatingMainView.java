/*
 * Builds the floating panel: a three-page ViewFlow with a footer tab per page, a hot-word search
 * box and a sliding settings panel. Page index comes from the ViewFlow position modulo the page
 * count. Footer badges are kept as comma-separated "1"/"0" flags in shared preferences. They are
 * cleared and written back as pages are visited. A Timer task posts to mHandler every four seconds
 * so the hot-word hint refreshes on the handler's thread. BRFloating feeds broadcasts into
 * onReceiverBroadcast to remove the view, tear it down or jump to a tab. The back key and touches
 * outside the panel hide it and may bring back the icon view.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.control.HotWordsBox;
import com.baidu.hao123sdk.common.control.viewflow.ViewFlow;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.UIUtil;
import com.baidu.hao123sdk.common.util.Utils;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 展示预览view
 * 
 */
public class FloatingMainView extends RelativeLayout implements View.OnClickListener {

  private static final String TAG = "FloatingMainView";

  /**
   * Package-private because BRFloating registers and unregisters itself through this context.
   */
  Context mContext;
  private LayoutInflater mLayoutInflater;

  private BaseFloatingView mViewHot;
  private BaseFloatingView mViewMyBar;
  private BaseFloatingView mViewFamous;
  /**
   * List order fixes the page index used everywhere: 0 is ViewMyBar, 1 ViewFamous, 2 ViewHot, and
   * each "% mData.size()" maps a ViewFlow position onto it.
   */
  ArrayList<BaseFloatingView> mData;
  AdapterForViews mAdapterForViews;
  ViewFlow mViewflow;

  private ImageView mSetting;
  /**
   * Measured 500 ms after inflation. Until then it stays 0, so the settings slide animation moves
   * no distance.
   */
  int mContentHeight = 0;
  /**
   * True while the settings panel is shown. Only showSettingView flips it, and the back key checks
   * it first.
   */
  private boolean mExtend = false;

  HotWordsBox mSearchBox;
  private View mMyBarSearchBox;

  // ViewFlow 位置选取值
  private final static int VIEWFLOW_SELECTED_VALUE = 999;

  // 位置选择
  private int mPosition = 0;

  /**
   * Child i of the footer is the tab for page i, and its red-dot image is looked up by the same
   * index.
   */
  LinearLayout mFooter;
  /**
   * Flags split from the stored string, where "1" means a badge is pending. Entries 0 to 3 belong
   * to footer tabs and entry 4 is copied to its own preference key. Stays null until the delayed
   * read finds a non-empty value.
   */
  String[] mRedArray;

  /**
   * 百度一下
   */
  private View mBtnBaiDuYiXia;

  /*
   * 更新mainView广播
   */
  private BRFloating mBRFloating;

  /**
   * 热搜更新定时器
   */
  private Timer mTimer;
  /**
   * 热搜词
   */
  private final static int MSG_REFRESH_HOT_SEARCH_WORD = 1;
  /**
   * 热搜词更新时间
   */
  private final static int REFRESH_HOT_WORDS_TIMSE = 4000;
  private RefreshHotSearhWordTask mRefreshTask;

  /**
   * Created on the constructing thread, so messages sent from the Timer thread are handled on that
   * thread's looper.
   */
  Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case MSG_REFRESH_HOT_SEARCH_WORD:
        if (null != mSearchBox) {
          SqliteHelper sqliteHelper = SqliteHelper.getInstance(mContext);
          // The hint is only refreshed once hot-search words have been stored.
          if (!TextUtils.isEmpty(sqliteHelper.getValue("hot_search_words"))){
            mSearchBox.refreshHintContext("xinwen");
          }
        }
        break;
      default:
        break;
      }
    };
  };

  public FloatingMainView(Context context) {
    super(context);
    init(context, 0);
  }

  /**
   * tabIndex selects the starting page. The one-argument constructor passes 0.
   */
  public FloatingMainView(Context context, int tabIndex) {
    super(context);
    init(context, tabIndex);
  }

  private void init(Context context, int tabIndex) {
    mContext = context;
    mLayoutInflater = LayoutInflater.from(mContext);
    this.mPosition = tabIndex;
    // The receiver is registered before the views exist. A reset broadcast later unregisters it
    // through destory.
    mBRFloating = new BRFloating(this);
    mBRFloating.register();

    initView();
  }

  /******** 销毁 *******************************************************/

  private void destory() {
    // Teardown resets the adapter's items, unregisters the receiver and cancels the refresh timer,
    // so no more broadcasts or timer messages reach this view.
    mAdapterForViews.resetAllItem();
    mBRFloating.unRegister();
    stopTimer();
  }

  /******** 初始化 *******************************************************/

  private void initView() {
    LogUtil.d(TAG, "------mainView initview-------");
    // Inflating with this as the root attaches the layout to this view, which is why later lookups
    // call findViewById on this directly.
    View mainView = (View) mLayoutInflater.inflate(ResourceUtils.getLayoutID(mContext, "hao123_float_mainview"),
            this);

    mViewflow = (ViewFlow) mainView.findViewById(ResourceUtils.getID(mContext, "ac_float_main_viewflow"));
    mainView.findViewById(ResourceUtils.getID(mContext, "ac_float_main_logo")).setOnClickListener(this);

    mSetting = (ImageView) mainView.findViewById(ResourceUtils.getID(mContext, "ac_float_main_title_setting"));
    mSetting.setOnClickListener(this);

    mFooter = (LinearLayout) findViewById(ResourceUtils.getID(mContext, "ac_float_main_footer"));
    // Runs before initViewflow, but its delayed runnable reads mViewflow and mData, which exist
    // only once the rest of initView has finished.
    initButton();

    mSearchBox = (HotWordsBox) findViewById(ResourceUtils.getID(mContext, "ac_float_main_searchBox"));
    mMyBarSearchBox = findViewById(ResourceUtils.getID(mContext, "ac_float_mybar_searchBox"));
    mMyBarSearchBox.setOnClickListener(this);
    mSearchBox.setShowVoice(false);
    mSearchBox.setSearchMode(1);
    mSearchBox.setHeadMode(2);
    mSearchBox.getHotSearchWords();
    mSearchBox.setTabIndexForInit("xinwen");

    mBtnBaiDuYiXia = mSearchBox.findViewById(ResourceUtils.getID(mContext,
            "fragment_hotwords_box_btnSearch"));
    mBtnBaiDuYiXia.setOnClickListener(this);

    // Starts the four-second hint refresh as soon as the search box is configured.
    startTimer();
    initViewflow();

    postDelayed(new Runnable() {

      @Override
      public void run() {
        // Read after a delay because the height is 0 before the first layout pass.
        mContentHeight = findViewById(ResourceUtils.getID(mContext, "ac_float_main_content")).getHeight();
      }
    },500);

  }

  private void initViewflow() {

    mViewMyBar = ViewMyBar.getInstance(mContext);
    mViewFamous = ViewFamous.getInstance(mContext);
    mViewHot = ViewHot.getInstance(mContext);

    mData = new ArrayList<BaseFloatingView>();
    mData.add(mViewMyBar);
    mData.add(mViewFamous);
    mData.add(mViewHot);

    mAdapterForViews = new AdapterForViews(mContext, mData);
    // The offset 999 is divisible by 3, so the page keeps its index: tabIndex 2 gives position
    // 1001, and 1001 % 3 = 2 selects the third page.
    mAdapterForViews.renderCurrentItem(mPosition + VIEWFLOW_SELECTED_VALUE, false);

    mViewflow.setAdapter(mAdapterForViews);
    mViewflow.setSideBuffer(1);
    mViewflow.setScreenSize(mData.size());
    mViewflow.setSelection(mPosition + VIEWFLOW_SELECTED_VALUE);

    // Highlights the footer tab of the starting page and logs its page-view event.
    setTab((mPosition + VIEWFLOW_SELECTED_VALUE) % mData.size());

    mViewflow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

      @Override
      public void onSwitched(View v, int position) {
        // Every switch renders the new page, moves the tab highlight and clears that tab's pending
        // badge.
        int selectedItemPosition = mViewflow.getSelectedItemPosition();
        mAdapterForViews.renderCurrentItem(selectedItemPosition, false);
        setTab(selectedItemPosition % mData.size());
        saveRed(selectedItemPosition % mData.size());
      }
    });

  }

  private void initButton() {

    // Every footer child gets the click listener, but only children 0 to 2 get a text label.
    for (int i = 0; i < mFooter.getChildCount(); i++) {
      View v = mFooter.getChildAt(i);
      v.setOnClickListener(this);
      switch (i) {
      case 0:
        initButtonView(0, ResourceUtils.getStringID(mContext, "floating_main_mybar"));
        break;
      case 1:
        initButtonView(1, ResourceUtils.getStringID(mContext, "floating_main_net"));
        break;
      case 2:
        initButtonView(2, ResourceUtils.getStringID(mContext, "floating_main_news"));
        break;
      default:
        break;
      }
    }

    // Delayed 500 ms so that mViewflow and mData are set before the selected page is compared.
    postDelayed(new Runnable() {

      @Override
      public void run() {
        String red = Shared.getInstance(mContext).getString("floating_mainview_red", "");
        LogUtil.d(TAG, red);
        if (!TextUtils.isEmpty(red)) {
          mRedArray = red.split(",");
          // The fifth flag is saved under its own key, or cleared when the stored string has fewer
          // than five entries.
          if (mRedArray.length >= 5) {
            Shared.getInstance(mContext).putString("floating_life_red", mRedArray[4]);
          } else {
            Shared.getInstance(mContext).putString("floating_life_red", "");
          }
          if (mRedArray != null && mRedArray.length > 0) {
            // Only the first four flags map to tabs. A pending badge is shown on any tab except
            // the selected one; the selected tab's flag is cleared at once, since that page is
            // already being viewed.
            for (int i = 0; i < mRedArray.length && i < 4; i++) {
              if ("1".equals(mRedArray[i])
                      && mViewflow.getSelectedItemPosition() % mData.size() != i) {
                ((ImageView) mFooter.getChildAt(i).findViewById(
                        ResourceUtils.getID(mContext, "fragment_floating_buttom_button_red")))
                        .setVisibility(View.VISIBLE);
              } else if ("1".equals(mRedArray[i])
                      && mViewflow.getSelectedItemPosition() % mData.size() == i) {
                _saveRed(mViewflow.getSelectedItemPosition() % mData.size());
              }
            }
          }
        }
      }
    }, 500);

  }

  /**
   * id is a string resource ID, which TextView.setText(int) resolves to text.
   */
  private void initButtonView(int i, int id) {
    View v = mFooter.getChildAt(i);
    TextView t;
    t = (TextView) v.findViewById(ResourceUtils.getID(mContext, "fragment_floating_buttom_button_tv"));
    t.setText(id);

  }

  /******** 设置 *******************************************************/

  private void setEventForMtj(int index) {

    // Logs one page-view statistic per page index. Other indexes log nothing.
    switch (index) {
    case 0:
      Utils.StatOnEvent(mContext, "tfloat_home_pv");
      break;
    case 1:
      Utils.StatOnEvent(mContext, "tfloat_navi_pv");
      break;
    case 2:
      Utils.StatOnEvent(mContext, "tfloat_hot_list_pv");
      break;
    default:
      break;
    }
  }

  /**
   * Order of work: switch the search area, log the page view, then restyle every footer label so
   * that only index is highlighted.
   */
  final void setTab(int index) {
    switchMainOrMyBarSearch(index);
    setEventForMtj(index);
    int count = mFooter.getChildCount();
    TextView tv;
    for (int i = 0; i < count; i++) {
      View v = mFooter.getChildAt(i);
      tv = (TextView) v.findViewById(ResourceUtils.getID(mContext, "fragment_floating_buttom_button_tv"));
      if (i != index) {
        tv.setBackgroundResource(ResourceUtils.getColorID(mContext, "transparent"));
        tv.setTextColor(getResources().getColor(ResourceUtils.getColorID(mContext, "float_name_famous")));
      } else {
        tv.setBackgroundResource(ResourceUtils.getDrawableID(mContext, "hao123_mybar_login_bg"));
        tv.setTextColor(Color.WHITE);
      }
    }
  }

  private void switchMainOrMyBarSearch(int index) {
    LogUtil.i(TAG, "FloatingMainView==switchMainOrMyBarSearch()=index=" + index);
    // Page 0 shows its own search entry, which opens either search or login. All other pages show
    // the hot-words box.
    if (index == 0) {
      mMyBarSearchBox.setVisibility(View.VISIBLE);
      mSearchBox.setVisibility(View.GONE);
    } else {
      mMyBarSearchBox.setVisibility(View.GONE);
      mSearchBox.setVisibility(View.VISIBLE);
    }
  }

  /******** 监听 *******************************************************/

  @Override
  public void onClick(View v) {
    // Resource IDs are looked up by name at runtime and are not constants, so they are compared in
    // an if-chain instead of a switch.
    int id = v.getId();

    if (id == ResourceUtils.getID(mContext, "ac_float_main_logo")) {
      // The debug branch only shows a toast, restores the icon view and hides the panel. No page
      // is opened.
      if (Config.DEBUG) {
        UIUtil.showToast(mContext, "Debug模拟数据，请忽略这个提示");
        FloatWindowManager.createIconFloatView(mContext);
        FloatingHelper.sendBRForHideView(mContext);
      } else {
        Utils.StatOnEvent(mContext, "float_bar");
        FloatingHelper.openBrowser(mContext, "m.hao123.com");
        FloatingHelper.sendBRForHideView(mContext);
      }

    } else if (id == ResourceUtils.getID(mContext, "ac_float_main_title_setting")) {

      Utils.StatOnEvent(mContext, "tfloat_setting");
      showSettingView();

    } else if (id == ResourceUtils.getID(mContext, "ac_float_main_one")) {

      setViewFlowClick(0);

    } else if (id == ResourceUtils.getID(mContext, "ac_float_main_two")) {

      setViewFlowClick(1);

    } else if (id == ResourceUtils.getID(mContext, "ac_float_main_three")) {

      setViewFlowClick(2);

    } else if (id == ResourceUtils.getID(mContext, "fragment_hotwords_box_btnSearch")) {
      Utils.StatOnEvent(mContext, "tfloat_search_baidu_click");
      FloatingHelper.sendBRForHideView(mContext);
      String url = mSearchBox.getHinitContextURL();
      // When the search box gives no hint URL, a default search page is opened instead.
      if (url == null) {// 获取不到url时打开默认页
        FloatingHelper.openBrowser(mContext, "http://m.baidu.com/");
      } else {
        FloatingHelper.openBrowser(mContext, url);
      }

      // 我的吧mybar搜索
    } else if (id == ResourceUtils.getID(mContext, "ac_float_mybar_searchBox")) {
      Utils.StatOnEvent(mContext, "tfloat_input_click");

      FloatingHelper.sendBRForHideView(mContext);
      // The stored login flag must equal "yes" to go straight to search. A missing or other value
      // goes to login first.
      if (Shared.getInstance(mContext).getString("tieba_login", "no").equals("yes")) {
        TiebaManager.instance(mContext).jumpToSearch();
      } else {
        TiebaManager.instance(mContext).jumpToLogin();
      }
    }
  }

  private void showSettingView() {
    View settingView = (View) findViewById(ResourceUtils.getID(mContext, "ac_float_main_setting"));
    TranslateAnimation anim;

    // Toggles the panel. Closing slides it from 0 to -mContentHeight and hides it; opening slides
    // it from -mContentHeight to 0. For example, with a height of 300 the open animation runs from
    // -300 to 0 over 200 ms.
    if (mExtend) {
      anim = new TranslateAnimation(0, 0, 0, -mContentHeight);
      settingView.setVisibility(View.GONE);

      mSetting.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_float_head_title_setting"));
      mExtend = false;
    } else {
      anim = new TranslateAnimation(0, 0, -mContentHeight, 0);
      settingView.setVisibility(View.VISIBLE);

      mSetting.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_float_head_title_back"));
      mExtend = true;
    }

    anim.setDuration(200);
    // The view is not held at the end position, so the layout position set by the visibility
    // change holds after the animation.
    anim.setFillAfter(false);
    settingView.startAnimation(anim);

  }

  /**
   * Clears the tab's badge first, then selects the same page offset by 999, keeping position % 3
   * equal to the tab index.
   */
  private void setViewFlowClick(int position) {
    saveRed(position);
    mViewflow.setSelection(position + VIEWFLOW_SELECTED_VALUE);
  }

  /**
   * Only a badge that is currently visible is cleared and written back. A hidden one leaves the
   * stored flags as they are.
   */
  final void saveRed(int position) {
    final ImageView i = (ImageView) mFooter.getChildAt(position).findViewById(
            ResourceUtils.getID(mContext, "fragment_floating_buttom_button_red"));
    if (i.isShown()) {
      _saveRed(position);
    }
  }

  /**
   * Hides the tab's badge and stores "0" for it. mRedArray must already hold an entry at position.
   */
  final void _saveRed(int position) {
    final ImageView i = (ImageView) mFooter.getChildAt(position).findViewById(
            ResourceUtils.getID(mContext, "fragment_floating_buttom_button_red"));
    i.setVisibility(View.GONE);

    mRedArray[position] = "0";
    updateRedArray();
  }

  /**
   * Joins the flags with commas and overwrites the stored value; for example,
   * ["0","1","0","0","1"] becomes "0,1,0,0,1".
   */
  private void updateRedArray() {
    String red = "";
    for (String s : mRedArray) {
      if (!TextUtils.isEmpty(red)) {
        red += ("," + s);
      } else {
        red += (s);
      }
    }
    Shared.getInstance(mContext).putString("floating_mainview_red", red);
  }

  private void openMainTAB(String s) {
  }

  /******** Event *******************************************************/

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Back is handled once per press. It closes the settings panel first, then leaves delete mode
    // on page 1, and otherwise hides the window and brings back the icon unless floating is
    // closed.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getRepeatCount() == 0) {

      if (mExtend) {
        showSettingView();
      } else if (ViewFamous.getInstance(mContext).mShowDelete
              && mViewflow.getSelectedItemPosition() % mData.size() == 1) {
        ViewFamous.getInstance(mContext).mShowDelete = false;
      } else {
        FloatingHelper.sendBRForHideView(mContext);
        if (!FloatWindowManager.floatingClosed(mContext)) {
          FloatWindowManager.createIconFloatView(mContext);
        }
      }
      // A first back press is consumed whichever branch ran.
      return true;
    }
    // Other keys, key releases and repeated back presses are dispatched normally.
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();

    // A press outside the width and height that FloatWindowManager gives for the main view counts
    // as leaving the panel. It is treated the same way as ACTION_OUTSIDE.
    if ((event.getAction() == MotionEvent.ACTION_DOWN) && (x < 0 || x >= FloatWindowManager.getMainViewWidth(mContext) || y < 0 || y >= FloatWindowManager.getMainViewHeight(mContext))) {
      FloatingHelper.sendBRForHideView(mContext);
      if (!FloatWindowManager.floatingClosed(mContext)) {
        FloatWindowManager.createIconFloatView(mContext);
      }
      LogUtil.d(TAG, "ACTION_DOWN");
    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
      FloatingHelper.sendBRForHideView(mContext);
      if (!FloatWindowManager.floatingClosed(mContext)) {
        FloatWindowManager.createIconFloatView(mContext);
      }
      LogUtil.d(TAG, "ACTION_OUTSIDE");
    } else {
      LogUtil.d(TAG, "onTouchEvent-->else");
      // Presses inside the panel and all other actions fall through to default handling.
      return super.onTouchEvent(event);
    }

    return true;
  }

  /******** 动态刷新热搜词 *******************************************************/
  private void startTimer() {

    SqliteHelper sqliteHelper = SqliteHelper.getInstance(mContext);
    sqliteHelper.getValue("hot_search_words");
    // Any earlier timer and task are cancelled before new ones are made. A cancelled TimerTask
    // cannot be scheduled again, so each start needs a new task.
    if (mTimer != null) {
      mTimer.cancel();
    }
    mTimer = new Timer();
    if (mRefreshTask != null) {
      mRefreshTask.cancel();
    }
    mRefreshTask = new RefreshHotSearhWordTask(this);
    if (mTimer != null && mRefreshTask != null) {
      // The first refresh runs 4000 ms after start, then again every 4000 ms.
      mTimer.schedule(mRefreshTask, REFRESH_HOT_WORDS_TIMSE, REFRESH_HOT_WORDS_TIMSE);
    }
  }

  /**
   * 停止定时更新热搜词
   */
  private void stopTimer() {
    // The fields are nulled so that a later startTimer begins from a clean state.
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    if (mRefreshTask != null) {
      mRefreshTask.cancel();
      mRefreshTask = null;
    }
  }

  /******** 广播 *******************************************************/
  final void onReceiverBroadcast(Context context, Intent intent) {
    String action = intent.getAction();
    LogUtil.d(TAG, "onReceiverBroadcast-->" + action);

    if (action.equals("com.baidu.hao123.action.FLOATING_MAINVIEW_SHOWING")) {
      // The "showing" action removes this main view through FloatWindowManager.
      FloatWindowManager.removeMainView(mContext);
    } else if (action.equals("com.baidu.hao123.action.FLOATING_MAINVIEW_RESET")) {
      destory();
    } else if (action.equals("com.baidu.hao123.action.FLOATING_MAINVIEW_TAB_CLICK")) {
      // A tab-click broadcast first clears the fifth flag when it exists. It then selects the page
      // from the "position" extra, which defaults to 0.
      if (mRedArray != null && mRedArray.length >= 5) {
        mRedArray[4] = "0";
        updateRedArray();
      }
      setViewFlowClick(intent.getIntExtra("position", 0));
    }

  }

}
