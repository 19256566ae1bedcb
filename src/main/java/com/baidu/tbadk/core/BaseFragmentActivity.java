package com.baidu.tbadk.core;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.TbPageContext;

/**
 * The fragment-hosting twin of BaseActivity: a page context whose listeners and pending replies end with the
 * activity, and a skin (day/night) hook called on create and whenever the skin has changed.
 */
public class BaseFragmentActivity extends FragmentActivity {
    private TbPageContext<BaseFragmentActivity> pageContext;
    /**
     * -1 matches no skin, so the first onResume calls onChangeSkinType.
     */
    private int skinType = -1;
    private boolean swipeBackEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, which restores fragments, so every user shares one
        // context and id.
        getPageContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a skin changed on another screen reaches this one when it is
        // shown again.
        int current = TbadkCoreApplication.getInst().getSkinType();
        if (current != this.skinType) {
            this.skinType = current;
            onChangeSkinType(current);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the listeners and pending messages tagged with this page, including those
        // registered by its fragments, before the activity is torn down.
        getPageContext().destroy();
        super.onDestroy();
    }

    protected void onChangeSkinType(int skinType) {
    }

    /** Whether a swipe from the left edge may close the page; pages that own horizontal swipes turn it off. */
    public void setSwipeBackEnabled(boolean enabled) {
        this.swipeBackEnabled = enabled;
    }

    @SuppressWarnings("unchecked")
    public TbPageContext<BaseFragmentActivity> getPageContext() {
        // Created lazily, so whichever comes first, onCreate or a fragment's call, gets the same
        // context.
        if (this.pageContext == null) {
            this.pageContext = new TbPageContext<>(this, this);
        }
        return this.pageContext;
    }

    public LayoutMode getLayoutMode() {
        return getPageContext().getLayoutMode();
    }

    public BdUniqueId getUniqueId() {
        return getPageContext().getUniqueId();
    }

    public void sendMessage(Message<?> message) {
        getPageContext().sendMessage(message);
    }

    public void registerListener(MessageListener<?> listener) {
        getPageContext().registerListener(listener);
    }

    public void registerListener(int cmd, MessageListener<?> listener) {
        getPageContext().registerListener(cmd, listener);
    }

    public void showToast(String text) {
        getPageContext().showToast(text);
    }

    public void showToast(int resId) {
        getPageContext().showToast(resId);
    }
}
