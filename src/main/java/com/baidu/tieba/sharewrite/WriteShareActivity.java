/*
 * The activity reads the forum, link, title and text from its intent in onCreate. It then
 * registers the add-thread task and its reply listener, and asks for the forum's post prefixes
 * while a progress bar shows. The prefix callbacks hide the bar, and on success fill and show the
 * chooser. The send button builds the post from the inputs and disables itself until onPostSent
 * re-enables it: a success closes the screen with RESULT_OK, and a failure shows a toast.
 */
package com.baidu.tieba.sharewrite;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.atomData.WriteShareActivityConfig;
import com.baidu.tbadk.core.data.PostPrefixData;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.R;

/**
 * Posts shared content as a new thread of a forum (WriteShareActivityConfig): the title and text
 * can be edited, the link is added under the text, and where the forum has post prefixes
 * (PostPrefixLoader) one of them goes before the title. A sent post closes the screen.
 */
public class WriteShareActivity extends BaseActivity<WriteShareActivity> implements PostPrefixLoader.PostPrefixCallback {
    /**
     * The command shared by the task, the listener and each send; all three must use the same
     * number.
     */
    public static final int CMD_ADD_THREAD = 1002702;
    private String forumName;
    private String linkUrl;
    private EditText titleInput;
    private EditText contentInput;
    private Spinner prefixChooser;
    private TextView sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_share_activity);
        // Any of these intent extras may be missing and then reads as null.
        this.forumName = getIntent().getStringExtra(WriteShareActivityConfig.FORUM_NAME);
        this.linkUrl = getIntent().getStringExtra(WriteShareActivityConfig.LINK_URL);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.write_share_navigation_bar);
        navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        navigationBar.setTitleText(getString(R.string.write_share_title, this.forumName));
        // This activity is the button's click listener, and onClick tells the send button apart by
        // identity.
        this.sendButton = navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, getString(R.string.write_share_send), this, true);
        this.titleInput = (EditText) findViewById(R.id.write_share_title);
        this.contentInput = (EditText) findViewById(R.id.write_share_content);
        this.prefixChooser = (Spinner) findViewById(R.id.write_share_prefix);
        this.titleInput.setText(getIntent().getStringExtra(WriteShareActivityConfig.TITLE));
        this.contentInput.setText(getIntent().getStringExtra(WriteShareActivityConfig.CONTENT));
        ((TextView) findViewById(R.id.write_share_link)).setText(this.linkUrl);

        // The add-thread task is registered on every onCreate, pointing at the server path for new
        // threads.
        TbHttpMessageTask task = new TbHttpMessageTask(CMD_ADD_THREAD, TbConfig.SERVER_ADDRESS + "c/c/thread/add");
        task.setResponsedClass(JsonHttpResponsedMessage.class);
        MessageManager.getInstance().registerTask(task);
        // Registered through the activity, so replies are delivered to this screen only.
        registerListener(new HttpMessageListener(CMD_ADD_THREAD) {
            @Override
            public void onMessage(HttpResponsedMessage responsedMessage) {
                onPostSent(responsedMessage);
            }
        });
        // The progress bar stays up until onSuccess or onFailure runs.
        showProgressBar();
        new PostPrefixLoader(this, this).requestPrefix(this.forumName);
    }

    @Override
    public void onSuccess(boolean hasPostPrefix, PostPrefixData postPrefixData) {
        hideProgressBar();
        // The chooser is filled and shown only when the forum has prefixes and the list is not
        // empty; otherwise it keeps its layout visibility.
        if (hasPostPrefix && postPrefixData != null && !postPrefixData.getPrefixs().isEmpty()) {
            this.prefixChooser.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, postPrefixData.getPrefixs()));
            this.prefixChooser.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure() {
        hideProgressBar();
    }

    @Override
    public void onClick(View v) {
        if (v == this.sendButton) {
            String title = this.titleInput.getText().toString();
            // The chosen prefix is joined to the title with no separator: "[Q]" and "Help" give
            // "[Q]Help".
            if (this.prefixChooser.getVisibility() == View.VISIBLE && this.prefixChooser.getSelectedItem() != null) {
                title = this.prefixChooser.getSelectedItem() + title;
            }
            String content = this.contentInput.getText().toString();
            // The link goes on its own line after the text; with no link the text is sent
            // unchanged.
            if (this.linkUrl != null) {
                content = content + "\n" + this.linkUrl;
            }
            HttpMessage message = new HttpMessage(CMD_ADD_THREAD);
            message.addParam("kw", this.forumName);
            message.addParam("title", title);
            message.addParam("content", content);
            // Disabled until the reply arrives, so one tap sends at most one post.
            this.sendButton.setEnabled(false);
            sendMessage(message);
        }
    }

    private void onPostSent(HttpResponsedMessage responsedMessage) {
        // Re-enabled on every reply, so a failed post can be sent again.
        this.sendButton.setEnabled(true);
        if (responsedMessage.isSuccess()) {
            showToast(R.string.write_share_sent);
            setResult(RESULT_OK);
            finish();
        } else {
            // Shows the server's message, or the generic network error when there is none.
            showToast(responsedMessage.getErrorString() != null ? responsedMessage.getErrorString() : getString(R.string.neterror));
        }
    }
}
