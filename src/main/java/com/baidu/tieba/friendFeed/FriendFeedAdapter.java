/*
 * Binds a growing list of friend-feed threads to a ListView, with one footer row after them.
 * addPageData appends each page, reset(true) empties the list, and getLastTimeline reads the last
 * thread's timeline. getView picks a footer or thread row by view type. The footer's
 * FootClickListener drives paging through hasMore and isLoadingMore, which setHasMore and
 * setLoadingMore update. Each thread row stores its position in button tags so that onClick and
 * PraiseTouchListener can find the thread again. Praise taps are rate-limited through
 * lastPraiseClickTime, which the delayed runnables stamp after each praise animation starts.
 */
package com.baidu.tieba.friendFeed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.lib.util.TouchAreaHelper;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.DisplaySettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.util.SkinResourceHelper;
import com.baidu.tbadk.core.util.TimeFormatHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;
import com.baidu.tbadk.data.IconData;
import com.baidu.tieba.R;
import com.baidu.tieba.friendFeed.data.FriendFeedData;
import com.baidu.tieba.friendFeed.data.FriendFeedThreadData;
import com.baidu.tieba.tbadkCore.FrsCommonImageLayout;
import com.baidu.tieba.tbadkCore.FrsPraiseView;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;
import com.baidu.tieba.tbadkCore.voice.PlayVoiceBnt;

import java.util.ArrayList;

/**
 * Adapter for the friend feed list. Positions below threadList.size() are thread rows (view type
 * 1); any position at or past the end maps to item id -1 and view type 0, the footer. getCount
 * counts the threads and, once there are any, the footer after them. Clicks on a row's praise, reply and more-abstract views are forwarded to
 * OnItemChildClickListener.
 */
