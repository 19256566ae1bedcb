/*
 * Wires the story bottom bar. It builds a StoryCommentView at the bottom of the given root layout,
 * nests a LikeView inside that view's edit container, and acts as the BottomSendListener for both.
 * bindThread stores the thread that sendComment and onPraiseChanged read, so it has to run before
 * either. Comments go through NewWriteModel, and mIsSending drops further sends until
 * writeCallback runs. writeCallback re-enables input, then clears the box on success or sends
 * failures to a captcha page, an account-access page or a toast. Praise toggles go to
 * BottomStroyPraiseModel, and the thread's agree count and flag are adjusted locally.
 */
package com.baidu.tieba.story.display.bottomsend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AccountAccessActivityConfig;
import com.baidu.tbadk.core.atomData.NewVcodeActivityConfig;
import com.baidu.tbadk.core.atomData.VcodeActivityConfig;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.dialog.BdToast;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.coreExtra.data.VcodeData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.vcode.VcodeUtils;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.display.frontView.StoryPlaybackCallback;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

public class StoryBottomController implements BottomSendListener{
    private TbPageContext mTbPageContext;

    private ThreadData thread;
    private StoryCommentView commentView;
    private LikeView likeView;
    private BottomStroyPraiseModel praiseModel;
    private NewWriteModel writeModel = null;
    private WriteDataBuilder writeDataBuilder;
    /**
     * Set just before a post starts and cleared in writeCallback; while it is true, sendComment
     * ignores new text. Being volatile, a write from any thread is visible to later reads.
     */
    private volatile boolean mIsSending = false;
    private RelativeLayout mRootView;
    private StoryPlaybackCallback frontView;
    private boolean isStarted = false;

    public StoryBottomController(TbPageContext tbPageContext, RelativeLayout rootView) {
        mTbPageContext = tbPageContext;
        mRootView = rootView;
        initViews(tbPageContext);
    }

    /**
     * The viewer is host only when the current account equals the story owner's user id. A missing
     * story user, owner or account means not host. A null threadData leaves all state unchanged.
     */
    public void bindThread(ThreadData threadData, UserStoryData storyUser, int type) {
        if (threadData != null) {
            if (storyUser != null && storyUser.storyUser != null && TbadkCoreApplication.getCurrentAccount() != null) {
                if (TbadkCoreApplication.getCurrentAccount().equals(storyUser.storyUser.getUserId())) {
                    commentView.setIsHost(true);
                } else {
                    commentView.setIsHost(false);
                }
            } else {
                commentView.setIsHost(false);
            }

            thread = threadData;
            // setStory first saves any text typed for the previous story under its id, then
            // empties the box and loads the draft for this tid.
            commentView.setStory(threadData.getTid(), threadData.getFid(), type);
            // This must follow setIsHost, because setCommentCount reads the host flag to choose
            // between showing the counts and hiding them. The thread's view count fills the second
            // number.
            commentView.setCommentCount(threadData.getPost_num(), threadData.getViewNum());
            if (likeView != null) {
                likeView.setData(threadData);
            }
        }
    }

    /**
     * The comment view is added first and matches the parent's width. The like view, the models
     * and the write callback are set up after it.
     */
    private void initViews(TbPageContext tbPageContext) {
        commentView = new StoryCommentView(tbPageContext.getContext());
        commentView.setId(AppResources.ResId.bottom_stroy_comment_view);
        commentView.setController(this);
        RelativeLayout.LayoutParams commentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        commentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootView.addView(commentView, commentLayoutParams);

        // The like view lives inside the comment view's edit container, so when that container is
        // GONE the like view is not drawn either. If the container is absent, likeView stays null
        // and the null checks below skip it.
        if (commentView.getParseView() != null) {
            likeView = new LikeView(tbPageContext.getContext());
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            likeView.setController(this);
            int padding = DisplayUtils.getDimens(tbPageContext.getContext(), AppResources.ResDimen.ds34);
            likeView.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams likeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            likeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            likeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            commentView.getParseView().addView(likeView, likeLayoutParams);
        }

        // The praise model's constructor registers its HTTP task, so praise requests can be sent
        // from here on.
        praiseModel = new BottomStroyPraiseModel();
        writeModel = new NewWriteModel(tbPageContext);
        writeModel.setWriteCallback(writeCallback);
    }

