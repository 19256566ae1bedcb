/*
 * Shows a story's replies as a vertical list of one-line text items over the page. requestReplies
 * parses the thread id and delegates to StoryReplyDataManager, which calls back into setData.
 * setData stores the list and rebuilds the items in startPlay. Lists longer than five auto-scroll;
 * shorter ones are padded with blank height so the block keeps the height of five items.
 * isScrollable, set by startPlay, decides whether resumeScroll restarts scrolling after pausePlay.
 */
package com.baidu.tieba.story.display.frontView.panel;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.lib.pool.ObjectFactory;
import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.story.display.frontView.StoryFrontView;
import com.baidu.tieba.story.display.frontView.model.StoryReplyDataManager;
import com.baidu.tieba.story.display.frontView.view.AutoScrollLinearLayout;

import java.util.List;

import tbclient.StoryReply.StoryReplyInfo;

public class FrontReplyPanel implements FrontPanelView {

    /**
     * Static, so each new panel overwrites it with the colon string from its own activity.
     */
    private static String colonText = null;
    /**
     * Computed once when the class loads and shared by all panels.
     */
    private static final int itemHeight = DisplayUtils.getDimens(TbadkCoreApplication.getInst().getContext(), R.dimen.ds72);

    private final StoryFrontView frontContext;
    private StoryReplyDataManager dataManager;
    private ObjectPool<TextView> itemPool;

    private AutoScrollLinearLayout listView;

    public FrontReplyPanel(StoryFrontView frontContext, ViewGroup mContainer) {
        this.frontContext = frontContext;
        colonText = this.frontContext.getPageActivity().getResources().getString(R.string.colon);
        dataManager = new StoryReplyDataManager(this);
        //初始化回复列表系统
        listView = new AutoScrollLinearLayout(this.frontContext.getPageActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //默认显示5个条目的高度
        params.height = itemHeight * 5;
        params.leftMargin = DisplayUtils.getDimens(this.frontContext.getPageActivity(), R.dimen.ds34);
        params.rightMargin = DisplayUtils.getDimens(this.frontContext.getPageActivity(), R.dimen.ds34);
        params.bottomMargin = DisplayUtils.getDimens(this.frontContext.getPageActivity(), R.dimen.ds160);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        listView.setLayoutParams(params);
        mContainer.addView(listView);
    }

    /**
     * A non-numeric id parses to 0, which loadReplies ignores.
     */
    public void requestReplies(String threadId, long userId, int obj_locate) {
        long mThreadId = NumberParser.parseLong(threadId, 0L);
        //需要根据缓存来判断
        dataManager.loadReplies(mThreadId, userId, obj_locate);
    }

    private List<StoryReplyInfo> mDatas;

    @Override
    public void setData(List<StoryReplyInfo> mDatas) {
        this.mDatas = mDatas;
        startPlay();
    }

    @Override
    public TbPageContext getPageContext() {
        return this.frontContext.getPageContext();
    }

    @Override
    public void startPlay() {
        // Old items and scroll position are cleared first. An empty list returns early, so the
        // blank height and isScrollable keep their previous values.
        listView.getLinearLayout().removeAllViews();
        listView.resetScroll();
        if (ListUtils.isEmpty(mDatas)) {
            return;
        }
        initItemPool();
        // Null entries are skipped. With an author name, the text is name + colon + content, for
        // example "Tom" + ":" + "hi". An entry whose resulting text is empty adds no item.
        for (StoryReplyInfo replyInfo : mDatas) {
            if (replyInfo != null) {
                String mText = replyInfo.content_text;
                String replyFrom = replyInfo.author != null && replyInfo.author.name_show != null ? replyInfo.author.name_show : null;
                if (!StringUtils.isNull(replyFrom)) {
                    mText = replyFrom + colonText + mText;
                }
                if (!StringUtils.isNull(mText)) {
                    TextView mItemView = this.itemPool.borrowObject();
                    mItemView.setText(mText);
                    if (mItemView != null) {
                        listView.getLinearLayout().addView(mItemView);
                    }
                }
            }
        }
        //控制滚动列表
        if (mDatas.size() > 5) {
            //使用自动滚动
            listView.startAutoScroll();
            listView.setEmptyViewHeight(0);
            isScrollable = true;
        } else {
            //不使用自动滚动
            int blankCount = 5 - mDatas.size();
            int blankHeight = blankCount * itemHeight;
            listView.setEmptyViewHeight(blankHeight);
            isScrollable = false;
        }
    }

    /**
     * Remembered so resumeScroll restarts scrolling only for lists longer than five.
     */
    private boolean isScrollable;

    @Override
    public void pausePlay() {
        listView.stopAutoScroll();
    }


    @Override
    public void resumeScroll() {
        if (isScrollable) {
            listView.resumeAutoScroll();
        }
    }

    /**
     * Every item view shares this listener, so tapping any reply opens the comment page.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //处理跳转到评论模块
            frontContext.openCommentPage();
        }
    };

    /**
     * The pool is created lazily on the first non-empty play and then reused. Each new view gets
     * the one-line ellipsized style and the shared click listener.
     */
    private void initItemPool() {
        if (itemPool == null) {
            itemPool = new ObjectPool<TextView>(new ObjectFactory<TextView>() {
                @Override
                public TextView makeObject() {
                    TextView mItemView = new TextView(frontContext.getPageActivity());
                    mItemView.setEllipsize(TextUtils.TruncateAt.END);
                    mItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimens(frontContext.getPageActivity(), R.dimen.ds28));
                    mItemView.setIncludeFontPadding(false);
                    mItemView.setGravity(Gravity.CENTER);
                    mItemView.setTextColor(frontContext.getPageActivity().getResources().getColor(R.color.cp_cont_i));
                    mItemView.setMaxLines(1);
                    mItemView.setBackgroundDrawable(frontContext.getPageActivity().getResources().getDrawable(R.drawable.story_page_scroll_comment_item_bg));
                    int p = DisplayUtils.getDimens(frontContext.getPageActivity(), R.dimen.ds16);
                    mItemView.setPadding(p, 0, p, 0);
                    //默认的宽高
                    LinearLayout.LayoutParams initParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.getDimens(frontContext.getPageActivity(), R.dimen.ds56));
                    initParams.topMargin = DisplayUtils.getDimens(frontContext.getPageActivity(), R.dimen.ds16);
                    mItemView.setLayoutParams(initParams);
                    mItemView.setOnClickListener(mOnClickListener);
                    return mItemView;
                }

                @Override
                public void destroyObject(TextView obj) {
                }

                @Override
                public TextView activateObject(TextView obj) {
                    return obj;
                }

                @Override
                public TextView passivateObject(TextView obj) {
                    return obj;
                }
            }, 30, 0);
        }
    }

    public void setListVisible(boolean show) {
        if (show) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
    }
}
