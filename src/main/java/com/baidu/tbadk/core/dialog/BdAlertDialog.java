/*
 * Builds and shows a modal alert from a layout that the constructor inflates once. The setters
 * only store values in fields. create copies those values into the views a single time, applies
 * the night skin, hides the empty parts and lays out the buttons. show builds a platform
 * AlertDialog on its first call, puts the root view in its window and reuses that dialog on later
 * calls. A button click only calls the caller's listener, so a listener that wants the dialog
 * closed must call dismiss itself.
 */
package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.base.BasePageContext;
import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.ViewHelper;
import com.baidu.tieba.AppResources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's alert dialog: an optional title, icon, message, custom content and up to three
 * buttons. Call the setters, then create, then show. create fills the views only on its first
 * call, so setters used after that never reach the screen.
 */
public class BdAlertDialog {
    /**
     * Supplies the resources for the string setters, the context for building the AlertDialog and
     * the screen density for dip conversion.
     */
    protected final Activity mActivity;
    /**
     * Inflated without a parent, so its own layout params are not applied until it becomes the
     * window content on the first show.
     */
    private final ViewGroup mRootView;
    private String mTitle = null;
    private String mMessage = null;
    /**
     * -1 means no gravity was chosen; the first show replaces it with 17 before applying it to the
     * window.
     */
    private int gravity = -1;
    /**
     * -1 means no icon, and create then hides the icon view.
     */
    private int iconResId = -1;
    /**
     * Both of these defaults apply only to the positive button; create leaves the negative and
     * neutral buttons unstyled.
     */
    private int buttonBgResId = AppResources.ResDrawable.btn_blue_bg;
    private int buttonTextColor = AppResources.ColorRes.cp_cont_g;
    private String negativeText = null;
    private String positiveText = null;
    private String neutralText = null;
    private OnClickListener negativeListener = null;
    private OnClickListener positiveListener = null;
    private OnClickListener neutralListener = null;
    private AlertDialog dialog = null;
    /**
     * Set by create and checked by showInternal, which throws while it is still false.
     */
    private boolean created = false;
    private DialogInterface.OnKeyListener keyListener = null;
    private DialogInterface.OnCancelListener cancelListener = null;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelable = true;
    private View mContentView = null;

    /**
     * Receives the whole dialog, so a handler can dismiss it or read its state.
     */
    public interface OnClickListener {
        void onClick(BdAlertDialog bdAlertDialog);
    }

    public BdAlertDialog(Activity activity) {
        this.mActivity = activity;
        this.mRootView = (ViewGroup) LayoutInflater.from(activity).inflate(AppResources.ResLayout.dialog_icon_bdalert, null);
    }

    public BdAlertDialog setIconResId(int resId) {
        this.iconResId = resId;
        return this;
    }

    public BdAlertDialog setButtonBgResId(int resId) {
        this.buttonBgResId = resId;
        return this;
    }

    public BdAlertDialog setButtonTextColor(int resId) {
        this.buttonTextColor = resId;
        return this;
    }