    @Override
    public void onCommentSubmit(String text) {
        // Null or empty text, as judged by StringUtils.isNull, is dropped before any checks.
        if (!StringUtils.isNull(text)) {
            sendComment(text);
        }
    }

    /**
     * Reads the bound thread, so bindThread must have run. A stats item is logged with obj_id 0
     * for agreeing and 1 for withdrawing, and obj_param1 is 2 for thread type 40 and 1 otherwise.
     * The request is sent, and the local thread is updated at once rather than on a server reply.
     * For example, an agree count of 10 with hasAgree true becomes 11 with the flag set to 1.
     */
    @Override
    public void onPraiseChanged(boolean hasAgree) {
        if (praiseModel != null) {
            TiebaStatic.log(new StatisticItem("c12003").param("tid", thread.getTid())
                    .param("obj_type", 0)
                    .param("fid", thread.getFid())
                    .param("obj_param1", thread.getThreadType() == 40 ? 2 : 1)
                    .param("obj_source", 1)
                    .param("obj_locate", 6)
                    .param("obj_id", hasAgree ? 0 : 1));
            praiseModel.sendPraise(thread, hasAgree);
            if (hasAgree) {
                thread.setAgreeNum(thread.getAgreeNum() + 1);
                thread.setHasAgree(1);
            } else {
                thread.setAgreeNum(thread.getAgreeNum() - 1);
                thread.setHasAgree(0);
            }
        }
    }

    /**
     * Only resultCode -1 (Activity.RESULT_OK) is handled. 12006 is the request code writeCallback
     * gives the captcha and account-access pages. A successful return from those pages ends like a
     * successful post: a toast, the keyboard hidden, and both the box and the draft cleared.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            switch (requestCode) {
                case 12006:
                    DisplayUtils.showToast(mTbPageContext.getContext(), AppResources.ResString.send_success);
                    if (commentView != null) {
                        commentView.hideInput();
                        commentView.clearView();
                        commentView.clearDraft();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the error text as a toast. It is empty when the write callback got no callData.
     */
    private void showSendError(int errorCode, AntiData antiData,
                               final String errorString) {
        DisplayUtils.showToast(mTbPageContext.getContext(), errorString);
    }


    /**
     * Does nothing without a bound thread or write model, or while a post is in flight. When
     * offline it only shows the network-error toast. Otherwise it checks the length, builds fresh
     * write data and starts the post.
     */
    public void sendComment(String text) {
        if (thread != null && !mIsSending && writeModel != null) {
            if (!NetworkUtils.isNetOk()) {
                BdToast.makeText(mTbPageContext.getContext(),
                        mTbPageContext.getContext().getString(AppResources.ResString.neterror)).show();
            } else {
                // Text longer than 140 by StringFormatUtils.getTextLength is rejected before any
                // request, and 140 is filled into the comment_count message.
                if (StringFormatUtils.getTextLength(text) > 140) {
                    BdToast.makeText(mTbPageContext.getContext(),
                            String.format(mTbPageContext.getContext().getResources().getString(AppResources.ResString.comment_count), 140)).show();
                } else {
                    // New write data is built for every send, so captcha fields set on an earlier
                    // attempt's data don't carry into this one.
                    writeDataBuilder = new WriteDataBuilder(thread);
                    writeModel.setWriteData(writeDataBuilder.getWriteData());
                    if (writeModel.getWriteData() != null) {
                        if (commentView != null) {
                            commentView.setTextEnable(false);
                        }
                        // The send button is disabled and the flag is set only once write data
                        // exists. writeCallback undoes both whatever the outcome.
                        mIsSending = true;
                        writeModel.getWriteData().setContent(text);
                        writeModel.getWriteData().setIsStory(1);
                        writeModel.getWriteData().setVoice(null);
                        writeModel.getWriteData().setVoiceDuringTime(-1);
                        if (!writeModel.startPostWrite()) {
                        }
                    }
                }
            }
        }
    }

