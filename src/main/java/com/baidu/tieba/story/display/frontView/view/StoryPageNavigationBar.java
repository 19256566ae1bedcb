/*
 * Builds the overlay bar at the top of a story page: avatar, name, post time, more and close
 * buttons, a segmented progress bar and a follow button. The constructor inflates the layout, then
 * calls the overridable addExtraViews and bindListeners. setData and setPostTime then fill in the
 * author and thread. The more button opens a StoryPageMoreMenu inside a PersonPopupDialog, and its
 * delete item leads to a ConfirmDialog. Both dialogs report playback and deletion back to the
 * owning StoryFrontView. hasDialogShowing tells the page whether one of them is still open.
 */
package com.baidu.tieba.story.display.frontView.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.safe.ShowUtil;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonPolymericActivityConfig;
import com.baidu.tbadk.core.atomData.StoryPageActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.core.view.ClickableHeaderImageView;
import com.baidu.tbadk.core.view.userLike.UserLikeController;
import com.baidu.tbadk.listener.OnInterceptClickListener;
import com.baidu.tieba.R;
import com.baidu.tieba.person.PersonPopupDialog;
import com.baidu.tieba.story.display.frontView.StoryFrontView;

public class StoryPageNavigationBar {

    protected ViewGroup mRootView;
    private ClickableHeaderImageView mHeaderImageView;
    private TextView mUserNameTv;

    private TextView mLastPostTimeTv;

    protected View mMoreButton;
    private View mCloseButton;
    private StoryPageProgressBar mProgressBar;
    private StoryPageMoreMenu mMoreMenu;
    /**
     * The owning page, used for the activity, the context, logging, playback and deletion.
     */
    protected final StoryFrontView mStoryPage;
    /**
     * Set while the delete confirmation is open and cleared by each of its exits, so
     * hasDialogShowing can rely on it.
     */
    private ConfirmDialog mDeleteDialog;
    private PersonPopupDialog mMoreDialog;

    private MetaData mUserData;
    /**
     * True when the shown author is the logged-in account; it decides the more button, the follow
     * button and the menu type.
     */
    private boolean mIsSelf;

    /**
     * Stays null in a subclass whose addExtraViews does not create the follow button, and setData
     * checks for that.
     */
    private View mUserLikeView;
    private UserLikeController mUserLikeController;

    private ThreadData mThreadData;
    private ViewGroup mParentView;

    public StoryPageNavigationBar(StoryFrontView page) {
        this.mStoryPage = page;
        mRootView = (ViewGroup) LayoutInflater.from(mStoryPage.getPageActivity()).inflate(R.layout.stroy_page_navigation_bar, null);
        mHeaderImageView = (ClickableHeaderImageView) mRootView.findViewById(R.id.user_header_view);
        mHeaderImageView.setAutoChangeStyle(false);
        mHeaderImageView.setDefaultResource(android.R.color.transparent);
        mHeaderImageView.setDefaultErrorResource(R.drawable.icon_default_avatar100);
        mHeaderImageView.setDefaultBgResource(R.color.cp_bg_line_e);
        mHeaderImageView.setIsRound(true);
        mHeaderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mUserNameTv = (TextView) mRootView.findViewById(R.id.user_name);
        mLastPostTimeTv = (TextView) mRootView.findViewById(R.id.user_last_post_time);
        mMoreButton = mRootView.findViewById(R.id.more_button);
        mCloseButton = mRootView.findViewById(R.id.close_button);
        mProgressBar = (StoryPageProgressBar) mRootView.findViewById(R.id.story_page_progress_bar);
        // This call runs inside the base constructor, so a subclass override runs before the
        // subclass's own constructor body and may use only the fields set above.
        addExtraViews();
        bindListeners();
    }

