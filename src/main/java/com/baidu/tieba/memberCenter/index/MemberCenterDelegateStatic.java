/*
 * Declares the member-center main tab, offered only when the MEMBER_CENTER_TAB_AVAILABLE flag is
 * true. On class load it registers a listener at priority 11 and, while isAdded is false,
 * dispatches a custom message. createTabItem supplies the fragment, type, title and icon, and
 * createTabIndicator builds the indicator with a hidden red-tip image. onAdd marks the tab as
 * added and registers an update listener bound to this delegate; onRemove unregisters it and drops
 * the tip view.
 */
package com.baidu.tieba.memberCenter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tbadk.mainTab.FragmentTabIndicator;
import com.baidu.tbadk.mainTab.TabDelegate;
import com.baidu.tbadk.mainTab.TabItem;
import com.baidu.tieba.R;

/**
 * 会员中心入口
 */
public class MemberCenterDelegateStatic extends TabDelegate {

    /**
     * Package-visible tip image, created hidden in createTabIndicator and set to null in onRemove.
     */
    ImageView redTipView;
    private CustomMessageListener memberListener;
    /**
     * Static, so the added state is shared by all instances of this delegate.
     */
    private static boolean isAdded = false;

    @Override
    public boolean isAvailable() {
        return MainTabActivityConfig.MEMBER_CENTER_TAB_AVAILABLE;
    }

    public TabItem createTabItem() {
        TabItem tabItem = new TabItem();
        tabItem.fragment = new MemberCenterFragment();
        tabItem.type = 14;
        tabItem.textResId = R.string.tab_title_member;
        tabItem.drawableResId = R.drawable.s_tabbar_icon_three_bg;
        return tabItem;
    }

    /**
     * 初始化
     */
    static {
        CustomMessageListener bannerListener = new MemberCenterTabInitListener(2007002);
        bannerListener.setPriority(11);
        MessageManager.getInstance().registerListener(bannerListener);
        // The cache message is dispatched only while no instance has been added.
        if (!isAdded) {
            CustomResponsedMessage cacheMessage = new CustomResponsedMessage(2007013);
            MessageManager.getInstance().dispatchResponsedMessage(cacheMessage);
        }
    }

    /**
     * 创建tab
     */
    @Override
    public FragmentTabIndicator createTabIndicator(Context context) {
        // Assigns the inherited indicator field, so the base class sees the same indicator that is
        // returned.
        tabIndicator = (FragmentTabIndicator) LayoutInflater.from(context).inflate(R.layout.fragmenttabindicator, null);
        redTipView = new ImageView(context);
        FragmentTabIndicator.TipInfo tabIndicatorRedTip = new FragmentTabIndicator.TipInfo();
        tabIndicatorRedTip.view = redTipView;
        tabIndicatorRedTip.indicator = tabIndicator;
        tabIndicatorRedTip.drawableResId = R.drawable.icon_news_down_bar_one;
        tabIndicatorRedTip.offsetX = DisplayUtils.dip2px(context, 3.0f);
        redTipView.setVisibility(View.GONE);
        // The string key identifies this tip on the indicator.
        tabIndicator.addTip("member_center_red_tip", tabIndicatorRedTip);
        return tabIndicator;
    }


    @Override
    public void onAdd() {
        super.onAdd();
        isAdded = true;

        // The update listener receives this delegate, which gives it access to the tab and its tip
        // view.
        memberListener = new MemberCenterUpdateListener(this, 2016459);
        memberListener.setPriority(11);
        MessageManager.getInstance().registerListener(memberListener);
    }


    @Override
    public void onRemove() {
        super.onRemove();
        redTipView = null;
        // Unregisters the same listener instance that onAdd registered.
        MessageManager.getInstance().unRegisterListener(memberListener);
    }

}