public class FriendFeedAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Taken from the parent on every getView call; onClick uses it to locate the row view, so it
     * is null until the first row or footer has been built.
     */
    private ListView listView;
    final FriendFeedActivity activity;
    private OnItemChildClickListener itemClickListener;
    /**
     * Handed to every image layout on bind; the constructor sets it from its from2g argument.
     */
    private boolean isShowBig = false;
    private boolean mIsFromCDN = false;
    /**
     * Holds the icon list of whichever author was bound last; it is overwritten on every row bind
     * and read only inside getItemView.
     */
    private ArrayList<IconData> tShowInfoList = null;
    private ArrayList<FriendFeedThreadData> threadList;
    /**
     * Top padding for the first row only; later rows use itemDividerHeight instead. Both values
     * are read from dimension resources in the constructor.
     */
    private final int firstItemPaddingTop;
    private final int itemDividerHeight;
    /**
     * Package-visible so FootClickListener can read it; it picks the footer text and whether a
     * footer tap starts a load.
     */
    boolean hasMore;
    /**
     * Written by PraiseScale2Runnable and PraiseScale3Runnable; a press within 1000 ms after it is
     * ignored. Starting at 0 lets the first press through.
     */
    long lastPraiseClickTime = 0;
    /**
     * Decided on each ACTION_DOWN by PraiseTouchListener and checked by onClick for the same tap,
     * which drops the praise click when it is false.
     */
    private boolean isPraiseEnabled = true;
    /**
     * Set to true by FootClickListener when a load starts; within this code only setLoadingMore
     * sets it back.
     */
    boolean isLoadingMore;
    private boolean pendingRefresh;
    /**
     * One shared listener, attached to every footer view that getFootView returns.
     */
    private View.OnClickListener footClickListener = new FootClickListener(this);

    /**
     * Receives the clicked view's id, the row position, the clicked view, the row's view found in
     * the ListView (null if getChildAt finds no child there) and the row's thread.
     */
    public interface OnItemChildClickListener {
        void onItemAction(int viewId, int position, View view, View itemView, FriendFeedThreadData data);
    }

    /**
     * from2g becomes the big-image flag for image layouts. The activity is stored first because
     * the dimension lookups below go through its resources.
     */
    public FriendFeedAdapter(FriendFeedActivity acitivity, int parentListViewType, boolean from2g) {
        this.activity = acitivity;
        this.threadList = new ArrayList<>();
        this.isShowBig = from2g;
        setShowBig(from2g);
        this.firstItemPaddingTop = this.activity.getResources().getDimensionPixelSize(R.dimen.listview_item_margin);
        this.itemDividerHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.listview_divider_height);
    }

    public void setShowBig(boolean showBig) {
        if (this.isShowBig != showBig) {
            this.isShowBig = showBig;
        }
    }

    /**
     * Appends the page's threads after the current ones, so earlier rows keep their positions; it
     * does not notify the ListView.
     */
    public void addPageData(FriendFeedData data) {
        this.threadList.addAll(data.getThreadList());
    }

    public ArrayList<FriendFeedThreadData> getThreadList() {
        return this.threadList;
    }

    /**
     * reset(true) empties the thread list so the next page starts fresh; reset(false) keeps the
     * threads and only marks a refresh as pending.
     */
    public void reset(boolean refresh) {
        if (refresh) {
            this.threadList.clear();
            this.pendingRefresh = false;
            return;
        }
        this.pendingRefresh = true;
    }

    public void setPendingRefresh(boolean refresh) {
        this.pendingRefresh = refresh;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns the timeline of the last thread in list order, or an empty string when no threads
     * are loaded.
     */
    public String getLastTimeline() {
        if (this.threadList.size() > 0) {
            return this.threadList.get(this.threadList.size() - 1).getTimeline();
        }
        return "";
    }

    /**
     * With 3 threads this returns 4 (3 rows plus the footer); with no threads it returns 0, so an
     * empty feed shows no footer either.
     */
    @Override // android.widget.Adapter
    public int getCount() {
        int count = 0;
        if (this.threadList != null && this.threadList.size() > 0) {
            count = this.threadList.size() + 1;
        }
        return count;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Goes through getItemId so the footer position, whose id is -1, yields null instead of an
        // index error.
        int index = (int) getItemId(position);
        if (index < 0 || index >= this.threadList.size()) {
            return null;
        }
        return this.threadList.get(index);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // For rows the position equals the list index. For example, with 3 threads, positions 0 to
        // 2 return themselves and position 3, the footer, returns -1.
        return position < this.threadList.size() ? position : -1L;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getViewTypeCount() {
        return 2;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        // Type 0 must match case 0 in getView; together with getViewTypeCount returning 2, it lets
        // the ListView recycle footers and rows separately.
        if (getItemId(position) == -1) {
            return 0;
        }
        return 1;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read once per call and passed down, so the footer and row builders use the same
        // night-mode decision.
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        View result = null;
        // This cast requires the adapter to be attached to a ListView; the saved reference is what
        // onClick later uses.
        this.listView = (ListView) parent;
        switch (getItemViewType(position)) {
            case 0:
                result = getFootView(parent, convertView, skinType);
                break;
            case 1:
                result = getItemView(position, convertView, skinType);
                break;
        }
        return result;
    }

    /**
     * Builds or reuses the footer. The tag read below is a FootViewHolder because the ListView
     * passes back only views of the same view type.
     */
    private View getFootView(ViewGroup parent, View convertView, int skinType) {
        FootViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.friend_feed_list_foot, parent, false);
            viewHolder = new FootViewHolder();
            viewHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.list_more);
            viewHolder.moreTitleText = (TextView) convertView.findViewById(R.id.more_title);
            viewHolder.moreProgress = (ProgressBar) convertView.findViewById(R.id.more_progress);
            convertView.setTag(viewHolder);
        }
        // The listener is set on reused views as well, so every footer instance responds to taps.
        convertView.setOnClickListener(this.footClickListener);
        FootViewHolder viewHolder2 = (FootViewHolder) convertView.getTag();
        // Both branches hide the progress bar, so a footer rebound during a load shows the plain
        // text rather than the loading state FootClickListener set.
        if (this.hasMore) {
            viewHolder2.moreProgress.setVisibility(View.GONE);
            viewHolder2.moreTitleText.setText(R.string.click_load_more);
        } else {
            viewHolder2.moreProgress.setVisibility(View.GONE);
            viewHolder2.moreTitleText.setText(R.string.friendfeed_list_no_more);
        }
        applyLayoutMode(convertView, skinType);
        return convertView;
    }

    /**
     * Skin type 1 is treated as night mode; the layout mode then restyles the views under
     * rootView.
     */
    private void applyLayoutMode(View rootView, int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().applyTo(rootView);
    }

    /**
     * Binds one thread row. Most optional parts are set to VISIBLE or GONE on every bind, because
     * a recycled view still carries the previous thread's visibility settings.
     */
    private View getItemView(int position, View convertView, int skinType) {
        ItemViewHolder viewHolder;
        // A view without a tag is inflated fresh too, so only views that already carry an
        // ItemViewHolder are reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.friendfeed_item, null);
            viewHolder = new ItemViewHolder();
            viewHolder.listLayout = (LinearLayout) convertView.findViewById(R.id.frs_list);
            viewHolder.userInfoLayout = (LinearLayout) convertView.findViewById(R.id.frs_item_user_info_view);
            viewHolder.topLayout = (LinearLayout) convertView.findViewById(R.id.frs_list_item_top_linear_layout);
            viewHolder.photoView = (HeadImageView) convertView.findViewById(R.id.frs_photo);
            viewHolder.tShowIconBox = (UserIconBox) convertView.findViewById(R.id.frs_user_tshow_icon_box);
            viewHolder.authorText = (TextView) convertView.findViewById(R.id.frs_lv_author);
            viewHolder.replyTimeText = (TextView) convertView.findViewById(R.id.frs_lv_reply_time);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.frs_lv_title);
            viewHolder.abstractText = (TextView) convertView.findViewById(R.id.abstract_text);
            viewHolder.abstractVoice = (PlayVoiceBnt) convertView.findViewById(R.id.abstract_voice);
            viewHolder.abstractImgLayout = (FrsCommonImageLayout) convertView.findViewById(R.id.abstract_img_layout);
            viewHolder.praiseBtn = (LinearLayout) convertView.findViewById(R.id.frs_praise_btn);
            viewHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.frs_praise_icon);
            viewHolder.praiseNumText = (TextView) convertView.findViewById(R.id.frs_praise_num);
            viewHolder.replyBtn = (LinearLayout) convertView.findViewById(R.id.frs_reply_btn);
            viewHolder.replyNumText = (TextView) convertView.findViewById(R.id.frs_reply_num);
            viewHolder.praiseListView = (FrsPraiseView) convertView.findViewById(R.id.frs_praise_list_user_icon);
            viewHolder.moreAbstractText = (TextView) convertView.findViewById(R.id.frs_more_abstract);
            viewHolder.praiseDividerLine = convertView.findViewById(R.id.frs_item_praise_divider_line);
            viewHolder.liveCardLayout = (LinearLayout) convertView.findViewById(R.id.live_card_layout);
            viewHolder.liveCard = (LiveBroadcastCard) convertView.findViewById(R.id.item_card);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        SkinResourceHelper.setBackgroundResource(viewHolder.topLayout, R.drawable.frs_item_control_btn_bg);
        SkinResourceHelper.setBackgroundResource(viewHolder.moreAbstractText, R.drawable.frs_item_abstract_more_text_bg);
        // The adapter itself handles these three clicks; the position tags set below are what
        // onClick and PraiseTouchListener read back.
        viewHolder.praiseBtn.setOnClickListener(this);
        TouchAreaHelper.expandTouchArea(this.activity.getPageContext().getPageActivity(), viewHolder.praiseBtn, 0, 10, 0, 20);
        viewHolder.replyBtn.setOnClickListener(this);
        TouchAreaHelper.expandTouchArea(this.activity.getPageContext().getPageActivity(), viewHolder.replyBtn, 0, 10, 0, 20);
        viewHolder.moreAbstractText.setOnClickListener(this);
        // A new touch listener is created on each bind and replaces the one the recycled view had.
        viewHolder.praiseBtn.setOnTouchListener(new PraiseTouchListener());
        // The tags must be rewritten on every bind, since a recycled row may have belonged to
        // another position.
        viewHolder.replyBtn.setTag(Integer.valueOf(position));
        viewHolder.praiseBtn.setTag(Integer.valueOf(position));
        viewHolder.moreAbstractText.setTag(Integer.valueOf(position));
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().applyTo(convertView);
        // The first row gets the bg_frs background and the larger top padding. Later rows get a
        // line-colored background whose top padding, itemDividerHeight, shows as the gap between
        // rows.
        if (position == 0) {
            SkinResourceHelper.setBackgroundResource(viewHolder.listLayout, R.drawable.bg_frs);
        } else {
            SkinResourceHelper.setBackgroundColor(viewHolder.listLayout, R.color.cp_bg_line_c);
        }
        viewHolder.listLayout.setPadding(0, position == 0 ? this.firstItemPaddingTop : this.itemDividerHeight, 0, 0);
        FriendFeedThreadData threadData = (FriendFeedThreadData) getItem(position);
        // The L suffix makes the product long, so a value such as 1,400,000,000 times 1000 does
        // not overflow int.
        String time = TimeFormatHelper.formatTime(threadData.getLast_time_int() * 1000L);
        viewHolder.replyTimeText.setText(time);
        if (DisplaySettings.getInstance().isHeadImageShown()) {
            viewHolder.photoView.setVisibility(View.VISIBLE);
            String portrait = threadData.getAuthor().getPortrait();
            viewHolder.photoView.setUserId(threadData.getAuthor().getUserId());
            // The old drawable is cleared first so a recycled row does not show the previous
            // author's portrait while the new one loads.
            viewHolder.photoView.setImageDrawable(null);
            viewHolder.photoView.loadImage(portrait, 12, false);
        } else {
            viewHolder.photoView.setVisibility(View.GONE);
        }
        // A new listener per bind captures this row's thread, so a tap on the author area opens
        // that thread's author.
        viewHolder.userInfoLayout.setOnClickListener(new PersonInfoClickListener(this, threadData));
        threadData.getAuthor().getIconInfo();
        this.tShowInfoList = threadData.getAuthor().getTShowInfo();
        // Authors with tshow icons get the icon box, loaded with a limit of 2, and the cp_cont_h
        // name color; authors without them get cp_cont_c and no box.
        if (this.tShowInfoList == null || this.tShowInfoList.size() <= 0) {
            viewHolder.tShowIconBox.setVisibility(View.GONE);
            SkinResourceHelper.setViewTextColor(viewHolder.authorText, R.color.cp_cont_c, 1);
        } else {
            viewHolder.tShowIconBox.setVisibility(View.VISIBLE);
            SkinResourceHelper.setViewTextColor(viewHolder.authorText, R.color.cp_cont_h, 1);
            viewHolder.tShowIconBox.loadIcons(this.tShowInfoList, 2, this.activity.getResources().getDimensionPixelSize(R.dimen.small_icon_width), this.activity.getResources().getDimensionPixelSize(R.dimen.small_icon_height), this.activity.getResources().getDimensionPixelSize(R.dimen.small_icon_margin));
        }
        viewHolder.authorText.setText(threadData.getAuthor().getUserName());
        // Both views are made visible here and hidden again below when there is nothing to show,
        // so a recycled row never keeps an earlier GONE.
        viewHolder.abstractImgLayout.setVisibility(View.VISIBLE);
        viewHolder.abstractText.setVisibility(View.VISIBLE);
        threadData.parser_title();
        viewHolder.titleText.setText(threadData.getSpan_str());
        ReadThreadHistory readThreadHistory = TbadkApplication.getInst().getReadThreadHistory();
        if (readThreadHistory != null && readThreadHistory.hasRead(threadData.getId())) {
            SkinResourceHelper.setViewTextColor(viewHolder.titleText, R.color.listview_item_thread_read, 1);
        }
        // An is_ntitle value of 1 hides the title; any other value shows it.
        if (threadData.getIs_ntitle() == 1) {
            viewHolder.titleText.setVisibility(View.GONE);
        } else {
            viewHolder.titleText.setVisibility(View.VISIBLE);
        }
        // The abstract is the non-blank abstract text followed by every media video URL ending in
        // "swf". Over 170 chars it is cut to the first 170 plus "..." and the more button is
        // shown; for example, 200 chars become 170 + "...". Video URLs are appended only when
        // getMedias() is non-null.
        StringBuffer sb = new StringBuffer();
        if (threadData.getAbstract_text() != null && threadData.getAbstract_text().trim().length() > 0) {
            sb.append(threadData.getAbstract_text());
        }
        ArrayList<MediaData> imgData = threadData.getMedias();
        if (imgData != null) {
            StringBuffer imgUrl = new StringBuffer();
            for (int j = 0; j < imgData.size(); j++) {
                if (imgData.get(j).getVideoUrl() != null && imgData.get(j).getVideoUrl().endsWith("swf")) {
                    imgUrl.append(imgData.get(j).getVideoUrl());
                }
            }
            sb.append(imgUrl.toString());
        }
        if (sb.length() > 0) {
            if (sb.length() > 170) {
                viewHolder.moreAbstractText.setVisibility(View.VISIBLE);
                String abstractText = sb.toString().substring(0, 170);
                viewHolder.abstractText.setText(abstractText + "...");
            } else {
                viewHolder.moreAbstractText.setVisibility(View.GONE);
                viewHolder.abstractText.setText(sb.toString());
            }
        } else {
            viewHolder.moreAbstractText.setVisibility(View.GONE);
            viewHolder.abstractText.setVisibility(View.GONE);
        }
        // Only media of type 3 or 5 go to the image layout, and imgNum and realImgNum count the
        // same items. The layout is hidden when images are turned off or the media list is null,
        // empty or without such items.
        if (DisplaySettings.getInstance().isImageShown()) {
            if (imgData != null) {
                if (imgData.size() > 0) {
                    int imgNum = 0;
                    int realImgNum = 0;
                    for (int j2 = 0; j2 < imgData.size(); j2++) {
                        MediaData mediaData = imgData.get(j2);
                        if (mediaData != null) {
                            if (mediaData.getType() == 3 || mediaData.getType() == 5) {
                                imgNum++;
                                realImgNum++;
                            }
                        }
                    }
                    if (imgNum > 0) {
                        // The second pass copies matching media into an array sized by the first
                        // pass, in list order, and stops once k reaches imgNum.
                        MediaData[] imageData = new MediaData[imgNum];
                        int k = 0;
                        int i = 0;
                        while (true) {
                            if (i >= imgData.size()) {
                                break;
                            } else if (k >= imgNum) {
                                break;
                            } else {
                                if (imgData.get(i).getType() == 3 || imgData.get(i).getType() == 5) {
                                    imageData[k] = imgData.get(i);
                                    k++;
                                }
                                i++;
                            }
                        }
                        viewHolder.abstractImgLayout.setThreadInfo(null, threadData.getFname(), threadData.getFid(), threadData.getTid());
                        viewHolder.abstractImgLayout.setShowBig(this.isShowBig);
                        viewHolder.abstractImgLayout.setDrawNum(true);
                        viewHolder.abstractImgLayout.setFromCDN(true);
                        // realImgNum is passed alongside the array; as counted above, it equals
                        // the array length.
                        viewHolder.abstractImgLayout.setImageData(this.activity.getPageContext(), imageData, realImgNum);
                        viewHolder.abstractImgLayout.setImageFrom("other");
                    } else {
                        viewHolder.abstractImgLayout.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.abstractImgLayout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.abstractImgLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.abstractImgLayout.setVisibility(View.GONE);
        }
        // Only the first voice clip is shown; its model is also stored as the button's tag and the
        // button state is refreshed for it.
        ArrayList<VoiceData.VoiceModel> voiceData = threadData.getVoices();
        if (voiceData != null && voiceData.size() > 0) {
            viewHolder.abstractVoice.setVisibility(View.VISIBLE);
            VoiceData.VoiceModel voice_model = voiceData.get(0);
            viewHolder.abstractVoice.setVoiceModel(voice_model);
            viewHolder.abstractVoice.setTag(voice_model);
            viewHolder.abstractVoice.refreshState();
        } else {
            viewHolder.abstractVoice.setVisibility(View.GONE);
        }
        // The praise section needs a praise object with a count above zero; the liker avatar list
        // and its divider also need head images to be enabled.
        if (threadData.getPraise() != null && threadData.getPraise().getNum() > 0) {
            if (DisplaySettings.getInstance().isHeadImageShown()) {
                viewHolder.praiseListView.setVisibility(View.VISIBLE);
                viewHolder.praiseListView.setIsFromPb(false);
                viewHolder.praiseListView.changeSkinType(skinType);
                viewHolder.praiseDividerLine.setVisibility(View.VISIBLE);
                String threadId = threadData.getId();
                // For thread type 33, the id handed to the praise list gets a "twzb:" prefix.
                if (threadData.getThreadType() == 33) {
                    threadId = "twzb:" + threadId;
                }
                viewHolder.praiseListView.setData(threadData.getPraise(), threadId, threadData.getFirst_post_id(), false);
            } else {
                viewHolder.praiseListView.setVisibility(View.GONE);
                viewHolder.praiseDividerLine.setVisibility(View.GONE);
            }
            // An isLike value of 1 shows the clicked hand icon; any other value shows the normal
            // one.
            if (threadData.getPraise().getIsLike() == 1) {
                SkinResourceHelper.setImageResource(viewHolder.praiseIcon, R.drawable.icon_hand_click);
            } else {
                SkinResourceHelper.setImageResource(viewHolder.praiseIcon, R.drawable.icon_hand_frs_normal);
            }
            // Counts are capped for display: 999999 shows as is, and 1000000 shows as "999999+".
            if (threadData.getPraise().getNum() <= 999999) {
                TextView textView = viewHolder.praiseNumText;
                textView.setText(threadData.getPraise().getNum() + "");
            } else {
                viewHolder.praiseNumText.setText("999999+");
            }
        } else {
            viewHolder.praiseDividerLine.setVisibility(View.GONE);
            viewHolder.praiseListView.setVisibility(View.GONE);
            viewHolder.praiseNumText.setText(this.activity.getResources().getString(R.string.frs_item_praise_text));
            SkinResourceHelper.setImageResource(viewHolder.praiseIcon, R.drawable.icon_hand_frs_normal);
        }
        int replyNum = threadData.getReply_num();
        // The same cap applies to replies; a count of zero or below shows the frs_item_reply_text
        // label instead of a number.
        if (replyNum <= 999999) {
            if (replyNum > 0) {
                viewHolder.replyNumText.setText(String.valueOf(replyNum));
            } else {
                viewHolder.replyNumText.setText(this.activity.getResources().getString(R.string.frs_item_reply_text));
            }
        } else {
            viewHolder.replyNumText.setText("999999+");
        }
        // A non-zero group id marks a live broadcast: the image layout is hidden and the card is
        // built from the anchor info. getAnchorInfoData is dereferenced without a check, so it
        // must not be null.
        if (threadData.getAnchorInfoData().getGroup_id() != 0) {
            viewHolder.abstractImgLayout.setVisibility(View.GONE);
            viewHolder.liveCardLayout.setVisibility(View.VISIBLE);
            LiveCardData liveCardData = new LiveCardData();
            liveCardData.setPublisherId(threadData.getAnchorInfoData().getAuthorId());
            liveCardData.setPublisherName(threadData.getAnchorInfoData().getAuthorName());
            liveCardData.setPublisherPortrait(threadData.getAnchorInfoData().getPublisherPortrait());
            liveCardData.setGroupId(threadData.getAnchorInfoData().getGroup_id());
            liveCardData.setIntro(threadData.getAnchorInfoData().getIntro());
            liveCardData.setLikers(threadData.getAnchorInfoData().getLikers());
            liveCardData.setListeners(threadData.getAnchorInfoData().getListeners());
            liveCardData.setName(threadData.getAnchorInfoData().getName());
            liveCardData.setPortrait(threadData.getAnchorInfoData().getPortrait());
            liveCardData.setStatus(threadData.getAnchorInfoData().getStatus());
            liveCardData.setStartTime(threadData.getAnchorInfoData().getStartTime());
            viewHolder.liveCard.setData(liveCardData);
            viewHolder.liveCard.setStatisticsKey("notice_frs_live");
        } else {
            viewHolder.liveCardLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The position comes from the clicked view's tag, so this listener only suits views tagged in
     * getItemView. The row view index is position minus (first visible position minus header
     * count). For example, first visible 5, 1 header and position 7 give 7 - 4 = child 3.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.itemClickListener != null) {
            int viewID = view.getId();
            int position = ((Integer) view.getTag()).intValue();
            FriendFeedThreadData data = (FriendFeedThreadData) getItem(position);
            int visPos = this.listView.getFirstVisiblePosition() - this.listView.getHeaderViewsCount();
            View v = this.listView.getChildAt(position - visPos);
            // Praise clicks are forwarded only if the press passed the one-second check in
            // PraiseTouchListener; reply and more-abstract clicks are forwarded whenever a
            // listener is set.
            if (view.getId() == getPraiseBtnId()) {
                if (this.isPraiseEnabled) {
                    this.itemClickListener.onItemAction(viewID, position, view, v, data);
                }
            } else {
                this.itemClickListener.onItemAction(viewID, position, view, v, data);
            }
        }
    }

    /**
     * These ids are the viewId values that onItemAction receives, so listeners compare against
     * them to tell which button was tapped.
     */
    public int getPraiseBtnId() {
        return R.id.frs_praise_btn;
    }

    public int getReplyBtnId() {
        return R.id.frs_reply_btn;
    }

    public int getMoreAbstractId() {
        return R.id.frs_more_abstract;
    }

    /**
     * Plays the scale2 animation only when praise is enabled, then stamps lastPraiseClickTime 200
     * ms later, which starts the one-second lockout.
     */
    private void playPraiseAnimation(View view, boolean isScroll2) {
        if (isScroll2) {
            view.setAnimation(AnimationUtils.loadAnimation(this.activity.getPageContext().getPageActivity(), R.anim.praise_animation_scale2));
            new Handler().postDelayed(new PraiseScale2Runnable(this), 200L);
        }
    }

    /**
     * Plays the scale3 animation only when praise is enabled; it stamps lastPraiseClickTime after
     * 600 ms, a longer wait than the praise case.
     */
    private void playUnpraiseAnimation(View view, boolean isScroll3) {
        if (isScroll3) {
            view.setAnimation(AnimationUtils.loadAnimation(this.activity.getPageContext().getPageActivity(), R.anim.praise_animation_scale3));
            new Handler().postDelayed(new PraiseScale3Runnable(this), 600L);
        }
    }

    /**
     * Plays without any check; PraiseTouchListener calls it only after the one-second test has
     * passed.
     */
    private void playPressAnimation(View view) {
        view.setAnimation(AnimationUtils.loadAnimation(this.activity.getPageContext().getPageActivity(), R.anim.praise_animation_scale1));
    }

    public boolean getIsLoadingMore() {
        return this.isLoadingMore;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Caches a thread row's child views; it is stored as the row's tag so recycled rows skip the
     * findViewById calls.
     */
    private class ItemViewHolder {
        TextView abstractText;
        FrsCommonImageLayout abstractImgLayout;
        PlayVoiceBnt abstractVoice;
        TextView authorText;
        LiveBroadcastCard liveCard;
        LinearLayout liveCardLayout;
        LinearLayout listLayout;
        TextView moreAbstractText;
        HeadImageView photoView;
        LinearLayout praiseBtn;
        ImageView praiseIcon;
        FrsPraiseView praiseListView;
        TextView praiseNumText;
        View praiseDividerLine;
        TextView replyNumText;
        TextView replyTimeText;
        LinearLayout replyBtn;
        LinearLayout topLayout;
        TextView titleText;
        UserIconBox tShowIconBox;
        LinearLayout userInfoLayout;

        private ItemViewHolder() {
        }
    }

    /**
     * Caches the footer's views and is stored as the footer's tag; getFootView reads the title and
     * progress bar from it.
     */
    static class FootViewHolder {
        LinearLayout moreLayout;
        TextView moreTitleText;
        ProgressBar moreProgress;

        FootViewHolder() {
        }
    }

    /**
     * Runs before the click for the same tap: ACTION_DOWN sets isPraiseEnabled, which onClick then
     * checks. It returns false, so the click is still delivered.
     */
    private class PraiseTouchListener implements View.OnTouchListener {
        private PraiseTouchListener() {
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View v, MotionEvent event) {
            // Relies on the position tag set in getItemView; an untagged view would fail this
            // cast.
            int position = ((Integer) v.getTag()).intValue();
            FriendFeedThreadData data = (FriendFeedThreadData) FriendFeedAdapter.this.getItem(position);
            // Animations run on the button's first child; without a child the event is passed on
            // untouched.
            View view = ((ViewGroup) v).getChildAt(0);
            if (view == null) {
                return false;
            }
            // A thread with no praise object counts as not praised.
            boolean isNotPraised = data.getPraise() == null || data.getPraise().getIsLike() == 0;
            // Action 0 is ACTION_DOWN. For example, with a stamp at 10,000 ms, a press at 10,800
            // ms gives 800, which is not over 1000, so praise is disabled for this tap.
            if (event.getAction() == 0) {
                // Presses within a second of the last finished animation are ignored
                if (System.currentTimeMillis() - FriendFeedAdapter.this.lastPraiseClickTime > 1000) {
                    FriendFeedAdapter.this.isPraiseEnabled = true;
                    FriendFeedAdapter.this.playPressAnimation(view);
                } else {
                    FriendFeedAdapter.this.isPraiseEnabled = false;
                }
            } else if (event.getAction() == 1) {
                if (isNotPraised) {
                    FriendFeedAdapter.this.playUnpraiseAnimation(view, FriendFeedAdapter.this.isPraiseEnabled);
                } else {
                    FriendFeedAdapter.this.playPraiseAnimation(view, FriendFeedAdapter.this.isPraiseEnabled);
                }
            } else if (event.getAction() == 2) {
                FriendFeedAdapter.this.playPraiseAnimation(view, FriendFeedAdapter.this.isPraiseEnabled);
            } else if (event.getAction() == 3) {
                FriendFeedAdapter.this.playPraiseAnimation(view, FriendFeedAdapter.this.isPraiseEnabled);
            }
            return false;
        }
    }
}
