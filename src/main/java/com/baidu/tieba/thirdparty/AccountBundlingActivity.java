/*
 * Each edit to the name field is passed to the view, which updates itself. The done button trims
 * the text, stores it in userName, disables itself and sends uid and name on CMD_ADD_USER_ATTR.
 * The reply either signs the account in under userName and closes with RESULT_OK, or enables done
 * again and shows the error.
 */
package com.baidu.tieba.thirdparty;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.sapi2.SapiAccount;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AccountBundlingActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.R;
import com.baidu.tieba.thirdparty.bundling.AccountBundlingView;

/**
 * After a sign-in with a third-party account (AccountBundlingActivityConfig), the user chooses a
 * user name: done sends it to the server as the account's user attribute, and once the server
 * accepts it that account is the app's signed-in account under that name.
 */
public class AccountBundlingActivity extends BaseActivity<AccountBundlingActivity> {
    public static final int CMD_ADD_USER_ATTR = 1002703;
    private AccountBundlingView view;
    /**
     * Its uid is sent along with the name and becomes the id of the signed-in account.
     */
    private SapiAccount account;
    /**
     * The trimmed name from the last done tap. It is read when the reply comes, so the account
     * saved under it carries the name that was sent.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.account = (SapiAccount) getIntent().getSerializableExtra(AccountBundlingActivityConfig.ACCOUNT);
        this.view = new AccountBundlingView(this);
        this.view.fillAccount(this.account);
        this.view.getDeleteButton().setOnClickListener(this);
        this.view.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AccountBundlingActivity.this.view.onInputChanged(s.toString());
            }
        });
        // Runs once with the field's current text, so the view is in step with the text before any
        // edit.
        this.view.onInputChanged(this.view.getEditText().getText().toString());
        registerListener(new HttpMessageListener(CMD_ADD_USER_ATTR) {
            @Override
            public void onMessage(HttpResponsedMessage responsedMessage) {
                onUserAttrAdded(responsedMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the view's own instances.
        if (v == this.view.getDeleteButton()) {
            this.view.clearInput();
        } else if (v == this.view.getRightButtonView()) {
            // Spaces around the name are dropped before sending; for example, " ab " goes out as
            // "ab".
            this.userName = this.view.getEditText().getText().toString().trim();
            HttpMessage message = new HttpMessage(CMD_ADD_USER_ATTR);
            message.addParam("uid", this.account.uid);
            message.addParam("user_name", this.userName);
            // Done stays disabled until a reply arrives, so the name can't be sent twice while a
            // request is pending.
            this.view.setRightButtonEnabled(false);
            sendMessage(message);
        }
    }

    private void onUserAttrAdded(HttpResponsedMessage responsedMessage) {
        // On success the bundled account becomes current under the name just sent, and the screen
        // closes with RESULT_OK for its caller.
        if (responsedMessage.isSuccess()) {
            TbadkCoreApplication.setCurrentAccount(new AccountData(this.account.uid, this.userName), this);
            setResult(RESULT_OK);
            finish();
            return;
        }
        // On failure done is enabled again, so the user can change the name and retry.
        this.view.setRightButtonEnabled(true);
        // Falls back to the network-error text when the server gave no message.
        showToast(responsedMessage.getErrorString() != null ? responsedMessage.getErrorString() : getString(R.string.neterror));
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // The view restyles itself after the base activity has handled the skin change.
        this.view.onChangeSkinType(skinType);
    }
}
