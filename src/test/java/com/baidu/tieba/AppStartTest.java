/*
 * Robolectric tests of app start-up: one checks that LaunchHelper.startMainTab fires an intent for
 * MainTabActivity carrying the requested tab, the other builds MainTabActivity while a listener
 * adds a tab and checks the tab bar. The second depends on the activity's setup sending its tab
 * list as command 2007002, so the listener must be registered before buildActivity.
 */
package com.baidu.tieba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tbadk.core.launch.LaunchHelper;
import com.baidu.tbadk.mainTab.FragmentTabIndicator;
import com.baidu.tbadk.mainTab.TabDelegate;
import com.baidu.tbadk.mainTab.TabItem;
import com.baidu.tieba.tblauncher.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startLoadsTheStaticsAndTheirCommandsOpenTheMainTab() {
        TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();
        // Checks that the test runner's application is the same object that
        // TbadkCoreApplication.getInst hands out.
        assertSame(app, TbadkCoreApplication.getInst());
        LaunchHelper.startMainTab(app, 1);
        // The activity is not created; Robolectric only records the intent, read here from the
        // application's shadow.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the tab index 1 passed above.
        assertEquals(1, started.getIntExtra(MainTabActivityConfig.TARGET_TAB, -1));
    }

    @Test
    public void mainTabShowsTheTabsThatDelegatesGive() {
        // The data of this command is cast to a mutable List<TabDelegate>, and adding to it is how
        // the test's tab joins the bar.
        CustomMessageListener listener = new CustomMessageListener(2007002) {
            @Override
            @SuppressWarnings("unchecked")
            public void onMessage(CustomResponsedMessage<?> message) {
                ((List<TabDelegate>) message.getData()).add(new TabDelegate() {
                    @Override
                    public TabItem createTabItem() {
                        TabItem item = new TabItem();
                        item.fragment = new Fragment();
                        item.textResId = R.string.app_name;
                        return item;
                    }

                    @Override
                    public FragmentTabIndicator createTabIndicator(Context context) {
                        // Inflated with a null root; the layout's root view must be a
                        // FragmentTabIndicator or the cast fails.
                        return (FragmentTabIndicator) View.inflate(context, R.layout.fragmenttabindicator, null);
                    }
                });
            }
        };
        MessageManager.getInstance().registerListener(listener);
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Unregistered right after setup, so later sends of the command on the shared
        // MessageManager no longer get the extra tab.
        MessageManager.getInstance().unRegisterListener(listener);
        LinearLayout bar = activity.findViewById(R.id.main_tab_bar);
        assertEquals(2, bar.getChildCount()); // the member-center tab and the test's
        assertTrue(bar.getChildAt(0).isSelected());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content));
    }
}
