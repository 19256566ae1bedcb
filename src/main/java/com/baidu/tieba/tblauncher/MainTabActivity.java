package com.baidu.tieba.tblauncher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.hao123sdk.module.floating.FloatingManager;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tbadk.mainTab.FragmentTabIndicator;
import com.baidu.tbadk.mainTab.TabDelegate;
import com.baidu.tbadk.mainTab.TabItem;
import com.baidu.tieba.R;

import java.util.ArrayList;

/**
 * The launcher: the app's main tab. It asks the parts of the app for their tabs with
 * CustomResponsedMessage(2007002) carrying its list of TabDelegates, shows a button for each
 * available one, and the page of the tab that the target-tab extra names (else the first).
 */
public class MainTabActivity extends BaseFragmentActivity {
    private final ArrayList<TabDelegate> delegates = new ArrayList<>();
    private final ArrayList<TabItem> items = new ArrayList<>();
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintabs_activity);
        // The floating window runs while it is switched on (it is on until the user closes it).
        FloatingManager.openFloating(this, false);
        this.tabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        ArrayList<TabDelegate> offered = new ArrayList<>();
        // The list is read right after dispatch returns, so only tabs added during it are shown.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2007002, offered));
        // With no extra, target is -1 and shown stays 0, the first tab, unless a tab's type is -1.
        int target = getIntent().getIntExtra(MainTabActivityConfig.TARGET_TAB, -1);
        int shown = 0;
        for (TabDelegate delegate : offered) {
            if (!delegate.isAvailable()) {
                continue;
            }
            TabItem item = delegate.createTabItem();
            FragmentTabIndicator indicator = delegate.createTabIndicator(this);
            indicator.setTab(item.textResId, item.drawableResId);
            // index is the tab's position among shown tabs, taken before the add, so the click and
            // the child view agree; unavailable tabs take none.
            int index = this.items.size();
            indicator.setOnClickListener(v -> showTab(index));
            this.tabBar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            this.delegates.add(delegate);
            this.items.add(item);
            delegate.onAdd();
            // If several tabs share the target type, the last one wins.
            if (item.type == target) {
                shown = index;
            }
        }
        ((TextView) findViewById(R.id.main_tab_empty)).setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
        // With no available tab, the empty text shows and no fragment is placed.
        if (!this.items.isEmpty()) {
            showTab(shown);
        }
    }

    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_tab_content, this.items.get(index).fragment).commit();
        // Child i of the bar is tab i, since tabs are added only here, in order.
        for (int i = 0; i < this.tabBar.getChildCount(); i++) {
            this.tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    protected void onDestroy() {
        // Only tabs that got onAdd get onRemove.
        for (TabDelegate delegate : this.delegates) {
            delegate.onRemove();
        }
        super.onDestroy();
    }
}
