/*
 * Shows a centred network-error text while NetworkUtils reports no network, and hides it
 * otherwise. It listens for the platform's connectivity broadcasts only while attached to a
 * window. Each broadcast calls update, which re-reads the state, sets the visibility and passes
 * the result to the listeners added through addNetworkChangeListener. The starting visibility is
 * set once in the constructor, so a change that happens while the view is detached shows only
 * after the next broadcast.
 */
package com.baidu.tbadk.core.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar that shows while the device has no network; its listeners hear when the network comes
 * and goes.
 */
public class NoNetworkView extends TextView {
    /**
     * Listeners are kept in the order they were added and are never removed here; a listener added
     * twice is called twice for each change.
     */
    private final List<NetworkChangeListener> listeners = new ArrayList<>();
    /**
     * The intent's extras are ignored, so every connectivity broadcast leads to a fresh
     * NetworkUtils check.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public interface NetworkChangeListener {
        void onNetworkChange(boolean isConnected);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.neterror);
        setGravity(Gravity.CENTER);
        setVisibility(NetworkUtils.isNetOk() ? GONE : VISIBLE);
    }

    public void addNetworkChangeListener(NetworkChangeListener listener) {
        this.listeners.add(listener);
    }

    private void update() {
        boolean connected = NetworkUtils.isNetOk();
        setVisibility(connected ? GONE : VISIBLE);
        // Iterating over a copy lets a listener add listeners during its callback without a
        // ConcurrentModificationException; a listener added that way is first called on the next
        // change.
        for (NetworkChangeListener listener : new ArrayList<>(this.listeners)) {
            listener.onNetworkChange(connected);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here must stay paired with the unregistration in onDetachedFromWindow, on
        // the same context and receiver object.
        getContext().registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.receiver);
        super.onDetachedFromWindow();
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        SkinManager.setViewTextColor(this, R.color.cp_cont_b, 1, skinType);
        setBackgroundColor(getResources().getColor(SkinManager.getSkinResId(R.color.cp_bg_line_e, skinType), null));
    }
}
