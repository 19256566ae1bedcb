/*
 * Turns a list of PostData comments into list rows, each showing the comment's rich text, its time
 * and one action button (manage, mute or delete). getView reuses or inflates a row via
 * createItemView, which stores a ViewHolder in a SparseArray set as the row's tag, then calls
 * bindView to fill it. bindView also writes author and post ids into the row's and the button's
 * tag arrays, so the shared click listener can read them when the button is pressed.
 * setClickListener and setMarginEnabled only affect rows inflated after they are called, so they
 * must be called before the list first asks for views.
 */
package com.baidu.tieba.story.comment;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.R;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;

/**
 * Rows are laid out from postList, the manager settings and the selection index, and each recycled
 * row is fully rebound on every getView call.
 */
public class StoryCommentAdapter extends BaseAdapter {
    private View.OnClickListener clickListener;
    private boolean isMarginEnabled;
    protected boolean canMute = false;
    protected boolean showFloorNum = false;
    private String mPostId = "";
    private ThreadData threadData;
    private boolean useSelectedMargin = false;
    private int mSelectedPosition = -1;
    private boolean mIsFromCDN = true;
    protected boolean hasMoreData = false;
    /**
     * Points at the holder of the most recently inflated row only; getView reads each row's own
     * holder from its tag instead.
     */
    private ViewHolder holder = null;
    /**
     * Zero means no manager rights; any other value makes bindView offer the manage and delete
     * actions and is passed on in the button's tag.
     */
    protected int manageUserIdentity = 0;
    protected ArrayList<PostData> postList = null;
    protected Context mContext = null;

    public StoryCommentAdapter(Context context) {
        this.isMarginEnabled = false;
        this.mContext = context;
    }

    public void setIsFromCDN(boolean isUseCDN) {
        this.mIsFromCDN = isUseCDN;
    }

