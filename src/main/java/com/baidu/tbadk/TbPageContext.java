package com.baidu.tbadk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BdPageContext;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.core.LayoutMode;

/**
 * What a page (an activity) offers the code it hosts: its activity, its unique tag, and message
 * sending and listening under that tag, so that the page's listeners go away with it.
 */
public class TbPageContext<T> implements BdPageContext<T>, com.baidu.tbadk.core.PageContext {
    private final Activity activity;
    private final T orignalPage;
    /**
     * Generated once per page. It tags messages and listeners, so destroy removes exactly this
     * page's.
     */
    private final BdUniqueId uniqueId = BdUniqueId.gen();
    private final LayoutMode layoutMode = new LayoutMode();

    public TbPageContext(Activity activity, T orignalPage) {
        this.activity = activity;
        this.orignalPage = orignalPage;
    }

    public Activity getPageActivity() {
        return this.activity;
    }

    public T getOrignalPage() {
        return this.orignalPage;
    }

    public Context getContext() {
        return this.activity;
    }

    public BdUniqueId getUniqueId() {
        return this.uniqueId;
    }

    public LayoutMode getLayoutMode() {
        return this.layoutMode;
    }

    public Resources getResources() {
        return this.activity.getResources();
    }

    public String getString(int resId) {
        return this.activity.getString(resId);
    }

    public void showToast(String text) {
        Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /** Sends a message tagged with this page, unless it already has a tag. */
    public void sendMessage(Message<?> message) {
        // A null message is ignored.
        if (message == null) {
            return;
        }
        // An existing tag is kept, so a message tagged for another page stays tied to that page's
        // lifetime.
        if (message.getTag() == null) {
            message.setTag(this.uniqueId);
        }
        MessageManager.getInstance().sendMessage(message);
    }

    public void registerListener(MessageListener<?> listener) {
        // A listener already tagged elsewhere keeps its tag, so this page's destroy does not
        // remove it.
        if (listener != null && listener.getTag() == null) {
            listener.setTag(this.uniqueId);
        }
        MessageManager.getInstance().registerListener(listener);
    }

    public void registerListener(int cmd, MessageListener<?> listener) {
        if (listener != null && listener.getTag() == null) {
            listener.setTag(this.uniqueId);
        }
        MessageManager.getInstance().registerListener(cmd, listener);
    }

    /** Called when the page is destroyed: its listeners and its replies still to come go away. */
    public void destroy() {
        // Listeners first, then queued messages, both matched by this page's id.
        MessageManager.getInstance().unRegisterListener(this.uniqueId);
        MessageManager.getInstance().removeMessage(this.uniqueId);
    }
}