    /**
     * When isPlaying is true, the editing box's bottom margin becomes the keyboard height and
     * playback is paused. When it is false, the box is collapsed, and onStoryDismissed is called
     * only if isOver is false.
     */
    public void onVideoStateChanged(boolean isPlaying, boolean isOver) {
        commentView.setEditingVisible(isPlaying);
        if (frontView != null) {
            if (isPlaying) {
                frontView.pausePlay();
            } else {
                if (!isOver) {
                    frontView.onStoryDismissed();
                }
            }
        }
    }

    /**
     * Handles the result of every post started by sendComment. It uses the returned write data
     * when present, else the model's own, so a retry page receives the content that was sent.
     */
    private final NewWriteModel.WriteCallback writeCallback = new NewWriteModel.WriteCallback() {
        @Override
        public void callback(boolean isSuccess, PostWriteCallBackData callData,
                             VcodeData vcodeInfo, WriteData resultWriteData, AntiData antiData) {
            WriteData writeData;

            if (resultWriteData == null) {
                writeData = writeModel.getWriteData();
            } else {
                writeData = resultWriteData;
            }
            // Defaults of -1 and an empty string stand in when no callData arrived.
            int errorCode = -1;
            String errorString = "";
            if (callData != null) {
                errorCode = callData.getErrorCode();
                errorString = callData.getErrorString();
            }
            // The flag and the send button are reset before branching, so the user can send again
            // after any outcome.
            mIsSending = false;
            commentView.setTextEnable(true);
            if (isSuccess) {
                DisplayUtils.showToast(mTbPageContext.getContext(), AppResources.ResString.send_success);
                commentView.hideInput();
                commentView.clearView();
                commentView.clearDraft();
            } else {
                // A captcha is required when vcodeInfo carries a non-empty type. Its md5, picture
                // URL and extra data are copied onto the write data, which is handed to the new-
                // or old-style captcha page through message 2002001 with request code 12006.
                // onActivityResult sees the result under that code.
                if (writeData != null && vcodeInfo != null && !TextUtils.isEmpty(vcodeInfo.getVcodeType())) {
                    writeData.setVcodeMD5(vcodeInfo.getVcode_md5());
                    writeData.setVcodeUrl(vcodeInfo.getVcode_pic_url());
                    writeData.setVcodeExtra(vcodeInfo.getVcodeExtra());
                    if (VcodeUtils.isNewVcodeType(vcodeInfo.getVcodeType())) {
                        NewVcodeActivityConfig config = new NewVcodeActivityConfig(
                                mTbPageContext.getPageActivity(),
                                12006,
                                writeData, false, vcodeInfo.getVcodeType());
                        CustomMessage<NewVcodeActivityConfig> thirdMessage = new CustomMessage<NewVcodeActivityConfig>(2002001, config);
                        MessageManager.getInstance().sendMessage(thirdMessage);
                    } else {
                        VcodeActivityConfig config = new VcodeActivityConfig(
                                mTbPageContext.getPageActivity(), writeData,
                                12006);
                        CustomMessage<VcodeActivityConfig> message = new CustomMessage<VcodeActivityConfig>(
                                2002001, config);
                        MessageManager.getInstance().sendMessage(message);
                    }
                } else if (callData != null && callData.getErrorCode() == 227001) {
                    AccountAccessActivityConfig config = new AccountAccessActivityConfig(
                            mTbPageContext.getPageActivity(),
                            12006,
                            writeData, callData.getAccessState());
                    CustomMessage<AccountAccessActivityConfig> message = new CustomMessage<AccountAccessActivityConfig>(2002001, config);
                    MessageManager.getInstance().sendMessage(message);
                } else if (vcodeInfo == null && errorCode != 227001) {
                    showSendError(errorCode, antiData, errorString);
                }
            }

        }
    };

    /**
     * Until this is set, onVideoStateChanged only toggles the editing box.
     */
    public void setFrontView(StoryPlaybackCallback callback) {
        frontView = callback;
    }

    public void hideInput() {
        commentView.hideInput();
    }

    public void showEditing() {
        commentView.showEditing();
    }

    public boolean isEditingVisible() {
        return commentView.isEditingVisible();
    }

    /**
     * Applies the same visibility to both views. The like view is also a child of the comment
     * view, so hiding the comment view hides it too.
     */
    public void setVisibility(int visibility) {
        if (commentView != null) {
            commentView.setVisibility(visibility);
        }

        if (likeView != null) {
            likeView.setVisibility(visibility);
        }
    }
}
