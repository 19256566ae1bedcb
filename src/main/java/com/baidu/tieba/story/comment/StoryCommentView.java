/*
 * Builds and drives a story's comment screen. It inflates the layout, a paged list with a footer,
 * a navigation bar with a close button and a reply text at the bottom. The owning activity pushes
 * results through updateData, which shows the body and sets the title to the reply count. It also
 * switches the empty-state text and footer, trims the list to a size cap and refreshes the
 * adapter. Tapping a row opens the activity's editor aimed at that row's author, and a single tap
 * elsewhere on the list closes it; delete buttons in rows open a confirm dialog that passes the
 * tagged post to the callback given to setDeleteCallback.
 */
package com.baidu.tieba.story.comment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.dialog.OptionDialog;
import com.baidu.tbadk.core.util.AccessHelper;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.view.ClickableHeaderImageView;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.MorePopupWindow;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.data.IconData;
import com.baidu.tbadk.util.BdListViewHelper;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.R;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.tbadkCore.voice.PlayVoiceBntNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Holds every view and listener for the screen. The comment model, when set, supplies the title's
 * total count and decides whether replying is allowed at all.
 */
@SuppressLint({"ResourceAsColor"})
public class StoryCommentView {
    private RelativeLayout rootLayout = null;
    private View contentView = null;
    private BdListView listView = null;
    private StoryCommentAdapter commentAdapter = null;
    private StoryCommentActivity activity = null;
    private NoNetworkView noNetworkView = null;
    private NoDataView mNoDataView = null;
    private TbRichTextView.RichTextListener richTextListener = null;
    private View.OnClickListener extraClickListener = null;
    private CommentModel commentModel;
    private TbRichTextView.RichTextClickListener richTextClickListener = null;
    private RelativeLayout bodyLayout = null;
    private NavigationBar mNavigationBar = null;
    private View backNavItem = null;
    private ImageView backButton;
    private TextView noReplyTextView = null;
    private TextView headerTextView = null;
    private LinearLayout headerLayout = null;
    private HeadImageView headImageView = null;
    private ClickableHeaderImageView clickableHeadImage = null;
    private TextView nameTextView = null;
    private View dividerView = null;
    private ImageView iconView = null;
    private TextView linkTipTextView = null;
    private TextView contentTextView = null;
    private TextView timeTextView = null;
    private TbImageView imageView = null;
    private PlayVoiceBntNew voiceButton = null;
    private TextView extraTextView = null;
    private FooterView footerView = null;
    private MorePopupWindow morePopup = null;
    private OptionDialog optionDialog = null;
    private View footerContentView = null;
    private Dialog baseDialog = null;
    private ConfirmDialog deleteDialog = null;
    private View.OnClickListener mCommonClickListener = null;
    private boolean canRefresh = true;
    private boolean mIsFromCDN = true;
    private ProgressBar mProgress = null;
    private View.OnLongClickListener longClickListener = null;
    private StoryCommentActivity.DeleteCallback deleteCallback = null;
    private ArrayList<IconData> iconDataList = null;
    private ArrayList<IconData> tailIconList = null;
    private CommentEditor replyController = null;
    private String replyTargetId = null;
    private int pageIndex = 0;
    private PostData currentPost = null;
    private ArrayList<PostData> postList;
    private TextView replyEditText = null;
    private int loadedCount = 0;
    private int minReplyCount = 2;
    // Last visible list position, captured each time a row tap opens the editor.
    private int lastVisiblePosition = 0;
    private boolean isLoading = true;
    // Id of the post whose row was last tapped to reply; cleared when no post is found at the
    // tapped position.
    private String selectedPostId;
    protected HashMap<Long, HashSet<String>> selectedUsersMap = new HashMap<>();
    // Row delete buttons carry a SparseArray tag. A missing or non-Boolean
    // tag_should_delete_visible entry counts as false, so nothing happens. When it is true, the
    // type, post id, identity and is-self entries are unboxed without checks, so the adapter must
    // fill all four.
    private View.OnClickListener deleteClickListener = new View.OnClickListener() { // from class: com.baidu.tieba.story.comment.StoryCommentView.1
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            SparseArray sparseArray;
            if (v != null && (sparseArray = (SparseArray) v.getTag()) != null) {
                boolean shouldShow = sparseArray.get(R.id.tag_should_delete_visible) instanceof Boolean ? ((Boolean) sparseArray.get(R.id.tag_should_delete_visible)).booleanValue() : false;
                if (shouldShow) {
                    StoryCommentView.this.showDeleteDialog(((Integer) sparseArray.get(R.id.tag_del_post_type)).intValue(), (String) sparseArray.get(R.id.tag_del_post_id), ((Integer) sparseArray.get(R.id.tag_manage_user_identity)).intValue(), ((Boolean) sparseArray.get(R.id.tag_del_post_is_self)).booleanValue());
                }
            }
        }
    };
    // A single tap on the list closes the reply editor and brings back the plain reply text. The
    // list is disabled first and re-enabled through a 10 ms post, so it stays unresponsive for the
    // rest of that gesture. Double taps are left unhandled, while double-tap events are consumed.
    private com.baidu.tieba.pb.gesture.GestureTouchListener touchListener = new com.baidu.tieba.pb.gesture.GestureTouchListener(new com.baidu.tieba.pb.gesture.GestureTouchListener.Callback() { // from class: com.baidu.tieba.story.comment.StoryCommentView.2
        @Override // com.baidu.tieba.pb.gesture.GestureTouchListener.Callback
        public boolean onSingleTap(View v, MotionEvent event) {
            StoryCommentView.this.setListEnabled(false);
            if (StoryCommentView.this.replyController != null) {
                StoryCommentView.this.replyController.hideEditor();
                StoryCommentView.this.getReplyEditText().setVisibility(View.VISIBLE);
            }
            StoryCommentView.this.setListEnabled(true);
            return true;
        }

        @Override // com.baidu.tieba.pb.gesture.GestureTouchListener.Callback
        public boolean onDoubleTap(View v, MotionEvent event) {
            return false;
        }

        @Override // com.baidu.tieba.pb.gesture.GestureTouchListener.Callback
        public boolean onDoubleTapEvent(View v, MotionEvent event) {
            return true;
        }
    });
    // A row tap first passes the access check, then the thread gate. Replying is allowed when
    // there is no model, or the model's thread id is non-empty and not "0". For example, a thread
    // id of "0" shows the story_limit_tip toast instead. When allowed, it swaps the reply text for
    // the editor, remembers the scroll position and the tapped post, and then aims the reply at
    // the row's tagged user.
    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() { // from class: com.baidu.tieba.story.comment.StoryCommentView.3
        @Override // android.widget.AdapterView.OnItemClickListener
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (!AccessHelper.isAllowed(StoryCommentView.this.activity.getPageContext().getPageActivity())) {
                return;
            }
            if (StoryCommentView.this.commentModel == null || (!StringUtils.isNull(StoryCommentView.this.commentModel.getThreadId()) && !"0".equals(StoryCommentView.this.commentModel.getThreadId()))) {
                StoryCommentView.this.getReplyEditText().setVisibility(View.GONE);
                StoryCommentView.this.setReplyController(StoryCommentView.this.activity.getEditor());
                if (StoryCommentView.this.replyController != null) {
                    StoryCommentView.this.replyController.showEditor();
                }
                StoryCommentView.this.saveLastVisiblePosition();
                PostData post = (PostData) ListUtils.getItem(StoryCommentView.this.postList, position);
                if (post != null) {
                    StoryCommentView.this.selectedPostId = post.getId();
                } else {
                    StoryCommentView.this.selectedPostId = null;
                }
                SparseArray<Object> sparseArray = (SparseArray) view.getTag();
                if (sparseArray != null) {
                    String userName = (String) sparseArray.get(R.id.tag_photo_username);
                    String userId = (String) sparseArray.get(R.id.tag_photo_userid);
                    // The reply target is set only when the row carries a user name, and the
                    // tagged user id may still be null. Rows without a tag just leave the editor
                    // open with its previous target.
                    if (userName != null && StoryCommentView.this.replyController != null) {
                        StoryCommentView.this.replyController.setReplyId(userId);
                        StoryCommentView.this.replyController.setReplyUserName(userName);
                        return;
                    }
                    return;
                }
                return;
            }
            UiUtils.showToast(TbadkCoreApplication.getInst(), R.string.story_limit_tip);
        }
    };
    // Long presses are forwarded to the optional listener, but false is always returned, so the
    // list treats the press as unhandled.
    protected AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() { // from class: com.baidu.tieba.story.comment.StoryCommentView.4
        @Override // android.widget.AdapterView.OnItemLongClickListener
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (StoryCommentView.this.longClickListener != null) {
                StoryCommentView.this.longClickListener.onLongClick(view);
                return false;
            }
            return false;
        }
    };
    private View headerView;
    private InputMethodManager inputMethodManager;
    private View lineView;
    private int maxImageWidth;
    // Upper bound on rows kept in memory, read once from the application's list rule when the
    // class loads. updateData trims older posts above it.
    private static final int maxVisibleReplyCount = TbadkCoreApplication.getInst().getListItemRule().getMaxCacheCount();

    // Order matters here. The navigation bar must exist before onChangeSkinType styles it, and the
    // header is added before setAdapter, as ListView requires on older Android releases.
    public StoryCommentView(StoryCommentActivity pbActivity, View.OnClickListener commonOnClickListener) {
        this.activity = pbActivity;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        this.mCommonClickListener = commonOnClickListener;
        this.rootLayout = (RelativeLayout) LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.story_comment_view, null);
        this.noReplyTextView = (TextView) this.rootLayout.findViewById(R.id.no_reply_list_view);
        this.replyEditText = (TextView) this.rootLayout.findViewById(R.id.editor_tool_reply_text);
        this.lineView = this.rootLayout.findViewById(R.id.line_view);
        this.replyEditText.setOnClickListener(this.mCommonClickListener);
        this.noNetworkView = (NoNetworkView) this.rootLayout.findViewById(R.id.view_no_network);
        // Widest an image may be: screen width minus the ds60 dimension in pixels. For example, a
        // 1080 px screen with ds60 resolving to 90 px gives 990.
        this.maxImageWidth = UiUtils.getScreenWidth(this.activity.getBaseContext()) - TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.ds60);
        initNavigationBar();
        this.bodyLayout = (RelativeLayout) this.rootLayout.findViewById(R.id.sub_pb_body_layout);
        this.listView = (BdListView) this.rootLayout.findViewById(R.id.new_sub_pb_list);
        this.headerView = BdListViewHelper.addHeaderView(this.activity.getActivity(), this.listView, BdListViewHelper.HeadType.DEFAULT);
        this.commentAdapter = new StoryCommentAdapter(this.activity.getPageContext().getPageActivity());
        this.commentAdapter.setClickListener(this.deleteClickListener);
        this.commentAdapter.setIsFromCDN(this.mIsFromCDN);
        this.commentAdapter.setMarginEnabled(true);
        this.listView.setAdapter(this.commentAdapter);
        this.footerView = new FooterView(this.activity.getPageContext());
        this.footerContentView = this.footerView.getView();
        this.listView.setNextPage(this.footerView);
        this.footerView.setOnClickListener(this.mCommonClickListener);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnTouchListener(this.touchListener);
        this.mProgress = (ProgressBar) this.rootLayout.findViewById(R.id.progress);
        // The body stays invisible after the initial skin pass until updateData receives non-null
        // data.
        onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
        if (this.contentView != null) {
            this.contentView.setVisibility(View.INVISIBLE);
        }
        if (this.bodyLayout != null) {
            this.bodyLayout.setVisibility(View.INVISIBLE);
        }
    }

    // Ignores a null controller or one without an editor bar, keeping any earlier controller. Row
    // taps call this repeatedly, so the bar is attached to the root only while it has no parent;
    // adding a view that already has a parent would throw.
    public void setReplyController(CommentEditor replyController) {
        if (replyController != null && replyController.getEditorBar() != null) {
            this.replyController = replyController;
            if (this.replyController.getEditorBar().getParent() == null) {
                // Full width, wrap-content height, and rule 12 (ALIGN_PARENT_BOTTOM) pins the bar
                // to the bottom of the root.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.addRule(12);
                this.rootLayout.addView(this.replyController.getEditorBar(), params);
            }
            this.replyController.getEditorBar().onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
        }
    }

    public String getContent() {
        // Returns the empty string while no editor has been attached.
        return this.replyController == null ? "" : this.replyController.getInputContent();
    }

    // Sets mNavigationBar and backButton, which onChangeSkinType uses, so it has to run before the
    // first skin change. The close item finishes the activity.
    public void initNavigationBar() {
        this.mNavigationBar = (NavigationBar) this.rootLayout.findViewById(R.id.view_navigation_bar);
        this.backNavItem = this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.widget_nb_item_finish, new View.OnClickListener() { // from class: com.baidu.tieba.story.comment.StoryCommentView.5
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (StoryCommentView.this.activity != null) {
                    StoryCommentView.this.activity.finish();
                }
            }
        });
        this.backButton = (ImageView) this.backNavItem.findViewById(R.id.widget_navi_back_button);
    }

    // Packs the post's details into a tag array and builds a new confirm dialog each call,
    // replacing the previous one in deleteDialog. Type 0 picks the thread-deletion message; any
    // other type gets the post message.
    public void showDeleteDialog(final int type, String threadID, final int errorNum, final boolean obj) {
        final SparseArray<Object> tags = new SparseArray<>();
        tags.put(R.id.tag_del_post_id, threadID);
        tags.put(R.id.tag_del_post_type, Integer.valueOf(type));
        tags.put(R.id.tag_manage_user_identity, Integer.valueOf(errorNum));
        tags.put(R.id.tag_del_post_is_self, Boolean.valueOf(obj));
        int messageRes = R.string.del_post_confirm;
        if (type == 0) {
            messageRes = R.string.del_thread_confirm;
        }
        this.deleteDialog = new ConfirmDialog(this.activity.getPageContext().getPageActivity());
        this.deleteDialog.setMessageId(messageRes);
        this.deleteDialog.setData(tags);
        this.deleteDialog.setPositiveButton(R.string.dialog_ok, new ConfirmDialog.ButtonClickListener() { // from class: com.baidu.tieba.story.comment.StoryCommentView.6
            @Override // com.baidu.tbadk.core.dialog.ConfirmDialog.ButtonClickListener
            public void onClick(ConfirmDialog dialog) {
                if (StoryCommentView.this.deleteCallback != null) {
                    // The callback receives the values in the order id, manager identity, is-self,
                    // type, which differs from this method's parameter order.
                    StoryCommentView.this.deleteCallback.onDelete(new Object[]{tags.get(R.id.tag_del_post_id), tags.get(R.id.tag_manage_user_identity), tags.get(R.id.tag_del_post_is_self), tags.get(R.id.tag_del_post_type)});
                }
                dialog.dismiss();
            }
        });
        this.deleteDialog.setNegativeButton(R.string.dialog_cancel, new ConfirmDialog.ButtonClickListener() { // from class: com.baidu.tieba.story.comment.StoryCommentView.7
            @Override // com.baidu.tbadk.core.dialog.ConfirmDialog.ButtonClickListener
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        this.deleteDialog.setCancelable(true);
        this.deleteDialog.create(this.activity.getPageContext());
        this.deleteDialog.show();
    }

    // Disabling takes effect at once, but enabling is posted 10 ms later. The posted task reads
    // the listView field when it runs.
    private void setListEnabled(final boolean enabled) {
        if (this.listView != null) {
            if (!enabled) {
                this.listView.setEnabled(enabled);
            } else {
                this.listView.postDelayed(new Runnable() { // from class: com.baidu.tieba.story.comment.StoryCommentView.8
                    @Override // java.lang.Runnable
                    public void run() {
                        StoryCommentView.this.listView.setEnabled(enabled);
                    }
                }, 10L);
            }
        }
    }

    public void setDeleteCallback(StoryCommentActivity.DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    // Always hides the progress bar. A toast appears only for post deletions: the success string
    // when it worked, otherwise the server message if one was given.
    public void onDeleteFinished(int type, boolean successStatus, String errorMsg, boolean isDeletePost) {
        if (this.mProgress != null) {
            this.mProgress.setVisibility(View.GONE);
        }
        if (successStatus && isDeletePost) {
            this.activity.showToast(this.activity.getResources().getString(R.string.delete_success));
        } else if (errorMsg != null && isDeletePost) {
            this.activity.showToast(errorMsg);
        }
    }

    public void saveLastVisiblePosition() {
        if (this.listView != null) {
            this.lastVisiblePosition = this.listView.getLastVisiblePosition();
        }
    }

    public void setCommentModel(CommentModel model) {
        this.commentModel = model;
    }

    public void setScrollToBottomListener(BdListView.OnScrollToBottomListener listener) {
        this.listView.setOnSrollToBottomListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.listView.setOnScrollListener(listener);
    }

    public View getRootView() {
        return this.rootLayout;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    // Null data is ignored and leaves the screen unchanged. Otherwise the steps run in order: show
    // the body, set the title and empty state, set up the footer, trim the list to the cap, hand
    // the list to the adapter and work out whether the thread owner is viewing.
    public void updateData(StoryCommentData data) {
        boolean isSelfBack = false;
        if (data != null) {
            if (this.bodyLayout != null) {
                this.bodyLayout.setVisibility(View.VISIBLE);
            }
            this.postList = data.getPostList();
            // Post count, used as the title's fallback when no comment model is set.
            int size = !ListUtils.isEmpty(this.postList) ? this.postList.size() : 0;
            if (ListUtils.isEmpty(this.postList)) {
                this.listView.setNextPage(null);
                this.noReplyTextView.setVisibility(View.VISIBLE);
                this.mNavigationBar.setCenterTextTitle(this.activity.getResources().getString(R.string.reply));
            } else {
                this.listView.setNextPage(this.footerView);
                this.noReplyTextView.setVisibility(View.GONE);
                // For example, with no model and 3 posts, the title formats the number 3. With a
                // model, its totalCount is used instead, which can exceed the loaded rows.
                int replyNum = this.commentModel != null ? this.commentModel.totalCount : size;
                String totalNumStr = String.format(this.activity.getResources().getString(R.string.subpb_floor_reply_count), StringHelper.formatNumber(replyNum));
                this.mNavigationBar.setCenterTextTitle(totalNumStr);
            }
            // The adapter's more-data flag mirrors the footer, and isAdapterReady reads it back.
            if (data.hasNextPage()) {
                this.footerView.showLoadMore();
                this.commentAdapter.setHasMoreData(true);
            } else {
                this.footerView.hideLoadMore();
                this.commentAdapter.setHasMoreData(false);
            }
            // Trimming runs before setDatas, so the adapter never sees more than the cap. For
            // example, 25 posts with a cap of 20 drops the 5 oldest. The removal acts in place on
            // the list that getPostList returned.
            if (this.postList != null && this.postList.size() > maxVisibleReplyCount) {
                removeFirstItems(this.postList.size() - maxVisibleReplyCount);
                this.listView.getChildAt(0);
            }
            this.commentAdapter.setDatas(this.postList);
            String threadUserId = null;
            // Expects getUserData() to be non-null. The viewer counts as the thread owner when the
            // thread user id equals the current account, which changes the manage options the
            // adapter offers.
            if (data != null && data.getUserData().getUserId() != null) {
                threadUserId = data.getUserData().getUserId();
                if (threadUserId != null && threadUserId.equals(TbadkCoreApplication.getCurrentAccount())) {
                    isSelfBack = true;
                }
            }
            this.commentAdapter.setManageParams(data.getManagerType(), isSelfBack);
            this.commentAdapter.notifyDataSetChanged();
            // Re-attaches the editor bar if a controller exists but its bar was detached from the
            // layout.
            if (this.replyController != null && this.replyController.getEditorBar().getParent() == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.addRule(12);
                this.rootLayout.addView(this.replyController.getEditorBar(), params);
            }
        }
    }

    // Drops the oldest entries so the list stays within the item limit.
    private void removeFirstItems(int count) {
        // A count at or above the list size empties the list outright. Otherwise items are removed
        // from the front through the iterator. The stop check runs after each removal, so at least
        // one item goes whenever the list is longer than count.
        if (this.postList != null) {
            if (this.postList.size() <= count) {
                this.postList.clear();
                return;
            }
            int removed = 0;
            Iterator<PostData> it = this.postList.iterator();
            while (it.hasNext()) {
                it.next();
                removed++;
                it.remove();
                if (removed >= count) {
                    return;
                }
            }
        }
    }

    // Returns the adapter's more-data flag, as last set by updateData.
    public boolean isAdapterReady() {
        return this.commentAdapter.hasMoreData;
    }

    // False shows the empty state and drops the footer. True restores the footer and titles the
    // screen with the model's total. Unlike updateData, it falls back to 0, not the list size,
    // when no model is set.
    public void setReplyListState(boolean flag) {
        if (!flag) {
            this.listView.setNextPage(null);
            this.noReplyTextView.setVisibility(View.VISIBLE);
            this.mNavigationBar.setCenterTextTitle(this.activity.getResources().getString(R.string.reply));
            return;
        }
        this.listView.setNextPage(this.footerView);
        this.noReplyTextView.setVisibility(View.GONE);
        int replyNum = this.commentModel != null ? this.commentModel.totalCount : 0;
        String totalNumStr = String.format(this.activity.getResources().getString(R.string.subpb_floor_reply_count), StringHelper.formatNumber(replyNum));
        this.mNavigationBar.setCenterTextTitle(totalNumStr);
    }

    public void setExtraClickListener(View.OnClickListener listener) {
        this.extraClickListener = listener;
    }

    public TextView getReplyEditText() {
        return this.replyEditText;
    }

    // Skin type 1 switches to night mode. Layout mode is applied to the root, content and footer
    // views, and the back icon, texts and editor bar are recolored. The adapter is refreshed last
    // so visible rows rebind with the new colors.
    public void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().applyMode(this.rootLayout);
        this.activity.getLayoutMode().applyMode(this.contentView);
        this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        SkinManager.setViewTextColor(this.noReplyTextView, R.color.cp_cont_e);
        this.noNetworkView.onChangeSkinType(this.activity.getPageContext(), skinType);
        this.activity.getLayoutMode().applyMode(this.footerContentView);
        this.footerView.onChangeSkinType(skinType);
        SkinManager.setImageResource(this.backButton, R.drawable.icon_nav_close, R.drawable.icon_nav_close_w, R.drawable.icon_nav_close, skinType);
        SkinManager.setViewTextColor(this.linkTipTextView, R.color.cp_link_tip_a);
        SkinManager.setViewTextColor(this.nameTextView, R.color.cp_cont_c);
        SkinManager.setViewTextColor(this.replyEditText, R.color.cp_cont_b);
        this.replyEditText.setHintTextColor(SkinManager.getColor(R.color.cp_cont_b));
        if (this.replyController != null && this.replyController.getEditorBar() != null) {
            this.replyController.getEditorBar().onChangeSkinType(skinType);
        }
        if (this.commentAdapter != null) {
            this.commentAdapter.notifyDataSetChanged();
        }
    }

    public void showProgress() {
        this.mProgress.setVisibility(View.VISIBLE);
    }

    // Shows the list and ends the loading state; the footer's load-more prompt is hidden.
    public void showList() {
        this.listView.setVisibility(View.VISIBLE);
        this.mProgress.setVisibility(View.GONE);
        this.footerView.hideLoadMore();
    }

    // Like showList, except the footer shows its load-failed state.
    public void showLoadFailed() {
        this.listView.setVisibility(View.VISIBLE);
        this.mProgress.setVisibility(View.GONE);
        this.footerView.showLoadFailed();
    }

    public void hideProgress() {
        this.mProgress.setVisibility(View.GONE);
    }
}