    /**
     * A null argument leaves the previous user shown.
     */
    public void setData(MetaData data) {
        if (data != null) {
            this.mUserData = data;
            mHeaderImageView.setData(data);
            if (StringUtils.isNull(data.getName_show())) {
                mUserNameTv.setVisibility(View.GONE);
            } else {
                mUserNameTv.setVisibility(View.VISIBLE);
                String name = data.getName_show();
                // A long name is cut down by ellipsizeName with a limit of 7.
                mUserNameTv.setText(StringFormatUtils.ellipsizeName(name, 7));
            }
            // An account string that fails to parse becomes 0, so a user id of 0 would then count
            // as self.
            mIsSelf = data.getUserIdLong() == com.baidu.adp.lib.safe.NumberUtils.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
            // The owner always sees the more button; anyone else sees it only if they manage the
            // forum the page was opened from.
            if (mIsSelf || (mStoryPage.getFrom() == StoryPageActivityConfig.FromType.FROM_FRS && mStoryPage.isManager())) {
                mMoreButton.setVisibility(View.VISIBLE);
            } else {
                mMoreButton.setVisibility(View.GONE);
            }
            if (mUserLikeView != null) {
                if (mIsSelf) {
                    mUserLikeView.setVisibility(View.GONE);
                } else {
                    mUserLikeView.setVisibility(View.VISIBLE);
                    if (mUserLikeController != null) {
                        mUserLikeController.setData(data);
                    }
                }
            }
        }
    }

    /**
     * The argument must not be null, since its create time is read at once; it is also kept for
     * the delete confirmation.
     */
    public void setPostTime(ThreadData data) {
        mThreadData = data;
        String dateTime = StringFormatUtils.formatTime(data.getCreateTime());
        mLastPostTimeTv.setText(dateTime);
    }

