/*
 * Shows a story's comments and lets the user delete a comment or reply to it. onCreate reads the
 * thread from the intent into CommentModel, wires the view, the reply bar, a ForumManageModel for
 * deletes and a NewWriteModel for replies, then starts the first load. Model results come back
 * through dataCallback. A confirmed delete goes from the view to deleteCallback to the manage
 * model, and its result then updates the model's data and the view. A sent reply is added to the
 * list locally, without reloading the page.
 */
package com.baidu.tieba.story.comment;

import android.os.Bundle;
import android.view.View;

import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.coreExtra.data.VcodeData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tieba.tbadkCore.model.ForumManageModel;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

/**
 * A story's comments: the list loads page by page from the thread's page request (more when
 * scrolled to the bottom or the footer is tapped), a comment can be deleted by whom may delete
 * it, and a reply to the story or to a comment's author is sent from the reply bar.
 */
public class StoryCommentActivity extends BaseActivity<StoryCommentActivity> {
    private CommentModel commentModel;
    private StoryCommentView commentView;
    private CommentEditor editor;
    private ForumManageModel manageModel;
    private NewWriteModel writeModel;
    /**
     * Holds the post id from onDelete until deleteResultCallback removes that post from the model.
     */
    private String deletingPostId;

    /** Told which comment the user confirmed to delete: {post id, manager identity, is own, type}. */
    public interface DeleteCallback {
        /**
         * Index 0 is read as the post id String, 2 as a Boolean and 3 as an Integer, and all three
         * are passed on to deleteThread.
         */
        void onDelete(Object[] params);
    }

    private final CommentModel.DataCallback dataCallback = new CommentModel.DataCallback() {
        @Override
        public void onResult(boolean isSuccess, int errorCode, int updateType, int extraType, StoryCommentData data,
                String errorString, int source) {
            // Both the first load and each next page arrive here; a failure only changes the
            // view's state and leaves the shown data as it was.
            if (isSuccess) {
                commentView.showList();
                commentView.updateData(data);
            } else {
                commentView.showLoadFailed();
            }
        }

        @Override
        public void onPageRangeChanged(StoryCommentData data) {
            commentView.updateData(data);
        }
    };

    private final View.OnClickListener commonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the reply placeholder swaps it for the real editor, and writeCallback shows
            // the placeholder again after a successful send.
            if (v == commentView.getReplyEditText()) {
                commentView.getReplyEditText().setVisibility(View.GONE);
                commentView.setReplyController(editor);
                editor.showEditor();
            } else if (v instanceof FooterView) {
                loadMore();
            }
        }
    };

    private final DeleteCallback deleteCallback = new DeleteCallback() {
        @Override
        public void onDelete(Object[] params) {
            deletingPostId = (String) params[0];
            commentView.showProgress();
            manageModel.deleteThread(commentModel.getForumId(), null, commentModel.getThreadId(), deletingPostId,
                    (Integer) params[3], 0, (Boolean) params[2]);
        }
    };

    private final LoadDataCallBack deleteResultCallback = new LoadDataCallBack() {
        @Override
        public void callback(Object data) {
            ForumManageModel.DeleteResult result = (ForumManageModel.DeleteResult) data;
            if (result.success) {
                commentModel.removePost(deletingPostId);
                // Math.max keeps the count from going negative, so a count already at 0 stays 0.
                commentModel.totalCount = Math.max(commentModel.totalCount - 1, 0);
                commentView.updateData(commentModel.getPbData());
            }
            // This is called on success and on failure alike, so the view can end its progress
            // state and report the result either way.
            commentView.onDeleteFinished(2, result.success, result.errorMessage, true);
        }
    };

    private final NewWriteModel.WriteCallback writeCallback = new NewWriteModel.WriteCallback() {
        @Override
        public void callback(boolean isSuccess, PostWriteCallBackData callData, VcodeData vcodeData, WriteData writeData,
                AntiData antiData) {
            if (isSuccess) {
                // The sent reply is added to the loaded data and the count goes up by one, so the
                // new comment shows without a reload.
                commentModel.getPbData().addLocalPost(writeData, writeData.getContent(), antiData, callData);
                commentModel.totalCount++;
                commentView.updateData(commentModel.getPbData());
                editor.clearInput();
                editor.hideEditor();
                commentView.getReplyEditText().setVisibility(View.VISIBLE);
            } else if (callData != null && !StringUtils.isNull(callData.getErrorString())) {
                showToast(callData.getErrorString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model reads the thread from the intent before any view or callback uses it.
        this.commentModel = new CommentModel(this);
        this.commentModel.initWithIntent(getIntent());
        this.commentModel.setDataCallback(this.dataCallback);
        this.editor = new CommentEditor(this, v -> sendReply());
        this.commentView = new StoryCommentView(this, this.commonClickListener);
        this.commentView.setCommentModel(this.commentModel);
        this.commentView.setDeleteCallback(this.deleteCallback);
        // Reaching the end of the list and tapping the footer both lead to the same guarded
        // loadMore.
        this.commentView.setScrollToBottomListener(this::loadMore);
        setContentView(this.commentView.getRootView());
        this.manageModel = new ForumManageModel(getPageContext());
        this.manageModel.setLoadDataCallBack(this.deleteResultCallback);
        this.writeModel = new NewWriteModel(getPageContext());
        this.writeModel.setWriteCallback(this.writeCallback);
        // The progress state is shown before the first load, and the load's callback replaces it
        // with the list or the failed footer.
        this.commentView.showProgress();
        this.commentModel.loadWithType(CommentModel.UPDATE_TYPE_UPDATE);
    }

    /** The next page, while there is one. */
    private void loadMore() {
        // No next page is requested before the adapter reports it is ready.
        if (this.commentView.isAdapterReady()) {
            this.commentModel.loadWithType(CommentModel.UPDATE_TYPE_MORE);
        }
    }

    /** Sends the reply bar's text as a reply to the story, answering the chosen comment's author. */
    private void sendReply() {
        String content = this.editor.getInputContent();
        // An empty input, or a null WriteData from the model, ends the send without a request.
        WriteData writeData = this.commentModel.createWriteData(null);
        if (StringUtils.isNull(content) || writeData == null) {
            return;
        }
        writeData.setContent(content);
        writeData.setIsStory(1);
        // This is null when no comment was chosen, so the reply then goes to the story itself.
        writeData.setReplyUid(this.editor.getReplyId());
        this.writeModel.setWriteData(writeData);
        this.writeModel.startPostWrite();
    }

    public CommentEditor getEditor() {
        return this.editor;
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        // commentView is only set inside onCreate, so a skin change that arrives before then must
        // be skipped.
        if (this.commentView != null) {
            this.commentView.onChangeSkinType(skinType);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending loads are cancelled before the activity is torn down, so their callbacks do not
        // reach a destroyed view.
        this.commentModel.cancelLoadData();
        super.onDestroy();
    }
}
