/*
 * Builds the rows of a list of saved threads (MarkData) for a ListView: one data row per mark from
 * the home_mark_item layout, plus a trailing footer row that shows loading or no-more text.
 * setData copies the caller's list and calls updateEmptyState, which recomputes itemCount and the
 * empty flag; getCount, getItemViewType, getItem and isEnabled all read those. getView reuses rows
 * through holder objects kept in view tags, binds the mark, then tags each clickable child with
 * the row position so the listeners passed to the setters can find the item. The edit, refreshing
 * and hasMore flags are only read during getView, so a change shows once rows are redrawn.
 */
package com.baidu.tieba.myCollection;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.baseEditMark.MarkData;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.TbadkSettings;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.ClickableHeaderImageView;
import com.baidu.tbadk.core.view.userLike.CommonUserLikeButton;
import com.baidu.tbadk.core.view.userLike.UserLikeController;
import com.baidu.tbadk.core.view.userLike.UserLikeView;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.Iterator;

public class MarkListAdapter extends BaseAdapter {
    /**
     * Pixel sizes read once from dimension resources when the class loads, so the application
     * instance must already exist by then.
     */
    private static final float deletedTitleTextSize;
    private static final float likeButtonTextSize;
    private static final int noPicBottomMargin;
    private static final int picBottomMargin;
    private static final float titleTextSize;
    /**
     * Number of data rows, not counting the footer; only updateEmptyState sets it, so it can lag
     * markList until that runs.
     */
    private int itemCount;
    /**
     * Adapter-owned copy: setData clears and refills it instead of keeping the caller's list.
     */
    private final ArrayList<MarkData> markList = new ArrayList<>();
    private boolean isEditMode = false;
    private TbPageContext<?> pageContext = null;
    /**
     * Every footer progress bar inflated so far, kept so hideProgressBars can reach them all; it
     * gains one entry per newly inflated footer and is never trimmed.
     */
    private ArrayList<ProgressBar> progressBars = null;
    private View.OnClickListener deleteClickListener = null;
    private View.OnClickListener userInfoClickListener = null;
    private View.OnClickListener stateClickListener = null;
    private boolean isRefreshing = false;
    private boolean hasMore = true;
    /**
     * Set when the list is empty and emptyEnabled is on; it makes getItem return null and
     * isEnabled return false for every position.
     */
    private boolean isEmptyState = false;
    private boolean emptyEnabled = true;
    private boolean showFooter = true;
    /**
     * Logs a click statistic for the avatar or like button, finding the mark from the Integer
     * position tag that bindClickListeners puts on the view. obj_locate is 4 for the like button
     * and 1 for the avatar; any other view is logged without it.
     */
    private final View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MarkData markData = (MarkData) MarkListAdapter.this.getItem(((Integer) view.getTag()).intValue());
            StatisticItem statisticItem = new StatisticItem("c12529");
            if (view instanceof CommonUserLikeButton) {
                statisticItem.addIntParam("obj_locate", 4);
            } else if (view instanceof ClickableHeaderImageView) {
                statisticItem.addIntParam("obj_locate", 1);
            }
            statisticItem.addParam("tid", markData.getId());
            statisticItem.addParam("obj_id", markData.getUesrId());
            TiebaStatic.log(statisticItem);
        }
    };

    static {
        titleTextSize = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.ds36);
        deletedTitleTextSize = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.ds32);
        likeButtonTextSize = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.ds26);
        picBottomMargin = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.ds28);
        noPicBottomMargin = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.ds20);
    }

    /**
     * Starts with the empty list, so updateEmptyState leaves itemCount at 0 and the empty flag on
     * until setData supplies marks.
     */
    public MarkListAdapter(TbPageContext<?> tbPageContext) {
        this.pageContext = tbPageContext;
        setEmptyEnabled(true);
        updateEmptyState();
    }

    /**
     * Hides the spinner on every footer inflated so far; does nothing before the first footer
     * exists.
     */
    public void hideProgressBars() {
        if (this.progressBars != null) {
            Iterator<ProgressBar> it = this.progressBars.iterator();
            while (it.hasNext()) {
                it.next().setVisibility(View.GONE);
            }
        }
    }

    public void setHasMore(boolean z) {
        this.hasMore = z;
    }

    /**
     * Example: with 0 marks and emptyEnabled on, itemCount becomes 0 and isEmptyState true; with 5
     * marks, itemCount becomes 5 and the flag stays false. Both empty branches give 0 rows and
     * differ only in the flag.
     */
    public void updateEmptyState() {
        this.isEmptyState = false;
        if (this.markList == null) {
            this.itemCount = 0;
        } else {
            int size = this.markList.size();
            if (size == 0) {
                if (this.emptyEnabled) {
                    this.itemCount = 0;
                    this.isEmptyState = true;
                } else {
                    this.itemCount = 0;
                }
            } else {
                this.itemCount = size;
            }
        }
        notifyDataSetChanged();
    }

    public void setRefreshing(boolean z) {
        this.isRefreshing = z;
    }

    /**
     * A null argument leaves the list empty, which puts the adapter into the empty state.
     */
    public void setData(ArrayList<MarkData> arrayList) {
        this.markList.clear();
        if (arrayList != null) {
            this.markList.addAll(arrayList);
        }
        updateEmptyState();
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // An empty list returns itemCount (0), so no footer is shown. Otherwise, e.g. 5 marks with
        // showFooter on give 6 rows: positions 0 to 4 are marks and 5 is the footer.
        if (this.markList.size() == 0) {
            return this.itemCount;
        }
        return this.showFooter ? this.itemCount + 1 : this.itemCount;
    }

    public void setShowFooter(boolean z) {
        this.showFooter = z;
    }

    @Override // android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public int getViewTypeCount() {
        return 2;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int i) {
        // getItemId returns -1 for any position at or past the list size, which is how the footer
        // position gets type 1; in the empty state every position is type 0.
        if (getItemId(i) >= 0 || this.isEmptyState) {
            return 0;
        }
        return 1;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // Returns null in the empty state and for the footer position, so callers must check
        // before casting.
        if (this.isEmptyState) {
            return null;
        }
        int size = this.markList.size();
        if (size <= 0 || i >= size) {
            return null;
        }
        return this.markList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Data rows use their position as id; -1 marks the footer position that getItemViewType
        // relies on.
        if (this.markList != null && i >= this.markList.size()) {
            return -1L;
        }
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        MarkItemHolder markItemHolder = null;
        PageFooterHolder pageFooterHolder = null;
        View itemView = view;
        try {
            // A recycled view is reused only if its tag holds the holder for this row type;
            // otherwise a fresh layout is inflated and tagged.
            if (getItemViewType(i) == 0) {
                if (view != null && view.getTag() instanceof MarkItemHolder) {
                    markItemHolder = (MarkItemHolder) view.getTag();
                } else {
                    itemView = LayoutInflater.from(this.pageContext.getPageActivity()).inflate(R.layout.home_mark_item, null);
                    markItemHolder = new MarkItemHolder();
                    initViewHolder(markItemHolder, itemView);
                    itemView.setTag(markItemHolder);
                }
            } else if (getItemViewType(i) == 1) {
                if (view != null && view.getTag() instanceof PageFooterHolder) {
                    pageFooterHolder = (PageFooterHolder) view.getTag();
                } else {
                    pageFooterHolder = new PageFooterHolder();
                    itemView = LayoutInflater.from(this.pageContext.getPageActivity()).inflate(R.layout.page_item, null);
                    pageFooterHolder.pageText = (TextView) itemView.findViewById(R.id.page_text);
                    pageFooterHolder.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
                    // Created on the first footer, then each new footer's spinner is recorded for
                    // hideProgressBars.
                    if (this.progressBars == null) {
                        this.progressBars = new ArrayList<>();
                    }
                    this.progressBars.add(pageFooterHolder.progressBar);
                    itemView.setTag(pageFooterHolder);
                }
            }
            // Skin type 1 switches the layout mode to night before the row's own colors are set
            // below.
            int skinType = TbadkCoreApplication.getInst().getSkinType();
            this.pageContext.getLayoutMode().setNightMode(skinType == 1);
            this.pageContext.getLayoutMode().onModeChanged(itemView);
            if (getItemViewType(i) == 1) {
                pageFooterHolder.pageText.setVisibility(View.VISIBLE);
                // Three footer states: refreshing shows the spinner with loading text, no more
                // data shows the no-more text, and otherwise loading text shows without a spinner.
                if (this.isRefreshing) {
                    pageFooterHolder.progressBar.setVisibility(View.VISIBLE);
                    pageFooterHolder.pageText.setText(this.pageContext.getString(R.string.loading));
                    SkinManager.setViewTextColor(pageFooterHolder.pageText, R.color.common_color_10039, 1);
                } else if (!this.hasMore) {
                    pageFooterHolder.progressBar.setVisibility(View.GONE);
                    pageFooterHolder.pageText.setText(this.pageContext.getString(R.string.no_more_mark));
                    SkinManager.setViewTextColor(pageFooterHolder.pageText, R.color.common_color_10005, 1);
                } else {
                    pageFooterHolder.progressBar.setVisibility(View.GONE);
                    pageFooterHolder.pageText.setText(this.pageContext.getString(R.string.loading));
                    SkinManager.setViewTextColor(pageFooterHolder.pageText, R.color.common_color_10039, 1);
                }
            } else if (getItemViewType(i) == 0) {
                if (this.isEmptyState) {
                    markItemHolder.deleteButton.setVisibility(View.GONE);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) markItemHolder.markItemLayout.getLayoutParams();
                    // In edit mode the delete button appears and the row's left margin drops to 0;
                    // otherwise the button hides and the margin is ds34.
                    if (this.isEditMode) {
                        markItemHolder.deleteButton.setVisibility(View.VISIBLE);
                        layoutParams.leftMargin = 0;
                    } else {
                        markItemHolder.deleteButton.setVisibility(View.GONE);
                        layoutParams.leftMargin = TbadkCoreApplication.getInst().getResources().getDimensionPixelOffset(R.dimen.ds34);
                    }
                }
                // In the empty state, or past the end, getItem is null and the row is returned
                // unbound.
                Object item = getItem(i);
                if (item == null) {
                    return itemView;
                }
                MarkData markData = (MarkData) item;
                if (markData == null) {
                    return itemView;
                }
                // Content is bound before the listeners, which read the position tags set here.
                bindMarkData(markData, markItemHolder);
                bindClickListeners(i, markItemHolder);
            }
            return itemView;
        } catch (Exception e) {
            BdLog.e(e.getMessage());
            return itemView;
        }
    }

    /**
     * Looks up the children once per inflated row; each holder gets its own UserLikeController
     * tied to its like button.
     */
    private void initViewHolder(MarkItemHolder markItemHolder, View view) {
        markItemHolder.markItemLayout = (LinearLayout) view.findViewById(R.id.home_lv_markitem);
        markItemHolder.headerImage = (ClickableHeaderImageView) view.findViewById(R.id.mark_userinfo_header_view);
        markItemHolder.nameView = (TextView) view.findViewById(R.id.mark_userinfo_name);
        markItemHolder.userInfoLayout = (LinearLayout) view.findViewById(R.id.home_lv_markitem_userinfo);
        markItemHolder.threadLayout = (LinearLayout) view.findViewById(R.id.home_lv_markitem_thread);
        markItemHolder.likeButton = (CommonUserLikeButton) view.findViewById(R.id.markitem_userinfo_like_btn);
        markItemHolder.userLikeController = new UserLikeController((TbPageContext) this.pageContext, (UserLikeView) markItemHolder.likeButton);
        markItemHolder.threadImage = (TbImageView) view.findViewById(R.id.markitem_thread_image);
        markItemHolder.titleView = (TextView) view.findViewById(R.id.markitem_thread_title);
        markItemHolder.stateText = (TextView) view.findViewById(R.id.markitem_state_text);
        markItemHolder.deleteButton = (ImageButton) view.findViewById(R.id.home_lv_markitem_delete);
        markItemHolder.redTipView = (ImageView) view.findViewById(R.id.new_mark_mention_redtip);
        markItemHolder.stateLayout = (LinearLayout) view.findViewById(R.id.markitem_state);
        markItemHolder.dividerView = view.findViewById(R.id.text_divider);
        setupHeaderImage(markItemHolder.headerImage);
    }

    /**
     * Applies default, error and background images, round clipping and the statistics hook; a
     * missing avatar view is skipped.
     */
    private void setupHeaderImage(ClickableHeaderImageView clickableHeaderImageView) {
        if (clickableHeaderImageView != null) {
            clickableHeaderImageView.setDefaultResource(17170445);
            clickableHeaderImageView.setDefaultErrorResource(R.drawable.icon_default_avatar100);
            clickableHeaderImageView.setDefaultBgResource(R.color.cp_bg_line_e);
            clickableHeaderImageView.setIsRound(true);
            clickableHeaderImageView.setAfterClickListener(this.headerClickListener);
        }
    }

    /**
     * Fills title, author, avatar, like button, thread image and state line. Every branch sets
     * visibility or text, so a recycled row never keeps values from its previous mark.
     */
    private void bindMarkData(MarkData markData, MarkItemHolder markItemHolder) {
        if (markData != null) {
            String title = markData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Deleted threads keep their title but use the smaller size and cp_cont_e color;
                // others use the normal size and cp_cont_b.
                if (markData.is_deleted()) {
                    markItemHolder.titleView.setText(title);
                    // Pixels, matching the pixel values loaded in the static block.
                    // Deleted threads get a smaller, dimmer title.
                    markItemHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, deletedTitleTextSize);
                    SkinManager.setTextColor(markItemHolder.titleView, R.color.cp_cont_e);
                } else {
                    markItemHolder.titleView.setText(title);
                    markItemHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                    SkinManager.setTextColor(markItemHolder.titleView, R.color.cp_cont_b);
                }
            } else {
                markItemHolder.titleView.setText("");
            }
            bindAuthor(markItemHolder, markData);
            // metaData is dereferenced here and in bindAuthor, so each bound mark needs non-null
            // metaData.
            markItemHolder.headerImage.setData(markData.metaData);
            markItemHolder.headerImage.setShowV(markData.metaData.isBigV());
            markItemHolder.userLikeController.setData(markData.metaData);
            markItemHolder.likeButton.onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
            markItemHolder.likeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, likeButtonTextSize);
            // The like button shows when the author isn't followed yet and isn't the current
            // account, or whenever isLikeInPage is true; e.g. an unfollowed author who is the
            // current user hides it unless isLikeInPage is set.
            if ((!markData.metaData.getIsLike() && !StringFormatUtils.equals(TbadkCoreApplication.getCurrentAccount(), markData.getUesrId())) || markData.isLikeInPage()) {
                markItemHolder.likeButton.setVisibility(View.VISIBLE);
            } else {
                markItemHolder.likeButton.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) markItemHolder.userInfoLayout.getLayoutParams();
            // The thread image shows only when the image setting is on and the URL is non-empty;
            // the user info block then gets the larger bottom margin.
            if (TbadkSettings.getInstance().isShowImages() && !StringUtils.isNull(markData.getPic_url())) {
                String pic_url = markData.getPic_url();
                if (!StringUtils.isNull(pic_url)) {
                    markItemHolder.threadImage.setVisibility(View.VISIBLE);
                    markItemHolder.threadImage.startLoad(pic_url, 10, false);
                }
                layoutParams.bottomMargin = picBottomMargin;
            } else {
                markItemHolder.threadImage.setVisibility(View.GONE);
                layoutParams.bottomMargin = noPicBottomMargin;
            }
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) markItemHolder.threadLayout.getLayoutParams();
            // The state line shows when there is state text with a new count above 0, or when the
            // thread is deleted. A deleted thread uses the mark_thread_deleted text and never
            // shows the red tip.
            if ((!StringUtils.isNull(markData.getmState()) && markData.getNewCounts() > 0) || markData.is_deleted()) {
                markItemHolder.stateLayout.setVisibility(View.VISIBLE);
                if (markData.isRedTipShow() && !markData.is_deleted()) {
                    markItemHolder.redTipView.setVisibility(View.VISIBLE);
                } else {
                    markItemHolder.redTipView.setVisibility(View.GONE);
                }
                if (markData.is_deleted()) {
                    markItemHolder.stateText.setText(this.pageContext.getString(R.string.mark_thread_deleted));
                } else {
                    markItemHolder.stateText.setText(markData.getmState());
                }
                SkinManager.setTextColor(markItemHolder.stateText, R.color.cp_cont_d);
                layoutParams2.bottomMargin = 0;
            } else {
                markItemHolder.stateLayout.setVisibility(View.GONE);
                // With no state line, the thread block reuses the deletedTitleTextSize pixel value
                // as its bottom spacing.
                layoutParams2.bottomMargin = (int) deletedTitleTextSize;
            }
            SkinManager.setBackgroundColor(markItemHolder.dividerView, R.color.cp_bg_line_c);
        }
    }

    /**
     * Big V authors get cp_cont_h for their name; others get cp_cont_f.
     */
    private void bindAuthor(MarkItemHolder markItemHolder, MarkData markData) {
        if (markData != null && markItemHolder != null) {
            markItemHolder.nameView.setText(markData.getAuthorName());
            if (markData.metaData.isBigV()) {
                SkinManager.setTextColor(markItemHolder.nameView, R.color.cp_cont_h);
            } else {
                SkinManager.setTextColor(markItemHolder.nameView, R.color.cp_cont_f);
            }
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public boolean isEnabled(int i) {
        // Every row is disabled in the empty state, and the footer is disabled once there is no
        // more data; otherwise BaseAdapter's default applies.
        if (!this.isEmptyState && (this.hasMore || getItemViewType(i) != 1)) {
            return super.isEnabled(i);
        }
        return false;
    }

    public void setEmptyEnabled(boolean z) {
        this.emptyEnabled = z;
    }

    /**
     * Does not refresh the list; rows change only when they are redrawn.
     */
    public void setEditState(boolean z) {
        this.isEditMode = z;
    }

    public boolean isEditMode() {
        return this.isEditMode;
    }

    /**
     * Each clickable child is tagged with the boxed row position that its listener reads back. The
     * avatar and like button share headerClickListener as an after-click hook.
     */
    private void bindClickListeners(int i, MarkItemHolder markItemHolder) {
        Integer valueOf = Integer.valueOf(i);
        markItemHolder.userInfoLayout.setOnClickListener(this.userInfoClickListener);
        markItemHolder.userInfoLayout.setTag(valueOf);
        markItemHolder.headerImage.setAfterClickListener(this.headerClickListener);
        markItemHolder.headerImage.setTag(valueOf);
        markItemHolder.likeButton.setAfterOnClickListener(this.headerClickListener);
        markItemHolder.likeButton.setTag(valueOf);
        markItemHolder.stateLayout.setOnClickListener(this.stateClickListener);
        markItemHolder.stateLayout.setTag(valueOf);
        markItemHolder.deleteButton.setOnClickListener(this.deleteClickListener);
        // A focusable child in a ListView row stops the row itself from receiving item clicks.
        markItemHolder.deleteButton.setFocusable(false);
        markItemHolder.deleteButton.setTag(valueOf);
    }

    /**
     * These listeners are stored only and are attached to rows the next time they are bound.
     */
    public void setDeleteClickListener(View.OnClickListener onClickListener) {
        this.deleteClickListener = onClickListener;
    }

    public void setUserInfoClickListener(View.OnClickListener onClickListener) {
        this.userInfoClickListener = onClickListener;
    }

    public void setStateClickListener(View.OnClickListener onClickListener) {
        this.stateClickListener = onClickListener;
    }

    /**
     * Cached views of the footer row.
     */
    private class PageFooterHolder {
        TextView pageText;
        ProgressBar progressBar;

        private PageFooterHolder() {
        }
    }

    /**
     * Cached views of a mark row, filled once by initViewHolder.
     */
    private class MarkItemHolder {
        TextView nameView;
        View dividerView;
        ClickableHeaderImageView headerImage;
        CommonUserLikeButton likeButton;
        TextView stateText;
        UserLikeController userLikeController;
        TbImageView threadImage;
        ImageView redTipView;
        LinearLayout markItemLayout;
        LinearLayout userInfoLayout;
        LinearLayout stateLayout;
        LinearLayout threadLayout;
        ImageButton deleteButton;
        TextView titleView;

        private MarkItemHolder() {
        }
    }
}