    /**
     * A null list is replaced with an empty one, so getCount and getItem see a list after this
     * call.
     */
    public void setDatas(ArrayList<PostData> postList) {
        if (postList == null) {
            this.postList = new ArrayList<>();
        } else {
            this.postList = postList;
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setManageParams(int manageUserIdentity, boolean canMute) {
        this.manageUserIdentity = manageUserIdentity;
        this.canMute = canMute;
    }

    public void setHasMoreData(boolean hasMorePost) {
        this.hasMoreData = hasMorePost;
    }

    @Override
    public int getCount() {
        if (this.postList == null) {
            return 0;
        }
        return this.postList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null, which getView treats as "nothing to bind" and returns
        // the row unchanged.
        if (this.postList == null || position < 0 || position >= this.postList.size()) {
            return null;
        }
        return this.postList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PostData post = null;
        if (getItem(position) instanceof PostData) {
            post = (PostData) getItem(position);
        }
        // A row counts as last only when no more pages are expected and it is at the final index;
        // for example, with 5 posts and hasMoreData false, only position 4 is last.
        boolean isLastPost = true;
        if (view == null) {
            view = createItemView();
        }
        // Rows not built by createItemView carry no SparseArray tag and are returned without
        // binding.
        if (view.getTag() instanceof SparseArray) {
            SparseArray<Object> tagValues = (SparseArray) view.getTag();
            ViewHolder mHolder = (ViewHolder) tagValues.get(R.id.tag_holder);
            if (mHolder != null && post != null) {
                if (this.hasMoreData || position + 1 < getCount()) {
                    isLastPost = false;
                }
                boolean isSelected = position == this.mSelectedPosition;
                boolean showTopMargin = position == 0;
                bindView(mHolder, post, !isLastPost, showTopMargin, isSelected);
                if (isSelected) {
                    // Clearing the index makes the highlight apply to one bind only, so a recycled
                    // row at that position is not highlighted again later.
                    this.mSelectedPosition = -1;
                }
            }
        }
        return view;
    }

    /**
     * Inflates story_comment_list_item, gathers its child views into a new ViewHolder and applies
     * the fixed rich-text styling that does not change per post.
     */
    public View createItemView() {
        this.holder = new ViewHolder();
        View convertView = LayoutInflater.from(this.mContext).inflate(R.layout.story_comment_list_item, null);
        this.holder.rootView = convertView;
        this.holder.subPbColumn = (LinearLayout) convertView.findViewById(R.id.sub_pb_item_columnlayout);
        // Inflate-time margins of ds8 top and bottom; bindView later overrides the first row's top
        // margin.
        if (this.isMarginEnabled) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.holder.subPbColumn.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.getDimens(this.mContext, R.dimen.ds8);
            layoutParams.bottomMargin = DisplayUtils.getDimens(this.mContext, R.dimen.ds8);
            this.holder.subPbColumn.setLayoutParams(layoutParams);
        }
        this.holder.manageButton = (TextView) convertView.findViewById(R.id.manage_btn);
        this.holder.richTextView = (TbRichTextView) (Object) convertView.findViewById(R.id.new_sub_pb_list_richText);
        this.holder.timeView = (TextView) convertView.findViewById(R.id.time_richtext);
        this.holder.dividerView = convertView.findViewById(R.id.divide_bottom_view);
        this.holder.richTextView.getLayoutStrategy().applyDefaultLayout();
        this.holder.richTextView.setSubPbPost(true);
        this.holder.richTextView.setTextColor(SkinManager.getColor(R.color.cp_cont_f));
        this.holder.richTextView.setTextCenter(true);
        // The listener is captured here, so a listener set after a row exists never reaches that
        // row's button.
        this.holder.manageButton.setOnClickListener(this.clickListener);
        SparseArray<Object> tagValues = new SparseArray<>();
        // The holder sits under R.id.tag_holder in the same array that bindView later adds the
        // author entries to, so both share one tag object.
        tagValues.put(R.id.tag_holder, this.holder);
        convertView.setTag(tagValues);
        return convertView;
    }

    /**
     * Resets every per-row state before setting it, because the row may hold values from a
     * different post it was bound to earlier.
     */
    public void bindView(ViewHolder mHolder, PostData post, boolean isNotLastPost, boolean isFirstPost, boolean isSelected) {
        if (mHolder != null && post != null) {
            if (isSelected) {
                SkinManager.setBackgroundColor(mHolder.rootView, R.color.sub_pb_selected);
            } else {
                mHolder.rootView.setBackgroundResource(0);
            }
            if (post.shouldShowDivider()) {
                mHolder.dividerView.setVisibility(View.VISIBLE);
            } else {
                mHolder.dividerView.setVisibility(View.GONE);
            }
            mHolder.richTextView.setPadding(0, 0, 0, 0);
            if (post.getAuthor() != null) {
                String username = post.getAuthor().getName_show();
                String userId = post.getAuthor().getUserId();
                // Reuses the tag array made by createItemView, which keeps the holder entry intact
                // while the author entries are added next to it.
                SparseArray<Object> newTagValues = (SparseArray) mHolder.rootView.getTag();
                if (newTagValues == null) {
                    newTagValues = new SparseArray<>();
                    mHolder.rootView.setTag(newTagValues);
                }
                newTagValues.put(R.id.tag_photo_username, username);
                newTagValues.put(R.id.tag_photo_userid, userId);
                newTagValues.put(R.id.tag_clip_board, post);
                newTagValues.put(R.id.tag_is_subpb, true);
            }
            mHolder.richTextView.setLinkTextColor(SkinManager.getColor(R.color.cp_link_tip_c));
            mHolder.richTextView.setTextColor(SkinManager.getColor(R.color.cp_cont_f));
            TbRichText content = post.getRichText();
            if (content != null) {
                mHolder.richTextView.setIsFromCDN(this.mIsFromCDN);
                // A skin change since this holder was last bound marks the content as changed, so
                // the rich text is redrawn with the new colors rather than reused.
                if (mHolder.mSkinType != TbadkCoreApplication.getInst().getSkinType()) {
                    content.isChanged = true;
                }
                mHolder.richTextView.setText(content);
                mHolder.timeView.setText(getTimeText(post));
            }
            String userId2 = post.getAuthor() != null ? post.getAuthor().getUserId() : null;
            boolean shouldMenuManageVisible = false;
            boolean shouldMenuMuteVisible = false;
            boolean shouldMenuDelVisible = false;
            boolean isPostSelf = false;
            // Manage shows only for a post by someone other than the current account whose id is
            // present, not "0" and not empty; a manager can always delete.
            if (this.manageUserIdentity != 0) {
                shouldMenuManageVisible = userId2 == null || !userId2.equals(TbadkCoreApplication.getCurrentAccount());
                if (userId2 == null || userId2.equals("0") || userId2.length() == 0) {
                    shouldMenuManageVisible = false;
                }
                shouldMenuDelVisible = true;
            }
            if (this.canMute) {
                // Mute also shows when the author id is null, unlike manage, which hides in that
                // case.
                shouldMenuMuteVisible = userId2 == null || !userId2.equals(TbadkCoreApplication.getCurrentAccount());
                shouldMenuDelVisible = true;
            }
            // Anyone may delete their own post; isPostSelf tells the click handler that the
            // deletion is of the user's own post.
            if (userId2 != null && userId2.equals(TbadkCoreApplication.getCurrentAccount())) {
                isPostSelf = true;
                shouldMenuDelVisible = true;
            }
            // Clears icon, text and description first so a recycled button shows nothing left over
            // from its previous post.
            mHolder.manageButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mHolder.manageButton.setText("");
            mHolder.manageButton.setContentDescription("");
            SkinManager.setViewTextColor(mHolder.manageButton, R.color.cp_link_tip_c);
            // Only one action fits on the button, chosen in the order manage, mute, delete; for
            // example, a manager viewing a post by the current account gets manage and mute hidden
            // (same account), so the button reads delete.
            if (shouldMenuManageVisible) {
                mHolder.manageButton.setVisibility(View.VISIBLE);
                mHolder.manageButton.setText(this.mContext.getString(R.string.manage));
                mHolder.manageButton.setContentDescription(this.mContext.getString(R.string.manage));
            } else if (shouldMenuMuteVisible) {
                mHolder.manageButton.setVisibility(View.VISIBLE);
                mHolder.manageButton.setText(this.mContext.getString(R.string.mute));
                mHolder.manageButton.setContentDescription(this.mContext.getString(R.string.mute));
            } else if (shouldMenuDelVisible) {
                mHolder.manageButton.setVisibility(View.VISIBLE);
                mHolder.manageButton.setText(this.mContext.getString(R.string.delete));
            } else {
                mHolder.manageButton.setVisibility(View.GONE);
            }
            SparseArray<Object> newTagValues2 = (SparseArray) mHolder.manageButton.getTag();
            if (newTagValues2 == null) {
                newTagValues2 = new SparseArray<>();
                mHolder.manageButton.setTag(newTagValues2);
            }
            // The button's tag carries everything the click handler needs, and the visibility
            // flags are written on every bind so a recycled button does not keep an earlier post's
            // choice.
            newTagValues2.put(R.id.tag_subpb_main_floor_post_id, this.mPostId);
            if (shouldMenuManageVisible) {
                newTagValues2.put(R.id.tag_should_manage_visible, true);
                newTagValues2.put(R.id.tag_manage_user_identity, this.manageUserIdentity);
                // Only reached when manage is visible, which requires a non-null author id and
                // therefore a non-null author.
                newTagValues2.put(R.id.tag_forbid_user_name, post.getAuthor().getUserName());
                newTagValues2.put(R.id.tag_forbid_user_post_id, post.getId());
            } else {
                newTagValues2.put(R.id.tag_should_manage_visible, false);
            }
            if (shouldMenuMuteVisible) {
                if (this.threadData != null) {
                    newTagValues2.put(R.id.tag_user_mute_visible, true);
                    newTagValues2.put(R.id.tag_is_mem, TbadkCoreApplication.getCurrentMemberType());
                    if (post.getAuthor() != null) {
                        newTagValues2.put(R.id.tag_user_mute_mute_userid, post.getAuthor().getUserId());
                        newTagValues2.put(R.id.tag_user_mute_mute_username, post.getAuthor().getUserName());
                    }
                    if (this.threadData.getId() != null) {
                        newTagValues2.put(R.id.tag_user_mute_thread_id, this.threadData.getId());
                    }
                    newTagValues2.put(R.id.tag_user_mute_post_id, post.getId());
                }
            } else {
                newTagValues2.put(R.id.tag_user_mute_visible, false);
            }
            if (shouldMenuDelVisible) {
                newTagValues2.put(R.id.tag_should_delete_visible, true);
                newTagValues2.put(R.id.tag_manage_user_identity, this.manageUserIdentity);
                newTagValues2.put(R.id.tag_del_post_is_self, isPostSelf);
                // Delete type 2 is passed through to the click handler unchanged.
                newTagValues2.put(R.id.tag_del_post_type, 2);
                newTagValues2.put(R.id.tag_del_post_id, post.getId());
            } else {
                newTagValues2.put(R.id.tag_should_delete_visible, false);
            }
            // The first row gets a larger ds32 top margin only when both margin flags are on;
            // every later row is put back to ds8 so a recycled first row loses the larger margin.
            if (this.isMarginEnabled && isFirstPost && this.useSelectedMargin) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHolder.subPbColumn.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.getDimens(this.mContext, R.dimen.ds32);
                layoutParams.bottomMargin = DisplayUtils.getDimens(this.mContext, R.dimen.ds8);
                mHolder.subPbColumn.setLayoutParams(layoutParams);
            }
            if (this.isMarginEnabled && !isFirstPost) {
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mHolder.subPbColumn.getLayoutParams();
                layoutParams2.topMargin = DisplayUtils.getDimens(this.mContext, R.dimen.ds8);
                layoutParams2.bottomMargin = DisplayUtils.getDimens(this.mContext, R.dimen.ds8);
                mHolder.subPbColumn.setLayoutParams(layoutParams2);
            }
            mHolder.rootView.setPadding(mHolder.rootView.getPaddingLeft(), mHolder.rootView.getPaddingTop(), mHolder.rootView.getPaddingRight(), DisplayUtils.getDimens(this.mContext, R.dimen.ds10));
            // Recording the skin used here lets the next bind detect a skin switch.
            mHolder.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        }
    }