    public BdAlertDialog setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        return this;
    }

    /**
     * Does nothing when no activity was given. The setters below that take a string resource
     * follow the same rule, and then both text and listener stay unchanged.
     */
    public BdAlertDialog setMessage(int resId) {
        if (this.mActivity != null) {
            this.mMessage = this.mActivity.getResources().getString(resId);
        }
        return this;
    }

    public BdAlertDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public BdAlertDialog setTitle(int resId) {
        if (this.mActivity != null) {
            this.mTitle = this.mActivity.getResources().getString(resId);
        }
        return this;
    }

    public BdAlertDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public BdAlertDialog setPositiveButton(int resId, OnClickListener listener) {
        if (this.mActivity != null) {
            this.positiveText = this.mActivity.getResources().getString(resId);
            this.positiveListener = listener;
        }
        return this;
    }

    public BdAlertDialog setPositiveButton(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Resolves the string and delegates to the String overload, so both overloads keep the same
     * storage rule.
     */
    public BdAlertDialog setNegativeButton(int resId, OnClickListener listener) {
        if (this.mActivity != null) {
            setNegativeButton(this.mActivity.getResources().getString(resId), listener);
        }
        return this;
    }

    /**
     * A null or empty text keeps this button hidden in create, even when a listener is given.
     */
    public BdAlertDialog setNegativeButton(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /** Told when the dialog is cancelled (back key or a touch outside). */
    public BdAlertDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** Whether the back key closes the dialog. */
    public BdAlertDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BdAlertDialog setCancelableOnTouchOutside(boolean cancel) {
        this.cancelableOnTouchOutside = cancel;
        return this;
    }

    /**
     * The page context is used only for skinning; any other context, or null, skips the skin step
     * and builds the rest of the views.
     */
    public BdAlertDialog create(BasePageContext pageContext) {
        if (!this.created) {
            // The flag is set before any view work, so a repeated create returns at once and
            // leaves the views as first built.
            this.created = true;
            applySkin(pageContext);
            TextView titleView = (TextView) this.mRootView.findViewById(AppResources.ResId.title);
            LinearLayout contentView = (LinearLayout) this.mRootView.findViewById(AppResources.ResId.content);
            ImageView iconView = (ImageView) this.mRootView.findViewById(AppResources.ResId.bdalert_icon);
            TextView messageView = (TextView) this.mRootView.findViewById(AppResources.ResId.message);
            Button positiveButton = (Button) this.mRootView.findViewById(AppResources.ResId.yes);
            SkinManager.setBackgroundResource(positiveButton, this.buttonBgResId);
            SkinManager.setViewTextColor(positiveButton, this.buttonTextColor, 3);
            Button negativeButton = (Button) this.mRootView.findViewById(AppResources.ResId.no);
            Button neutralButton = (Button) this.mRootView.findViewById(AppResources.ResId.cancel);
            // Each flag turns true only when that button has non-empty text, and layoutButtons
            // uses the flags to decide what to show.
            boolean positiveButtonAvailable = false;
            boolean negativeButtonAvailable = false;
            boolean neutralButtonAvailable = false;
            // An empty title hides the title view entirely instead of showing a blank line.
            if (!TextUtils.isEmpty(this.mTitle)) {
                titleView.setText(this.mTitle);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // A custom view replaces every child of the content layout, not just the message.
            if (this.mContentView != null) {
                contentView.removeAllViews();
                contentView.addView(this.mContentView);
            }
            if (this.iconResId != -1) {
                SkinManager.setImageResource(iconView, this.iconResId);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            // An empty message leaves the message view with whatever text the layout holds, and
            // the view stays visible.
            if (!TextUtils.isEmpty(this.mMessage)) {
                messageView.setText(this.mMessage);
            }
            // A button with text but no listener is still shown, only without a click handler.
            if (!TextUtils.isEmpty(this.positiveText)) {
                positiveButtonAvailable = true;
                positiveButton.setText(this.positiveText);
                if (this.positiveListener != null) {
                    positiveButton.setOnClickListener(new DialogButtonClickListener(this.positiveListener));
                }
            }
            if (!TextUtils.isEmpty(this.negativeText)) {
                negativeButtonAvailable = true;
                negativeButton.setText(this.negativeText);
                if (this.negativeListener != null) {
                    negativeButton.setOnClickListener(new DialogButtonClickListener(this.negativeListener));
                }
            }
            // The neutral button follows the same rule as the other two: it appears only when
            // neutralText is non-empty.
            if (!TextUtils.isEmpty(this.neutralText)) {
                neutralButtonAvailable = true;
                neutralButton.setText(this.neutralText);
                if (this.neutralListener != null) {
                    neutralButton.setOnClickListener(new DialogButtonClickListener(this.neutralListener));
                }
            }
            layoutButtons(positiveButtonAvailable, negativeButtonAvailable, neutralButtonAvailable, positiveButton, negativeButton, neutralButton);
        }
        return this;
    }

    /**
     * Night mode is on only when the app's skin type is 1; the layout mode then restyles the whole
     * root view tree.
     */
    private void applySkin(BasePageContext page) {
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        if (page instanceof TbPageContext) {
            ((TbPageContext) page).getLayoutMode().setNightMode(skinType == 1);
            ((TbPageContext) page).getLayoutMode().onModeChanged(this.mRootView);
        }
    }

    /**
     * Adapts a View click to the dialog's own listener type by passing the enclosing
     * BdAlertDialog.
     */
    private class DialogButtonClickListener implements View.OnClickListener {
        private final OnClickListener listener;

        public DialogButtonClickListener(OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                this.listener.onClick(BdAlertDialog.this);
            }
        }
    }

    // Buttons are laid out in the order negative, positive, neutral; hidden ones are skipped.
    private void layoutButtons(boolean positiveButtonAvailable, boolean negativeButtonAvailable, boolean neutralButtonAvailable, Button positiveButton, Button negativeButton, Button neutralButton) {
        // Example: with only positive and negative set, the list is [negative, positive], so
        // negative gets right margin 20 and positive gets 0.
        List<Button> available = new ArrayList<>();
        boolean[] buttons_available = {negativeButtonAvailable, positiveButtonAvailable, neutralButtonAvailable};
        Button[] buttons = {negativeButton, positiveButton, neutralButton};
        // Buttons without text are set to GONE, so they take up no room in the row.
        for (int i = 0; i < 3; i++) {
            if (buttons_available[i]) {
                available.add(buttons[i]);
                buttons[i].setVisibility(View.VISIBLE);
            } else {
                buttons[i].setVisibility(View.GONE);
            }
        }
        // Every button but the last gets a 20 gap on its right, so gaps appear only between
        // buttons; each count is handled by its own block.
        if (available.size() == 3) {
            for (int i2 = 0; i2 < 3; i2++) {
                setButtonLayout(available.get(i2), 0, i2 == 2 ? 0 : 20);
            }
        }
        if (available.size() == 2) {
            for (int i3 = 0; i3 < 2; i3++) {
                setButtonLayout(available.get(i3), 0, i3 == 1 ? 0 : 20);
            }
        }
        if (available.size() == 1) {
            setButtonLayout(available.get(0), 0, 0);
        }
    }

    /**
     * Expects the button's params to be LinearLayout.LayoutParams; any other kind makes the cast
     * throw.
     */
    private void setButtonLayout(Button button, int width, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        // The width passes through dipToPx, but the margin is stored as raw pixels. A width of 0
        // with weight 1 lets the visible buttons share the row equally.
        layoutParams.width = dipToPx(this.mActivity, width);
        layoutParams.rightMargin = rightMargin;
        layoutParams.weight = 1.0f;
        button.setLayoutParams(layoutParams);
    }

    /**
     * Throws unless create ran first. The AlertDialog is built on the first show only.
     * Cancelling, touch-outside cancelling and the cancel and key listeners are read at that point, so
     * changing them later has no effect on later shows.
     */
    private BdAlertDialog showInternal(boolean safe) {
        if (!this.created) {
            throw new RuntimeException("Dialog must be created by function create()!");
        }
        // Reuse path: the dialog is shown again without reapplying any settings or the content
        // view.
        if (this.dialog != null) {
            if (safe) {
                DialogUtil.showDialog(this.dialog, this.mActivity);
            } else {
                this.dialog.show();
            }
        } else {
            // Built empty; its window gets the root view only after show has run.
            this.dialog = new AlertDialog.Builder(this.mActivity).create();
            this.dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
            this.dialog.setCancelable(this.cancelable);
            if (this.cancelListener != null) {
                this.dialog.setOnCancelListener(this.cancelListener);
            }
            if (this.keyListener != null) {
                this.dialog.setOnKeyListener(this.keyListener);
            }
            // The dialog is shown before the window is set up, because AlertDialog installs its
            // own content while it is first shown, and that would replace a content view set
            // earlier.
            if (safe) {
                DialogUtil.showDialog(this.dialog, this.mActivity);
            } else {
                this.dialog.show();
            }
            Window window = this.dialog.getWindow();
            if (this.gravity == -1) {
                this.gravity = 17;
            }
            window.setGravity(this.gravity);
            WindowManager.LayoutParams lay = window.getAttributes();
            // Dims the screen behind the dialog to half.
            lay.dimAmount = 0.5f;
            window.setAttributes(lay);
            window.addFlags(2);
            window.setLayout(-2, -2);
            window.setContentView(this.mRootView);
            // The anonymous callback cannot assign a local, so it records a found EditText in this
            // holder.
            final AtomicBoolean hasEditText = new AtomicBoolean(false);
            ViewHelper.processAllViewsIn(this.mRootView, false, new ViewHelper.ViewCallback() {
                @Override
                public boolean onViewFound(View view) {
                    if (view instanceof EditText) {
                        hasEditText.set(true);
                        return true;
                    }
                    return false;
                }
            });
            if (hasEditText.get()) {
                // Allow an EditText in the dialog to take focus and bring up the soft keyboard.
                window.clearFlags(131080);
            }
        }
        return this;
    }

    /**
     * Always takes the DialogUtil path, which also receives the activity.
     */
    public BdAlertDialog show() {
        return showInternal(true);
    }

    /**
     * False before the first show, since the AlertDialog does not exist yet.
     */
    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    /**
     * Does nothing before the first show. The AlertDialog is kept, so a later show reuses it.
     */
    public void dismiss() {
        if (this.dialog != null) {
            DialogUtil.dismissDialog(this.dialog, this.mActivity);
        }
    }

    /**
     * Rounds half up: at density 2.0, 20 dip gives 40 + 0.5 = 40.5, which truncates to 40, and 0
     * dip stays 0.
     */
    private int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dipValue * scale) + 0.5f);
    }
}
