package com.baidu.tbadk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.core.LayoutMode;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tieba.R;

/**
 * Base of the app's screens: a page context whose listeners and pending replies end with the
 * activity, a skin (day/night) hook called on create and whenever the skin has changed, and a
 * click hook for the views (and item click hook for the lists) that take the activity as their
 * listener. It also lays a progress bar, a loading view or a net-refresh view (text and a
 * refresh button that calls onNetRefreshButtonClicked) over the screen.
 */
public class BaseActivity<T> extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Every post still pending is dropped in onDestroy.
     */
    protected final Handler mHandler = new Handler();
    private TbPageContext<T> pageContext;
    /**
     * -1 matches no skin, so the first onResume always calls onChangeSkinType.
     */
    private int skinType = -1;
    private LinearLayout loadingView;
    private LinearLayout netRefreshView;
    private View progressBar;
    private int netRefreshTopMargin;
    private boolean addSwipeBackLayout;
    private boolean swipeBackEnabled;
    /**
     * -1 means the current gesture did not start at the left edge.
     */
    private float swipeDownX = -1;
    private ListMenuDialog listMenu;
    private android.app.ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates the page context before super.onCreate, so everything run from there shares this
        // one context and its id.
        getPageContext();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. A subclass that overrides enterExitAnimation sets the opening
        // transition here.
        enterExitAnimation();
    }

    /** The transition the screen opens with. */
    public void enterExitAnimation() {
        ActivityPendingTransitionFactory.enterExitAnimation(getPageContext(), 1);
    }

    /** The transition the screen closes with; finish plays it. */
    public void closeAnimation() {
        ActivityPendingTransitionFactory.closeAnimation(getPageContext(), 1);
    }

    @Override
    public void finish() {
        // The override must come after super.finish to affect the closing transition.
        super.finish();
        closeAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a skin change made on another screen reaches this one when
        // it is shown again.
        int current = TbadkCoreApplication.getInst().getSkinType();
        if (current != this.skinType) {
            this.skinType = current;
            onChangeSkinType(current);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops this page's listeners and queued replies before the activity goes, so no reply
        // reaches a destroyed screen.
        getPageContext().destroy();
        // null removes every pending callback, including keyboard requests from
        // ShowSoftKeyPadDelay.
        this.mHandler.removeCallbacksAndMessages(null);
        // Runs before super.onDestroy, while the views still exist.
        onResourceRecycle();
        super.onDestroy();
    }

    protected void onChangeSkinType(int skinType) {
    }

    /** Called on destroy, for the screen to let go of what its views hold. */
    protected void onResourceRecycle() {
    }

    @Override
    public void onClick(View v) {
    }

    public Activity getActivity() {
        return this;
    }

    /** Lets a swipe from the left edge close the page (with setSwipeBackEnabled(true)). */
    public void setIsAddSwipeBackLayout(boolean add) {
        this.addSwipeBackLayout = add;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        this.swipeBackEnabled = enabled;
    }

    /** Lays the page under a see-through status bar. */
    public void setUseStyleImmersiveSticky(boolean immersive) {
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.addSwipeBackLayout && this.swipeBackEnabled) {
            // The edge zone and the swipe distance both scale with the window width.
            int width = getWindow().getDecorView().getWidth();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: in a 1080 px wide window, a swipe must start left of 54 px and end more
                // than 360 px to the right of its start to close the page.
                this.swipeDownX = ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && this.swipeDownX >= 0 && ev.getX() - this.swipeDownX > width / 3f) {
                finish();
                // The up event is consumed, so the view under the finger sees no click.
                return true;
            }
        }
        // All other events, including every move of an edge swipe, reach the views as usual.
        return super.dispatchTouchEvent(ev);
    }

    /** Hook for the lists that take the activity as their item click listener. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @SuppressWarnings("unchecked")
    public TbPageContext<T> getPageContext() {
        if (this.pageContext == null) {
            // getOrignalPage returns this activity typed as T. The cast is unchecked, so a T the
            // activity is not fails only where the result is used.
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

    /** The second argument asks for the toast at the screen's top; it shows where toasts show. */
    public void showToast(String text, boolean atTop) {
        showToast(text);
    }

    public void showToast(int resId, boolean atTop) {
        showToast(resId);
    }

    /** Shows the keyboard on the input after the delay, in milliseconds. */
    public void ShowSoftKeyPadDelay(View input, int delayMillis) {
        // Posted on mHandler, so onDestroy cancels a request still waiting. Focus comes first
        // because showSoftInput acts on the focused view.
        this.mHandler.postDelayed(() -> {
            input.requestFocus();
            ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
        }, delayMillis);
    }

    /** Lets go of what the screen holds in memory before a step that needs much of it. */
    public void releaseResouce() {
    }

    /** Makes the screen's list menu with the items and their listener. */
    public void createListMenu(String[] items, ListMenuDialog.OnItemClickListener listener) {
        // Each call replaces the previous menu, and showListMenu shows the latest one.
        this.listMenu = new ListMenuDialog(this);
        this.listMenu.setItems(items, listener);
        this.listMenu.create(getPageContext());
    }

    public void showListMenu() {
        // Does nothing until createListMenu has run.
        if (this.listMenu != null) {
            this.listMenu.show();
        }
    }

    public ListMenuDialog getListMenu() {
        return this.listMenu;
    }

    /** Closes the screen. */
    public void closeActivity() {
        finish();
    }

    /** Lets the soft keyboard shrink the screen instead of covering its lower part. */
    public void adjustResizeForSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Whether someone is signed in, as an action for the signed-in user needs. */
    public boolean checkUpIsLogin() {
        return TbadkCoreApplication.isLogin();
    }

    public void showProgressBar() {
        // The bar is added at most once, so a second call while it is shown does nothing.
        if (this.progressBar == null) {
            this.progressBar = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(this.progressBar,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void hideProgressBar() {
        if (this.progressBar != null) {
            ((ViewGroup) this.progressBar.getParent()).removeView(this.progressBar);
            // Clearing the field lets the next showProgressBar build a new bar.
            this.progressBar = null;
        }
    }

    /** Shows a waiting dialog with the text; the listener (may be null) hears when the user cancels it. */
    public void showLoadingDialog(String text, android.content.DialogInterface.OnCancelListener cancelListener) {
        // One dialog is reused, so a later call replaces both the text and the cancel listener.
        if (this.loadingDialog == null) {
            this.loadingDialog = new android.app.ProgressDialog(this);
        }
        this.loadingDialog.setMessage(text);
        this.loadingDialog.setOnCancelListener(cancelListener);
        com.baidu.adp.lib.dialog.DialogUtil.showDialog(this.loadingDialog, this);
    }

    public void closeLoadingDialog() {
        com.baidu.adp.lib.dialog.DialogUtil.dismissDialog(this.loadingDialog, this);
    }

    public void showLoadingView(View root) {
        showLoadingView(root, true);
    }

    /** Shows a progress indicator over the given root (a ViewGroup), centred or at its top. */
    public void showLoadingView(View root, boolean center) {
        // Built once, then moved between roots by showOver.
        if (this.loadingView == null) {
            this.loadingView = new LinearLayout(this);
            this.loadingView.addView(new ProgressBar(this));
        }
        showOver(root, this.loadingView, center);
    }

    public void hideLoadingView(View root) {
        removeFrom(root, this.loadingView);
    }

    /** Shows the text and a refresh button over the root; the button calls onNetRefreshButtonClicked. */
    public void showNetRefreshView(View root, String text, boolean center) {
        if (this.netRefreshView == null) {
            this.netRefreshView = new LinearLayout(this);
            this.netRefreshView.setOrientation(LinearLayout.VERTICAL);
            // The text view must stay the first child, because the text is set below by index 0.
            this.netRefreshView.addView(new TextView(this));
            Button button = new Button(this);
            button.setText(R.string.net_refresh_button);
            button.setOnClickListener(v -> onNetRefreshButtonClicked());
            this.netRefreshView.addView(button);
        }
        ((TextView) this.netRefreshView.getChildAt(0)).setText(text);
        // Applied as top padding on every show, so a margin set later takes effect at the next
        // show.
        this.netRefreshView.setPadding(0, this.netRefreshTopMargin, 0, 0);
        showOver(root, this.netRefreshView, center);
    }

    /** Space above the net-refresh view's text. */
    public void setNetRefreshViewTopMargin(int topMargin) {
        this.netRefreshTopMargin = topMargin;
    }

    public void hideNetRefreshView(View root) {
        removeFrom(root, this.netRefreshView);
    }

    /** The refresh button of the net refresh view was pressed. */
    protected void onNetRefreshButtonClicked() {
    }

    private void showOver(View root, LinearLayout view, boolean center) {
        // A root that is not a ViewGroup cannot hold the view, so nothing is shown. A view already
        // on this root is left as is, gravity included.
        if (!(root instanceof ViewGroup) || view.getParent() == root) {
            return;
        }
        // A view can have only one parent and addView would throw IllegalStateException, so the
        // view first leaves its old root.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A centred view fills the root, while a view at the top is only as tall as its content.
        view.setGravity(center ? Gravity.CENTER : Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ((ViewGroup) root).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                center ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static void removeFrom(View root, View view) {
        // Removes the view only from the given root. A view shown over another root stays where it
        // is.
        if (view != null && root instanceof ViewGroup && view.getParent() == root) {
            ((ViewGroup) root).removeView(view);
        }
    }
}
