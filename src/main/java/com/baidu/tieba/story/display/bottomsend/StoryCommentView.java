/*
 * Bottom comment box for a story with two states: a collapsed edit container holding the comment
 * icon, label, view count and like view, and an editing container holding the input field and send
 * button. For a viewer, a tap on the container, icon or label opens the keyboard editor. For the
 * story owner, a tap on the icon or label instead sends message 2002001 to open the comment page.
 * Drafts are keyed by storyId: setStory saves the current text under the old id, clears the box
 * and fills it from any draft loaded for the new id. The send button is enabled while the box
 * holds text, and its tap hands the text to the BottomSendListener.
 */
package com.baidu.tieba.story.display.bottomsend;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.StoryCommentActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.util.ClickUtils;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.tbadkCore.WriteDataManager;

public class StoryCommentView extends FrameLayout implements View.OnClickListener{
    private InputMethodManager inputMethodManager;
    private RelativeLayout editContainer;
    private TextView commentText;
    private View editingContainer;
    private ImageView commentImage;
    private TextView displayText;
    private ImageView displayImage;
    private View displayView;
    private EditText inputEdit;
    private TextView postText;
    private BottomSendListener listener;
    /**
     * The draft key. Until setStory runs it is "0", so saveDraft and clearDraft use that key.
     */
    private String storyId = "0";
    private long mFid = 0;
    private int storyType = 0;
    private boolean mIsHost = false;
    /**
     * onChangeSkinType applies skin resources only when the type differs from this value. The call
     * in init therefore applies them for any current skin type other than 3.
     */
    private int mSkinType = 3;
    /**
     * Records only the last value passed to setEditingVisible; openEditor and showEditing do not
     * change it.
     */
    private boolean editingVisible = false;

    public StoryCommentView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only the viewer's prompt label is set here. The host's label is written by setCommentCount,
     * which should run afterwards.
     */
    public void setIsHost(boolean isHost) {
        mIsHost = isHost;
        if (!isHost) {
            commentText.setText(AppResources.ResString.write_comment);
        }
    }

    /**
     * The host sees the comment count in place of the prompt, plus the display view with the
     * second number. Others get the display view hidden and keep the prompt.
     */
    public void setCommentCount(int commentNum, long likeCount) {
        if (mIsHost) {
            commentText.setText(String.valueOf(commentNum));
            displayView.setVisibility(VISIBLE);
            displayText.setText(String.valueOf(likeCount));
        } else {
            displayView.setVisibility(GONE);
        }
    }

    /**
     * saveDraft has to run before storyId changes so the text is stored under the old story's key.
     * For example, "hi" typed on story A and a switch to B stores "hi" under A, empties the box,
     * and then shows B's draft if one has non-empty content.
     */
    public void setStory(String storyId, long fid, int type) {
        saveDraft();
        clearView();

        this.storyId = storyId;
        this.mFid = fid;
        this.storyType = type;

        WriteDataManager.loadDraft(this.storyId, new WriteDataManager.WriteDataCallback() {
            @Override
            public void onLoaded(WriteData readData) {
                if (readData != null && !StringUtils.isNull(readData.getContent())) {
                    inputEdit.setText(readData.getContent());
                }
            }
        });
    }


    /**
     * Returns to the collapsed state: the margin goes back to 0, the edit container shows, the
     * editing container hides and the keyboard closes. This is the reverse of mRunnable.
     */
    public void showEditing() {
        LayoutParams params = (LayoutParams)editingContainer.getLayoutParams();
        params.bottomMargin = 0;
        editingContainer.setLayoutParams(params);

        editContainer.setVisibility(View.VISIBLE);
        editingContainer.setVisibility(View.GONE);
        hideInput();
    }

    /**
     * Returns the collapsed edit container, into which the controller places the like view.
     */
    public RelativeLayout getParseView() {
        return editContainer;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(AppResources.ResLayout.bottom_story_comment_view, this, true);
        commentText = (TextView) findViewById(AppResources.ResId.comment_tv);
        editContainer = (RelativeLayout) findViewById(AppResources.ResId.edit_container);
        editingContainer = findViewById(AppResources.ResId.editing_container);
        commentImage = (ImageView) findViewById(AppResources.ResId.comment_img);
        displayText = (TextView) findViewById(AppResources.ResId.display_tv);
        displayImage = (ImageView) findViewById(AppResources.ResId.display_img);
        postText = (TextView) findViewById(AppResources.ResId.post_tv);
        inputEdit = (EditText) findViewById(AppResources.ResId.input_edt);
        displayView = findViewById(AppResources.ResId.display_view);

        // Listeners and the initial skin are set only after every view has been looked up, since
        // both touch those fields.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initListener();
        onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
    }

    private void initListener() {
        inputEdit.addTextChangedListener(textWatcher);
        postText.setOnClickListener(this);
        commentText.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        editContainer.setOnClickListener(this);
        displayText.setOnClickListener(this);
    }

