/*
 * Base for the floating pages: it builds each view lazily by posting a message that calls initView
 * 200 ms after construction. render ensures initView has run before calling initData, whichever
 * comes first. mHaveInitView keeps initView to at most one call per instance, and render removes
 * the pending message when it builds the view itself. mIsRenderred limits initData to the first
 * render unless it is forced, and destory resets that flag.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.baidu.hao123sdk.common.db.SqliteHelper;

abstract class BaseFloatingView extends RelativeLayout{
	private static final int MSG_INITVIEW = 0x01;
	private static final int TIME_INIT_VIEW_DELAY = 200;
	boolean mHaveInitView = false;
	protected Context mContext;
	protected LayoutInflater mLayoutInflater;
	protected SqliteHelper mSqliteHelper;
	
	/**
	 * Created with the looper of the thread that constructs the view, so the delayed initView runs
	 * on that thread.
	 */
	protected Handler mPostHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_INITVIEW:
				mHaveInitView = true;
				initView();
				break;
			default:
				break;
			}
		};
	};
	private volatile boolean mIsRenderred = false;
	
	
	protected BaseFloatingView(Context context) {
		super(context);
		mContext = context;
		mSqliteHelper = SqliteHelper.getInstance(mContext);
		mLayoutInflater = LayoutInflater.from(mContext);
		mPostHandler.sendEmptyMessageDelayed(MSG_INITVIEW, TIME_INIT_VIEW_DELAY);
	}
	
	// 首次调用或强制时渲染，必要时先初始化视图
	protected final void render(boolean needShowToast) {
		if (!mIsRenderred || needShowToast)
		{
			mIsRenderred = true;
			if (!mHaveInitView) {
				mHaveInitView = true;
				// Dropping the pending message stops the handler from calling initView a second
				// time.
				mPostHandler.removeMessages(MSG_INITVIEW);
				initView();
			}
			initData();
		}
	}
	
	protected final void destory(){
		// Only the rendered flag is reset; mHaveInitView stays true, so a later render reloads
		// data without rebuilding the view.
		mIsRenderred = false;
		onDestory();
	}
	protected abstract void onDestory();
	
	protected abstract void initView();
	protected abstract void initData();

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return true;//消费触摸事件
	}
}
