package com.baidu.tieba.launcherGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.launcherGuide.guide.NewUserGuideActivity;
import com.baidu.tieba.launcherGuide.view.RightSlideViewPager;
import com.baidu.tieba.tblauncher.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** LOC-8: the new-user guide, opened by 2012116, ends in the main tab. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGuideTest {
    @Test
    public void swipingPastTheLastPageOpensTheMainTab() throws Exception {
        TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();
        IntentConfig config = new IntentConfig(app);
        config.getIntent().putExtra("is_new_user", true);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2012116, config));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        NewUserGuideActivity activity = Robolectric.buildActivity(NewUserGuideActivity.class, intent).setup().get();
        RightSlideViewPager pager = activity.getViewPager();
        LoopbackServer.await(() -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2, false);
        LoopbackServer.await(() -> pager.getWidth() > 0);

        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() - 10 - i * 40, y, 0));
        }

        assertTrue(activity.isFinishing());
        Intent mainTab = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), mainTab.getComponent().getClassName());
        assertEquals(1, mainTab.getIntExtra(MainTabActivityConfig.TARGET_TAB, -1));
        assertTrue(mainTab.getBooleanExtra(MainTabActivityConfig.IS_NEW_USER, false));
    }
}