    protected void bindListeners() {
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoryPage.getPageActivity().finish();
            }
        });
        mMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        // setAfterClickListener is used, so the header view keeps its own click handling and this
        // only adds the log call.
        mHeaderImageView.setAfterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoryPage.logFriendAction(false);
            }
        });
        mUserNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setData has supplied a user.
                if (mUserData != null) {
                    // Logged with false, like the avatar tap, while a follow tap logs true.
                    mStoryPage.logFriendAction(false);
                    // Opens the author's profile, passing whether it is the viewer's own profile
                    // and whether the author is big-V.
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001,
                            new PersonPolymericActivityConfig(mStoryPage.getPageActivity()).createNormalConfig(mUserData.getUserIdLong(), mIsSelf, mUserData.isBigV())));
                }
            }
        });
        mLastPostTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Extension hook that adds the follow button under the progress bar area, to the right of the
     * user info, and wires a UserLikeController to it. Subclasses may replace it with other views.
     */
    protected void addExtraViews() {
        StroyUserLikeBtn userLikeView = new StroyUserLikeBtn(mStoryPage.getPageActivity());
        mUserLikeView = userLikeView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds80), DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds52));
        params.addRule(RelativeLayout.RIGHT_OF, R.id.user_info_layout);
        params.addRule(RelativeLayout.BELOW, R.id.progress_bar_layout);
        userLikeView.setTextColor(mStoryPage.getPageContext().getResources().getColor(R.color.cp_cont_i));
        params.leftMargin = DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds16);
        params.topMargin = DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds15);
        userLikeView.setLayoutParams(params);
        mUserLikeController = new UserLikeController(mStoryPage.getPageContext(), userLikeView);
        mUserLikeController.setPageUniqueId(mStoryPage.getPageContext().getUniqueId());
        mUserLikeController.setOnLikeChangeListener(new UserLikeController.OnLikeChangeListener() {
            @Override
            public void onLikeChanged(boolean isLiked) {
                // Only a new follow shows a toast; an unfollow is silent.
                if (isLiked) {
                    DisplayUtils.showToast(mStoryPage.getPageActivity(), R.string.attention_success);
                }
            }
        });
        mRootView.addView(userLikeView);
        mUserLikeController.setOnInterceptClickEventListener(new OnInterceptClickListener() {
            @Override
            public boolean onInterceptClick(View v) {
                // Logs the follow tap with true and returns false to the controller.
                mStoryPage.logFriendAction(true);
                return false;
            }
        });
    }

    /**
     * A null parent is ignored; the bar spans the parent's width and wraps its height.
     */
    public void attachToParent(ViewGroup parent) {
        if (parent != null) {
            mParentView = parent;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            parent.addView(mRootView, params);
        }
    }

    /**
     * Removes the bar from whatever parent holds it now, which may differ from the one given to
     * attachToParent.
     */
    public void detachFromParent() {
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    public StoryPageProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void onDestory() {

    }

    /**
     * Shared by all three menu items. The popup closes first whichever item is tapped, so cancel
     * needs no branch of its own. Then delete opens the confirmation and save calls playVideo.
     */
    private View.OnClickListener mMoreMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMoreMenu != null) {
                dismissMoreMenu();
                if (v == mMoreMenu.getDeleteItem()) {
                    showDeleteConfirm();
                } else if (v == mMoreMenu.getSaveItem()) {
                    mStoryPage.playVideo();
                }
            }
        }
    };

    /**
     * Playback pauses first. Each time a new menu and dialog are built, and skinning comes before
     * show so the dialog opens already styled.
     */
    private void showMoreMenu() {
        mStoryPage.pausePlay();
        int menuType = StoryPageMoreMenu.TYPE_FULL;
        // a forum manager viewing someone else's story may only delete it
        if (!mIsSelf && mStoryPage.getFrom() == StoryPageActivityConfig.FromType.FROM_FRS && mStoryPage.isManager()) {
            menuType = StoryPageMoreMenu.TYPE_DELETE_ONLY;
        }
        mMoreMenu = new StoryPageMoreMenu(mStoryPage.getPageActivity(), mMoreMenuClickListener, menuType);
        mMoreDialog = new PersonPopupDialog(mStoryPage.getPageActivity(), mMoreMenu.getView());
        mMoreMenu.onChangeSkinType();
        mMoreDialog.show();
        mMoreDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mStoryPage.dismissLoadingDialog();
            }
        });
    }

    /**
     * Also dismisses the page's loading dialog, then closes the popup through ShowUtil with the
     * page activity.
     */
    private void dismissMoreMenu() {
        mStoryPage.dismissLoadingDialog();
        ShowUtil.dismissDialog(mMoreDialog, mStoryPage.getPageActivity());
    }

    /**
     * Does nothing until setPostTime has stored a thread. Each of the three exits (cancel, delete,
     * back key) dismisses the dialog and clears mDeleteDialog.
     */
    private void showDeleteConfirm() {
        if (mThreadData != null) {
            mStoryPage.pausePlay();
            String confirmDeleteText = mStoryPage.getPageActivity().getResources().getString(R.string.story_segment_confirm_delete);
            ConfirmDialog dialog = new ConfirmDialog(mStoryPage.getPageActivity());
            dialog.setMessage(confirmDeleteText);
            dialog.setNegativeButton(R.string.cancel, new ConfirmDialog.ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    if (dialog != null) {
                        mStoryPage.dismissLoadingDialog();
                        dialog.dismiss();
                        mDeleteDialog = null;
                    }
                }
            });
            dialog.setPositiveButton(R.string.delete, new ConfirmDialog.ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    if (dialog != null) {
                        // The delete is handed to the page; the dialog closes whether or not the
                        // delete works.
                        mStoryPage.deleteStory();
                        dialog.dismiss();
                        mDeleteDialog = null;
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        mStoryPage.dismissLoadingDialog();
                        dialog.dismiss();
                        mDeleteDialog = null;
                    }
                    // Every key event is reported as handled, so only the back key closes the
                    // dialog and no other key gets through.
                    return true;
                }
            });
            mDeleteDialog = dialog.create(mStoryPage.getPageContext()).showDialog();
        }
    }

    /**
     * Checks both the delete confirmation and the more popup, so the page can tell whether either
     * is still open.
     */
    public boolean hasDialogShowing() {
        return (mDeleteDialog != null && mDeleteDialog.isShowing()) || (mMoreDialog != null && mMoreDialog.isShowing());
    }

}
