/*
 * Shows the new-user guide as a paged view and starts a GuideController whose events go to
 * GuideCallback, with a guide type chosen from the is_new_user intent extra. Pressing back or
 * calling jumpToMainTab sends a message that opens the main tab with new-user settings, then
 * finishes this activity. onDestroy releases the controller.
 */
package com.baidu.tieba.launcherGuide.guide;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.launcherGuide.model.GuideController;
import com.baidu.tieba.launcherGuide.view.RightSlideViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NewUserGuideActivity extends BaseFragmentActivity {
    private boolean hasLikeBar = false;
    private boolean likeBarShown = false;
    private boolean isNewUser;
    RightSlideViewPager viewPager;
    GuideController guideController;
    /**
     * Built when the activity object is constructed, before onCreate runs.
     */
    private GuideController.GuideListener guideListener = new GuideCallback(this);

    public void setLikeBarShown(boolean likeBarShown) {
        this.likeBarShown = likeBarShown;
    }

    public boolean isLikeBarShown() {
        return likeBarShown;
    }

    public RightSlideViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSwipeBackEnabled(false);
        enableHardwareAcceleration();
        // The layout must be set before initViewPager looks up guide_viewPager.
        setContentView(R.layout.guide_activity_interestfrs);
        initViewPager();
        initData();
    }


    public void setHasLikeBar(boolean hasLikeBar) {
        this.hasLikeBar = hasLikeBar;
    }



    private void initData() {
        // Both extras default to false when they are absent.
        this.isNewUser = getIntent().getBooleanExtra("is_new_user", false);
        hasLikeBar = getIntent().getBooleanExtra("has_like_bar", false);

        int type;
        // For example, is_new_user true gives type 1, while false or missing gives type 2.
        if (isNewUser) {
            type = 1;
        } else {
            type = 2;
        }
        guideController = new GuideController(this);
        guideController.start(type, 0, 100, guideListener);
    }


    private void initViewPager() {
        viewPager = (RightSlideViewPager) findViewById(R.id.guide_viewPager);
        viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
        viewPager.setTag("canScroll");
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData ran.
        if (guideController != null) {
            guideController.release();
        }
    }

    public GuideController getGuideController() {
        return guideController;
    }

    protected void onChangeSkinType(int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to the main tab instead of the previous screen, and the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToMainTab();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    private void enableHardwareAcceleration() {
    	// Reads the flag constant by reflection and passes it to setFlags as both value and mask,
    	// which turns on only that bit. Any failure is printed and leaves the window unchanged.
    	if (Build.VERSION.SDK_INT >= 11) {
    		try {
				Field field = WindowManager.LayoutParams.class.getDeclaredField("FLAG_HARDWARE_ACCELERATED");
				field.setAccessible(true);
				// The field is static, so it is read with a null instance.
				int FLAG_HARDWARE_ACCELERATED = field.getInt(null);
				Window window = getWindow();
				Method setFlagsMethod = Window.class.getMethod("setFlags", int.class, int.class);
				setFlagsMethod.invoke(window, FLAG_HARDWARE_ACCELERATED, FLAG_HARDWARE_ACCELERATED);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }

    public void jumpToMainTab() {
        // Message id 2015002 carries a MainTabActivityConfig built with createNewUserCfg(1,
        // isNewUser), and the activity finishes right after sending it.
        sendMessage(new CustomMessage(2015002, new MainTabActivityConfig
                (getPageContext().getPageActivity()).createNewUserCfg(1, isNewUser)));
        finish();
    }
}
