/*
 * Wraps each layout given by resource ID in a vertical column under a navigation bar with a back
 * button, and keeps the bar's colours in step with the skin; navigationBar stays null until
 * setContentView(int) runs.
 */
package com.baidu.tieba.selectpoi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;

/**
 * A screen with a navigation bar (a back button and room for a title and controls) over the
 * layout given to setContentView.
 */
public class NavigationBarActivity extends BaseActivity<NavigationBarActivity> {
    protected NavigationBar navigationBar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.navigationBar = new NavigationBar(this, null);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        // The bar gets the fixed navigation-bar height, while the content below gets height 0 with
        // weight 1, so it takes all the remaining space.
        root.addView(this.navigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.navigation_bar_height)));
        // Inflating against root without attaching reads the layout's root attributes as
        // LinearLayout params; addView then replaces them.
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // Guards skin changes that arrive before any layout is set.
        if (this.navigationBar != null) {
            this.navigationBar.onChangeSkinType(getPageContext(), skinType);
        }
    }
}