    /**
     * 打开输入键盘
     */
    private void openEditor() {
        // Skipped for the host and for taps that ClickUtils reports as fast double clicks. The
        // editing container is lifted by the app's recorded keyboard height as the keyboard opens.
        if (!mIsHost && !ClickUtils.isFastDoubleClick()) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            LayoutParams params = (LayoutParams) editingContainer.getLayoutParams();
            params.bottomMargin = TbadkCoreApplication.getInst().getKeyboardHeight();
            editingContainer.setLayoutParams(params);

            // After 200 ms, mRunnable swaps to the editing container and focuses the field, giving
            // the keyboard time to open first.
            inputEdit.postDelayed(mRunnable, 200);

            TiebaStatic.log(new StatisticItem("c12362"));
        }
    }

    @Override
    public void onClick(View v) {
        // The send button forwards the text only when it is non-empty. The comment icon and the
        // label behave the same way: the host opens the comment page with storyId, the fid as a
        // string and storyType, and anyone else gets the editor. Clicks on other registered views
        // do nothing here.
        if (v == editContainer) {
            openEditor();
        } else if (v == postText) { // 发送按钮
            if (listener != null && !StringUtils.isNull(inputEdit.getText().toString())) {
                listener.onCommentSubmit(inputEdit.getText().toString());
            }
        } else if (v == inputEdit) {
        } else if (v == commentImage) { // 点击评论按钮
            if (mIsHost) {
                //跳转到评论页面
                StoryCommentActivityConfig activityConfig = new StoryCommentActivityConfig(getContext());
                activityConfig.createMangaCfg(storyId, String.valueOf(mFid), storyType);
                CustomMessage<StoryCommentActivityConfig> msg = new CustomMessage(2002001, activityConfig);
                MessageManager.getInstance().sendMessage(msg);
            } else {
                openEditor();
            }
        } else if (v == commentText) {
            if (mIsHost) {
                //跳转到评论页面
                StoryCommentActivityConfig activityConfig = new StoryCommentActivityConfig(getContext());
                activityConfig.createMangaCfg(storyId, String.valueOf(mFid), storyType);
                CustomMessage<StoryCommentActivityConfig> msg = new CustomMessage(2002001, activityConfig);
                MessageManager.getInstance().sendMessage(msg);
            } else {
                openEditor();
            }
        }
    }

    public void setController(BottomSendListener listener) {
        this.listener = listener;
    }

    /**
     * 隐藏输入键盘
     */
    public void hideInput() {
        // Closes the keyboard using the input field's window token. Which container is visible is
        // left unchanged.
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    public void clearView() {
        inputEdit.setText("");
    }

    /**
     * Shows the editing container, hides the collapsed bar and moves focus to the input field.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            editingContainer.setVisibility(View.VISIBLE);
            editContainer.setVisibility(View.GONE);
            inputEdit.requestFocus();
        }
    };

    /**
     * 监听输入框内容，调整发送按钮的颜色
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        // The send button follows the text: empty disables it and anything else enables it. Typing
        // while a post is in flight enables it again, but the controller's sending flag still
        // drops a second submit.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                setTextEnable(false);
            } else {
                setTextEnable(true);
            }
        }
    };

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // Only non-empty text under a non-null storyId is saved, wrapped in WriteData of type 8.
        if (inputEdit.getText() != null && !StringUtils.isNull(inputEdit.getText().toString()) && storyId != null) {
            WriteData writeData = new WriteData(8);
            writeData.setContent(inputEdit.getText().toString());
            WriteDataManager.saveDraft(storyId, writeData);
        }
    }


    public void clearDraft() {
        // Saving null under the current key replaces any stored draft for this story.
        WriteDataManager.saveDraft(storyId, null);
    }

    /**
     * Sets the icons, the editing background, the input text colour and the collapsed-bar
     * background through SkinManager, then records the type so a repeated call is skipped.
     */
    public void onChangeSkinType(int skinType) {
        if (mSkinType != skinType) {
            SkinManager.setImageResource(commentImage, AppResources.ResDrawable.icon_bar_story_view_selector);
            SkinManager.setImageResource(displayImage, AppResources.ResDrawable.icon_bar_story_browse_d);

            SkinManager.setBackgroundColor(editingContainer, AppResources.ColorRes.black_alpha50);
            SkinManager.setViewTextColor(inputEdit, AppResources.ColorRes.cp_cont_i);
            SkinManager.setBackgroundResource(editContainer, AppResources.ResDrawable.bottom_comment_selector);

            mSkinType = skinType;
        }
    }

    /**
     * Layout params are reassigned only when the margin really changes, which avoids needless
     * relayouts. When hiding, the editing container goes at once, and the collapsed bar returns
     * 100 ms later, but only if the editing container was not already GONE.
     */
    public void setEditingVisible(boolean visible) {
        editingVisible = visible;
        LayoutParams editParams = (LayoutParams) editingContainer.getLayoutParams();
        if (visible) { //弹出输入框
            if (editParams.bottomMargin != TbadkCoreApplication.getInst().getKeyboardHeight()) {
                editParams.bottomMargin = TbadkCoreApplication.getInst().getKeyboardHeight();
                editingContainer.setLayoutParams(editParams);
            }
        } else {
            if (editParams.bottomMargin != 0) {
                editParams.bottomMargin = 0;
                editingContainer.setLayoutParams(editParams);
            }
            if (View.GONE != editingContainer.getVisibility()) {
                editingContainer.setVisibility(View.GONE);
                editContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editContainer.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        }
    }

    /**
     * Enabled uses the link colour and disabled uses the muted content colour, so the button's
     * look matches whether it accepts taps.
     */
    public void setTextEnable(boolean enable) {
        if (enable) {
            postText.setEnabled(true);
            postText.setTextColor(getResources().getColor(AppResources.ColorRes.cp_link_tip_g));
        } else {
            postText.setEnabled(false);
            postText.setTextColor(getResources().getColor(AppResources.ColorRes.cp_cont_e));
        }
    }

    /**
     * Returns the last value given to setEditingVisible.
     */
    public boolean isEditingVisible() {
        return editingVisible;
    }
}
