/*
 * Shows a screen where the user writes a short message of up to 30 characters and sends a request
 * to join a group over the socket channel. onCreate reads the intent extras, builds the text
 * watcher and click listener, inflates the views and wires them to those listeners, then fills in
 * the join-limit line. Tapping send builds a RequestJoinGroupMessage and disables the button until
 * a response arrives. The response listener for command 103110 re-enables send and shows a toast
 * on error, or updates the group setting cache and closes the screen on success. That listener is
 * registered in onResume and unregistered in onPause, so a response that arrives while the screen
 * is paused is not handled here.
 */
package com.baidu.tieba.im.groupInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.atomData.ApplyJoinGroupActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.AppResources;

public class ApplyJoinGroupActivity extends BaseActivity<ApplyJoinGroupActivity> {
    /**
     * Both counts come from the intent and default to 0; when both are 0 the join-limit line is
     * left empty and hidden.
     */
    int alreadyJoinCount;
    int canJoinCount;
    View contentView;
    EditText contentEdit;
    View.OnClickListener clickListener;
    /**
     * Never null after initData; it is the text the edit box starts with.
     */
    String defaultUserMsg;
    /**
     * Kept as a string and parsed to an int only when the request is sent.
     */
    String groupID;
    long inviteUserId;
    int joinType;
    Button agreeButton;
    Button disagreeButton;
    TextWatcher textWatcher;
    TextView addLimitView;
    TextView wordCountView;
    View backButton;
    TextView sendButton;
    private NavigationBar mNavigationBar = null;
    /**
     * Handles only responses of type ResponseJoinGroupMessage on command 103110; it ignores null
     * and other types.
     */
    private com.baidu.adp.framework.listener.SocketMessageListener joinGroupListener = new com.baidu.adp.framework.listener.SocketMessageListener(103110) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            if (socketResponsedMessage != null && (socketResponsedMessage instanceof ResponseJoinGroupMessage)) {
                ResponseJoinGroupMessage responseJoinGroupMessage = (ResponseJoinGroupMessage) socketResponsedMessage;
                int error = responseJoinGroupMessage.getError();
                String errorString = responseJoinGroupMessage.getErrorString();
                // On failure the send button is re-enabled so the user can retry, and the server's
                // text is shown, or a generic failure string when the server sent none.
                if (responseJoinGroupMessage.getError() != 0) {
                    if (TextUtils.isEmpty(errorString)) {
                        errorString = ApplyJoinGroupActivity.this.getPageContext().getString(AppResources.string.group_apply_fail);
                    }
                    ApplyJoinGroupActivity.this.sendButton.setEnabled(true);
                    ApplyJoinGroupActivity.this.showToast(errorString);
                    return;
                }
                // On success the server's text is also preferred, with a generic success string as
                // the fallback.
                if (TextUtils.isEmpty(errorString)) {
                    errorString = ApplyJoinGroupActivity.this.getPageContext().getString(AppResources.string.group_apply_succ);
                }
                ApplyJoinGroupActivity.this.showToast(errorString, false);
                if (error == 0) {
                    // Records the group's setting for the current account in the cache before the
                    // screen closes.
                    com.baidu.tieba.im.settingcache.GroupSettingCache.getInstance().updateSetting(TbadkApplication.getCurrentAccount(), ApplyJoinGroupActivity.this.groupID, true, null);
                    ApplyJoinGroupActivity.this.finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The order matters: initData must run first because initView reads defaultUserMsg, and
        // initListener must run before initView because initView attaches textWatcher and
        // clickListener, which would otherwise still be null. refreshLimitInfo needs addLimitView,
        // which initView creates.
        initData();
        initListener();
        initView();
        refreshLimitInfo();
    }

    private void refreshLimitInfo() {
        updateJoinLimitText();
    }

    private void updateJoinLimitText() {
        // initView set this view to GONE, so returning here keeps it hidden.
        if (this.canJoinCount == 0 && this.alreadyJoinCount == 0) {
            this.addLimitView.setText("");
            return;
        }
        // Builds str1, the joined count, str3, the allowed count and str5 in that order. For
        // example, with 3 joined and 5 allowed, "3" and "5" are shown in color 10047 and the
        // surrounding text in 10106.
        String string = getPageContext().getString(AppResources.string.group_join_limit_str1);
        String valueOf = String.valueOf(this.alreadyJoinCount);
        String string2 = getPageContext().getString(AppResources.string.group_join_limit_str3);
        String valueOf2 = String.valueOf(this.canJoinCount);
        String string3 = getPageContext().getString(AppResources.string.group_join_limit_str5);
        int i = AppResources.color.common_color_10047;
        int i2 = AppResources.color.common_color_10106;
        SpannableString colorText = colorText(valueOf, SkinManager.getColor(i));
        SpannableString colorText2 = colorText(valueOf2, SkinManager.getColor(i));
        SkinManager.setViewTextColor(this.addLimitView, i2, 1);
        // append adds to the existing text, so the view is cleared first; otherwise a second call
        // would duplicate the whole line.
        this.addLimitView.setText("");
        this.addLimitView.append(string);
        this.addLimitView.append(colorText);
        this.addLimitView.append(string2);
        this.addLimitView.append(colorText2);
        this.addLimitView.append(string3);
        this.addLimitView.setVisibility(View.VISIBLE);
    }

    /**
     * Colors the whole string with one foreground span; i is a resolved color value, not a
     * resource id.
     */
    public static SpannableString colorText(String str, int i) {
        SpannableString spannableString = new SpannableString(str);
        // Text inserted at either edge is not colored. An empty string gives an empty span.
        spannableString.setSpan(new ForegroundColorSpan(i), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops receiving join responses while paused.
        MessageManager.getInstance().unRegisterListener((MessageListener) this.joinGroupListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the response listener again and recomputes the send button from the current
        // text, so it is enabled only when the box is not empty.
        registerListener((MessageListener) this.joinGroupListener);
        if (TextUtils.isEmpty(this.contentEdit.getText())) {
            this.sendButton.setEnabled(false);
        } else {
            this.sendButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // contentEdit is set only in initView, hence the null check before detaching the watcher.
        if (this.contentEdit != null) {
            this.contentEdit.removeTextChangedListener(this.textWatcher);
        }
    }

    private void initView() {
        this.contentView = View.inflate(getPageContext().getPageActivity(), AppResources.layout.group_apply_activity, null);
        setContentView(this.contentView);
        this.mNavigationBar = (NavigationBar) findViewById(AppResources.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(AppResources.string.group_apply_join);
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.sendButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, getPageContext().getString(AppResources.string.send_msg));
        // Adds a right margin to the send button; the cast assumes the navigation bar lays its
        // buttons out in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.sendButton.getLayoutParams();
        layoutParams.rightMargin = DisplayUtils.getDimens(getPageContext().getPageActivity(), AppResources.dimen.ds16);
        this.sendButton.setLayoutParams(layoutParams);
        this.backButton.setOnClickListener(this.clickListener);
        this.wordCountView = (TextView) this.contentView.findViewById(AppResources.id.tv_word_count);
        int length = 30 - this.defaultUserMsg.length();
        // Clamped so a default message longer than 30 characters does not give a negative count.
        if (length < 0) {
            length = 0;
        }
        this.wordCountView.setText(length + "/30");
        this.contentEdit = (EditText) this.contentView.findViewById(AppResources.id.et_content);
        // The watcher is attached before setText, so the default message passes through the
        // 30-character trim and the counter is rewritten with its length.
        this.contentEdit.addTextChangedListener(this.textWatcher);
        this.contentEdit.setText(this.defaultUserMsg);
        this.addLimitView = (TextView) this.contentView.findViewById(AppResources.id.tv_add_limit);
        this.addLimitView.setVisibility(View.GONE);
        this.sendButton.setOnClickListener(this.clickListener);
        this.agreeButton = (Button) this.contentView.findViewById(AppResources.id.btn_agree);
        this.agreeButton.setOnClickListener(this.clickListener);
        this.disagreeButton = (Button) this.contentView.findViewById(AppResources.id.btn_disagree);
        this.disagreeButton.setOnClickListener(this.clickListener);
        this.agreeButton.setVisibility(View.GONE);
        this.disagreeButton.setVisibility(View.GONE);
        // Opens the soft keyboard on the edit box after a 500 ms delay.
        ShowSoftKeyPadDelay(this.contentEdit, 500);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        // Skin type 1 switches the layout to night mode; any other value switches it to day mode.
        getLayoutMode().setNightMode(i == 1);
        getLayoutMode().applyMode(this.contentView);
        this.mNavigationBar.onChangeSkinType(getPageContext(), i);
        // The send button is added in code rather than inflated, so its background and text color
        // are set again for each skin.
        SkinManager.setBackgroundResource(this.sendButton, AppResources.drawable.s_navbar_button_bg);
        SkinManager.setViewTextColor(this.sendButton, AppResources.color.navbar_btn_color, 1);
    }

    private void initData() {
        // The extra keys must match, character for character, the keys the caller put into the
        // intent.
        Intent intent = getIntent();
        if (intent != null) {
            this.groupID = intent.getStringExtra("groupID");
            this.alreadyJoinCount = intent.getIntExtra("alreadJoinCount", 0);
            this.canJoinCount = intent.getIntExtra("canJoinCount", 0);
            this.inviteUserId = intent.getLongExtra("inviteUserId", 0L);
            this.defaultUserMsg = intent.getStringExtra("defaultUserMsg");
            this.joinType = intent.getIntExtra("joinType", ApplyJoinGroupActivityConfig.JOINTYPE_DEFAULT);
        }
        // Empty string when the extra is missing, so initView can take its length and set it as
        // text.
        if (this.defaultUserMsg == null) {
            this.defaultUserMsg = "";
        }
    }

    private void initListener() {
        // Keeps the message at most 30 characters and updates the counter and send button
        this.textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // The cursor is read before any change so the trim below knows where the user
                    // was typing.
                    int selectionStart = ApplyJoinGroupActivity.this.contentEdit.getSelectionStart();
                    int selectionEnd = ApplyJoinGroupActivity.this.contentEdit.getSelectionEnd();
                    int length = editable.length();
                    if (30 < length) {
                        ApplyJoinGroupActivity.this.sendButton.setEnabled(false);
                        // Over 30 characters, the excess characters just before the cursor are
                        // deleted, or the text past 30 when the cursor is too near the start. Both
                        // the delete and the setText below call this watcher again with the
                        // shortened text.
                        int excess = length - 30;
                        // Example: 33 characters with the cursor at 20 gives excess 3, so
                        // positions 17 to 20 are removed. With the cursor at 2, which is less than
                        // 3, positions 30 to 33 are removed instead.
                        if (selectionEnd >= excess) {
                            editable.delete(selectionEnd - excess, selectionEnd);
                        } else {
                            editable.delete(30, length);
                        }
                        ApplyJoinGroupActivity.this.contentEdit.setText(editable);
                        // The nested watcher calls see exactly 30 characters and take the else
                        // branch, which enables send again; this outer call then only recolors the
                        // counter and sets it to "30/30".
                        length = 30;
                    } else {
                        // Under the limit the counter uses the normal color, and send is enabled
                        // only for non-empty text.
                        ApplyJoinGroupActivity.this.wordCountView.setTextColor(ApplyJoinGroupActivity.this.getResources().getColor(AppResources.color.common_color_10106));
                        if (editable.length() > 0) {
                            ApplyJoinGroupActivity.this.sendButton.setEnabled(true);
                        } else {
                            ApplyJoinGroupActivity.this.sendButton.setEnabled(false);
                        }
                    }
                    // At exactly 30 characters the counter switches to the limit color.
                    if (30 == length) {
                        ApplyJoinGroupActivity.this.wordCountView.setTextColor(ApplyJoinGroupActivity.this.getResources().getColor(AppResources.color.common_color_10047));
                    }
                    // The cursor is moved to the end after every change, including right after a
                    // trim in the middle of the text.
                    ApplyJoinGroupActivity.this.contentEdit.setSelection(editable.length());
                    ApplyJoinGroupActivity.this.wordCountView.setText(length + "/30");
                }
            }
        };
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    if (view.equals(ApplyJoinGroupActivity.this.sendButton)) {
                        // Without a network connection a toast is shown and nothing is sent, so
                        // the button stays enabled.
                        if (!NetworkUtils.isNetAvailable()) {
                            ApplyJoinGroupActivity.this.showToast(AppResources.string.neterror);
                            return;
                        }
                        RequestJoinGroupMessage requestJoinGroupMessage = new RequestJoinGroupMessage();
                        // The group id string is parsed with 0 passed as the fallback value.
                        requestJoinGroupMessage.setGroupId(com.baidu.adp.lib.parse.ParseUtils.toInt(ApplyJoinGroupActivity.this.groupID, 0));
                        requestJoinGroupMessage.setUserMsg(ApplyJoinGroupActivity.this.contentEdit.getText().toString());
                        requestJoinGroupMessage.setJoinType(ApplyJoinGroupActivity.this.joinType);
                        requestJoinGroupMessage.setInviteUserId(ApplyJoinGroupActivity.this.inviteUserId);
                        // Disabled until a response arrives so repeated taps do not send duplicate
                        // requests; only an error response enables it again.
                        ApplyJoinGroupActivity.this.sendButton.setEnabled(false);
                        ApplyJoinGroupActivity.this.sendMessage(requestJoinGroupMessage);
                    } else if (view.equals(ApplyJoinGroupActivity.this.backButton)) {
                        ApplyJoinGroupActivity.this.finish();
                    }
                }
            }
        };
    }
}
