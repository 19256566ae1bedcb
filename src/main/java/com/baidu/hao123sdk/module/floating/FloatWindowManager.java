/*
 * Adds and removes the two overlay windows of the floating feature, a small icon and a larger main
 * panel, through one cached WindowManager. All state is static: both views, their layout params
 * and the WindowManager, so the first Context passed in decides which WindowManager is reused.
 * Each create call removes its view first, ignoring the error if it was not attached, and then
 * adds it again, so repeated calls re-show the view rather than duplicate it. When the stored
 * floating setting is "close", removing the main view also removes the icon and tells
 * FloatingManager.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.GVariables;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;

/**
 * 通过windownManager 增加或删除 FloatingView
 *
 */
public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";
    private static FloatingIconView mFloatingIconView;
    private static FloatingMainView mFloatingMainView;
    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams mLayoutParamsIcon;
    private static WindowManager.LayoutParams mLayoutParamsMain;

    /**
     * Later calls return the first cached instance whatever context they pass.
     */
    public static WindowManager getWindowManager(Context context) {
    	if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
        return mWindowManager;
    }

    public static void createIconFloatView(Context context) {
    	LogUtil.d(TAG, "---------createIconFloatView----------");
    	WindowManager windowManager = getWindowManager(context);
    	if (mFloatingIconView == null) {
    		mFloatingIconView = FloatingIconView.getInstance(context);
    		// The context must implement View.OnClickListener, otherwise this cast throws
    		// ClassCastException.
    		mFloatingIconView.setOnClickListener((View.OnClickListener)context);
    		DisplayMetrics dm = new DisplayMetrics();
    		if (windowManager != null) {
    	        windowManager.getDefaultDisplay().getMetrics(dm);
    		}
    		if (mLayoutParamsIcon == null) {
    			// The params object comes from GVariables and is configured only once; later icons
    			// reuse it, including whatever x and y it holds by then.
    			mLayoutParamsIcon = GVariables.getInstance().getMwmParams();
    			mLayoutParamsIcon.width = WindowManager.LayoutParams.WRAP_CONTENT;
    			mLayoutParamsIcon.height = WindowManager.LayoutParams.WRAP_CONTENT;
    			// From Android O onward, overlays use TYPE_APPLICATION_OVERLAY; earlier versions
    			// OR a fixed constant into the existing type.
    			mLayoutParamsIcon.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    					? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    					: mLayoutParamsIcon.type | 0x7d7;
    			mLayoutParamsIcon.flags |= 0x44012A;
    			mLayoutParamsIcon.format = PixelFormat.TRANSLUCENT;
    			mLayoutParamsIcon.gravity = Gravity.LEFT | Gravity.TOP;
    			mLayoutParamsIcon.dimAmount = 0.0001f;
    			// The icon starts at the right edge and 25 units above half the screen height; a
    			// height of 1920 gives y = 935.
    			mLayoutParamsIcon.x = Config.SCREEN_WIDTH(context);
    			mLayoutParamsIcon.y = Config.SCREEN_HEIGHT(context)/2-25;
    		}
    		mFloatingIconView.setParams(mLayoutParamsIcon);
		}else{
			// While an existing icon reports isCreating, the call returns without restarting
			// animations or re-adding the window.
			if(mFloatingIconView.isCreating()){
				return ;
			}
		}
    	// Every call that reaches here resets alpha and restarts an animation: a ripple when the
    	// icon's tag under that id is "warning", otherwise a single-round animation.
    	mFloatingIconView.resetIconAlpha();
    	if("warning".equals(mFloatingIconView.getTag(ResourceUtils.getID(context, "fragment_floating_layout_icon")))){
    		mFloatingIconView.setAnimRipple();
    	}else{
   	    	mFloatingIconView.setAnimOneRound();
   	    	if (Build.VERSION.SDK_INT <13) {
   				mFloatingIconView.clearAnim("ripple");
   			}
    	}
        try {
        	// Removing first lets the add below re-attach the view; WindowManager throws
        	// IllegalArgumentException for a view that is not attached, and that case is ignored.
        	if (mWindowManager != null) {
        		mWindowManager.removeView(mFloatingIconView);
        	}
		}catch (IllegalArgumentException | NullPointerException e) {
			//视图未附加到窗口时移除会抛异常，忽略
		}
        try {
            // A failed add is only logged, and mFloatingIconView stays set, so the next call takes
            // the existing-view branch.
            windowManager.addView(mFloatingIconView, mLayoutParamsIcon);
        } catch (Exception e) {
        	LogUtil.d(TAG, "FloatWindowManager=createIconFloatView()=addView=Exception="+e);
            e.printStackTrace();
        }
    }

    public static void createFloatMainView(Context context) {
    	createFloatMainView(context, 0);
    }
    
    public static void createFloatMainView(Context context, int position) {
    	LogUtil.d(TAG, "---------createFloatMainView-----position----" + position);
    	mWindowManager = getWindowManager(context);
        // position matters only when the panel is first built; for an existing panel it is ignored
        // and the same view is re-added.
        if (mFloatingMainView == null) {
            mFloatingMainView = new FloatingMainView( context, position);
            DisplayMetrics dm = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(dm);
            if (mLayoutParamsMain == null) {
            	mLayoutParamsMain = new WindowManager.LayoutParams();
            	mLayoutParamsMain.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            			? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            			: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            	// Together with dimAmount 0.5, this darkens whatever lies behind the panel to half
            	// brightness.
            	mLayoutParamsMain.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            	mLayoutParamsMain.format = PixelFormat.TRANSLUCENT;
            	mLayoutParamsMain.dimAmount = 0.5f;
            	mLayoutParamsMain.gravity = Gravity.CENTER;
            	// The panel covers 95% of the width and 58% of the height; a 1080x1920 display
            	// gives 1026 by 1113 after int truncation.
            	mLayoutParamsMain.height = getMainViewHeight(context);
            	mLayoutParamsMain.width = getMainViewWidth(context);
            }
        }
        try {
        	mWindowManager.removeView(mFloatingMainView);
		}catch (IllegalArgumentException | NullPointerException e) {
		}
        try {
            mWindowManager.addView(mFloatingMainView, mLayoutParamsMain);
        } catch (Exception e) {
        	LogUtil.d(TAG, "FloatWindowManager=createFloatMainView()=addView=Exception="+e);
            e.printStackTrace();
        }
    }

    public static void removeMainView(Context context) {
        if (mFloatingMainView != null) {
        	try {
        		// The broadcast goes out before removal, so it is sent even if removeView then
        		// throws; in that case mFloatingMainView stays set.
        		context.sendBroadcast(new Intent("com.baidu.hao123.action.FLOATING_MAINVIEW_RESET"));
        		getWindowManager(context).removeView(mFloatingMainView);
        		mFloatingMainView = null;
        		//在设置中关闭悬浮球时，也将Icon一起删除掉
        		if(floatingClosed(context)){//判断是否是通过设置关闭悬浮球
        			removeIconView(context);
        			FloatingManager.closedFloating(context);//通知manager悬浮球已经关闭
        		}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
        }
    }

    public static void removeIconView(Context context) {
        if (mFloatingIconView != null) {
            try {
                getWindowManager(context).removeView(mFloatingIconView);
                // The field is cleared only after a successful remove; after any caught error it
                // stays set, and createIconFloatView treats the icon as existing.
                mFloatingIconView = null;
                LogUtil.d(TAG, "----------------removeIconView----------------");
            } catch (IllegalArgumentException e) {
            	LogUtil.d(TAG, "FloatWindowManager-----removeIconView()-IllegalArgumentException-----"+e);
			} catch (IllegalStateException e) {
				LogUtil.d(TAG, "FloatWindowManager-----removeIconView()-IllegalStateException-----"+e);
			} catch (java.lang.NoSuchMethodError e) {
				LogUtil.d(TAG, "FloatWindowManager-----removeIconView()-NoSuchMethodError-----"+e);
			}
        }
    }
    /**
     * True from panel creation until a removeMainView call whose removal succeeds.
     */
    public static boolean getMainViewExist(){
    	return mFloatingMainView != null;
    }
    public static int getMainViewWidth(Context context){
    	return (int)(context.getResources().getDisplayMetrics().widthPixels*0.95);
    }
    public static int getMainViewHeight(Context context){
    	return (int)(context.getResources().getDisplayMetrics().heightPixels*0.58);
    }
    
    public static boolean floatingClosed(Context context){
    	Shared mShared = Shared.getInstance(context);
    	// A missing value defaults to "open", so only an explicit "close" reports the floating
    	// feature as closed.
    	String floatingStatus = mShared.getString("hao123_settings", Shared.SHARED_MODE_PRIVATE, "setting_floating", "open");
    	return "close".equals(floatingStatus);
    }
}
