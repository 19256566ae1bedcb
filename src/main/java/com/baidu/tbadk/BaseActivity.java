package com.baidu.tbadk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.core.LayoutMode;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Base of the app's screens: a page context whose listeners and pending replies end with the
 * activity, a skin (day/night) hook called on create and whenever the skin has changed, and a
 * click hook for the views that take the activity as their listener.
 */
public class BaseActivity<T> extends Activity implements View.OnClickListener {
    private TbPageContext<T> pageContext;
    private int skinType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getPageContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int current = TbadkCoreApplication.getInst().getSkinType();
        if (current != this.skinType) {
            this.skinType = current;
            onChangeSkinType(current);
        }
    }

    @Override
    protected void onDestroy() {
        getPageContext().destroy();
        super.onDestroy();
    }

    protected void onChangeSkinType(int skinType) {
    }

    @Override
    public void onClick(View v) {
    }

    @SuppressWarnings("unchecked")
    public TbPageContext<T> getPageContext() {
        if (this.pageContext == null) {
            this.pageContext = new TbPageContext<>(this, (T) this);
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