    /**
     * Returns "" for a missing post, rich text or item list, and "" when the rich text already has
     * the time appended. In every other case it returns the post's formatted time, whatever the
     * types of the last two items are.
     */
    private String getTimeText(PostData postData) {
        if (postData == null) {
            return "";
        }
        TbRichText richText = postData.getRichText();
        if (richText == null) {
            return "";
        }
        ArrayList<TbRichTextData> tbRichItems2 = richText.getItems();
        if (ListUtils.isEmpty(tbRichItems2)) {
            return "";
        }
        String text = "";
        int type = tbRichItems2.get(tbRichItems2.size() - 1) != null ? tbRichItems2.get(tbRichItems2.size() - 1).getType() : -1;
        if (type == 1 && !richText.hasAppendTime) {
            String text2 = StringFormatUtils.getFormatTime(postData.getTime());
            if (tbRichItems2.size() <= 1) {
                return text2;
            }
            int type2 = tbRichItems2.get(tbRichItems2.size() - 2) != null ? tbRichItems2.get(tbRichItems2.size() - 2).getType() : -1;
            if (type2 == type) {
                return text2;
            }
            return StringFormatUtils.getFormatTime(postData.getTime());
        } else if (richText.hasAppendTime) {
            return "";
        } else {
            return StringFormatUtils.getFormatTime(postData.getTime());
        }
    }

    public void setMarginEnabled(boolean isMarginEnabled) {
        this.isMarginEnabled = isMarginEnabled;
    }

    public class ViewHolder {
        public View dividerView;
        public TextView manageButton;
        public TbRichTextView richTextView;
        public View rootView;
        public LinearLayout subPbColumn;
        public TextView timeView;
        /**
         * Starting value compared with the app's skin type on the first bind; it is overwritten
         * after each bind.
         */
        public int mSkinType = 3;
    }
}
