/*
 * Feeds a list view with one flat list that mixes section-title strings, recommended FriendUser
 * rows and SimilarFriendItem rows, built by setData from a RecommendFriendInfo. getItemViewType
 * maps each entry's class to one of three view types, and getView sends each position to a
 * matching bind method that inflates or reuses a row and fills it through per-type holder classes.
 * Row taps, add buttons and pictures get listener objects from this package, and those listeners
 * read their data back from view tags, so the tags set during binding decide what a tap acts on.
 * markRequested flips a user's waiting flag in place and redraws, and buildResult turns the flat
 * list back into a RecommendFriendInfo.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.DisplaySettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.TimeHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.addresslist.im.searchfriend.data.FriendUser;
import com.baidu.tieba.addresslist.im.searchfriend.data.RecommendFriendInfo;
import com.baidu.tieba.addresslist.im.searchfriend.data.SimilarFriendItem;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchFriendAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can reach the page context, the toast and message
     * sending through the adapter.
     */
    SearchFriendActivity activity;
    /**
     * Reassigned on every bind of a row with location data: a fresh drawable is fetched and sized
     * to size by size before it is attached.
     */
    private Drawable pinIcon;
    private Drawable timeIcon;
    /**
     * Display order of all rows; the class of each entry decides its view type: String 0 (title),
     * FriendUser 1, SimilarFriendItem 2. setData replaces its contents as a whole.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Edge length in pixels of the square pin and time icons, read once from the ds24 dimension.
     */
    private int size;

    public SearchFriendAdapter(SearchFriendActivity activity) {
        this.activity = activity;
        this.size = com.baidu.adp.lib.util.DimenUtil.getDimens(this.activity.getPageContext().getPageActivity(), R.dimen.ds24);
    }

    /**
     * Must cover the types 0, 1 and 2 returned by getItemViewType so the list view keeps a
     * separate recycle pool per row kind.
     */
    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Does nothing unless info, its recommend user and its similar list are all non-null. For
     * example, a non-empty recommend user tagged "Nearby" and similar items [null user, empty
     * user, A, B] with blank tag names yield ["Nearby", recommendUser, similar title string, A,
     * B].
     */
    public void setData(RecommendFriendInfo info) {
        if (info != null && info.getRecommendUser() != null && info.getSimilarItems() != null) {
            this.items.clear();
            // Entries are gathered in a temporary list and appended after the clear; titles are
            // added before their rows, which is what places each title above its section.
            ArrayList<Object> temp = new ArrayList<>();
            // An empty recommend user adds neither its title nor its row.
            if (!info.getRecommendUser().isEmpty()) {
                // The tag name becomes the title only if it has some non-whitespace text;
                // otherwise the default recommend title resource is used.
                if (hasText(info.getRecommendUser().getTagName())) {
                    temp.add(info.getRecommendUser().getTagName());
                } else {
                    temp.add(this.activity.getPageContext().getString(R.string.add_friend_recommend_title_new));
                }
                temp.add(info.getRecommendUser());
            }
            // only the first non-empty similar item gets a section title
            boolean appendSimilar = false;
            for (SimilarFriendItem item : info.getSimilarItems()) {
                // Items with a null user are skipped, so every SimilarFriendItem in the list has a
                // user, which markRequested and the bind code rely on when they call getUser().
                if (item.getUser() == null) {
                    continue;
                }
                if (!item.getUser().isEmpty()) {
                    if (!appendSimilar) {
                        // Only the first non-empty item's tag name is used; tag names of later
                        // items are never read.
                        if (hasText(item.getUser().getTagName())) {
                            temp.add(item.getUser().getTagName());
                        } else {
                            temp.add(this.activity.getPageContext().getString(R.string.add_friend_recommend_title_similar));
                        }
                        appendSimilar = true;
                    }
                    temp.add(item);
                }
            }
            this.items.addAll(temp);
            // Redraws the list after the swap so rows reflect the new entries.
            notifyDataSetChanged();
        }
    }

    /**
     * True only for a non-null string with at least one character above a space. For example, null
     * or "  " gives false and " a " gives true; isEmpty runs first so getTrimmedLength never sees
     * null.
     */
    private boolean hasText(String str) {
        return !TextUtils.isEmpty(str) && TextUtils.getTrimmedLength(str) > 0;
    }

    /**
     * Titles are dropped. Each FriendUser is passed to setRecommendUser, so with several the last
     * one wins; setData puts in at most one. Similar items are added in display order.
     */
    public RecommendFriendInfo buildResult() {
        RecommendFriendInfo result = new RecommendFriendInfo();
        Iterator<Object> it = this.items.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof FriendUser) {
                result.setRecommendUser((FriendUser) obj);
            } else if (obj instanceof SimilarFriendItem) {
                result.addSimilarItem((SimilarFriendItem) obj);
            }
        }
        return result;
    }

    // Puts the first user matching id and name into the waiting state.
    public void markRequested(String secId, String userName) {
        // A no-op on an empty list or an empty id or name. A match needs the same name and an id
        // equal to the decimal form of the numeric user id; for example, secId "123" matches
        // getUserId() 123.
        if (this.items != null && this.items.size() > 0 && !TextUtils.isEmpty(secId) && !TextUtils.isEmpty(userName)) {
            Iterator<Object> it = this.items.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                if (item instanceof FriendUser) {
                    FriendUser user = (FriendUser) item;
                    if (TextUtils.equals(user.getName(), userName) && TextUtils.equals(secId, String.valueOf(user.getUserId()))) {
                        // Only the first match is marked; the redraw makes fillUserHolder show the
                        // waiting text and disable that row's button.
                        user.markWaiting();
                        notifyDataSetChanged();
                        return;
                    }
                } else if (item instanceof SimilarFriendItem) {
                    SimilarFriendItem similarFriendItem = (SimilarFriendItem) item;
                    if (TextUtils.equals(similarFriendItem.getUser().getName(), userName) && TextUtils.equals(secId, String.valueOf(similarFriendItem.getUser().getUserId()))) {
                        similarFriendItem.getUser().markWaiting();
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
            // With no match, nothing changes and no redraw happens.
            return;
        }
    }

    @Override // android.widget.Adapter
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        // Null entries and unknown classes fall back to the base adapter's type.
        if (item == null) {
            return super.getItemViewType(position);
        }
        if (item instanceof String) {
            return 0;
        }
        if (item instanceof FriendUser) {
            return 1;
        }
        return item instanceof SimilarFriendItem ? 2 : super.getItemViewType(position);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // The count is read from the same list that getItem and getItemViewType index, so
        // positions stay in range.
        return this.items == null ? 0 : this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        // A skin type of 1 is passed to the bind methods as the night-mode flag.
        int currentSkinType = TbadkCoreApplication.getInst().getSkinType();
        switch (type) {
            case 0:
                view = bindTitleView(view, (String) getItem(position), 1 == currentSkinType);
                break;
            case 1:
                view = bindUserView(view, (FriendUser) getItem(position), 1 == currentSkinType);
                break;
            case 2:
                view = bindSimilarView(view, (SimilarFriendItem) getItem(position), 1 == currentSkinType);
                break;
        }
        return view;
    }

    private View bindTitleView(View convertView, String title, boolean isNight) {
        TitleHolder titleHolder;
        // A view is reused only if its tag already holds a TitleHolder; any other view is replaced
        // by a freshly inflated title row.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof TitleHolder)) {
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.add_friend_recommend_title, null);
            titleHolder = new TitleHolder();
            titleHolder.title = (TextView) convertView.findViewById(R.id.add_friend_recommend_title);
            titleHolder.line = convertView.findViewById(R.id.add_friend_recommend_line);
            convertView.setTag(titleHolder);
        } else {
            titleHolder = (TitleHolder) convertView.getTag();
        }
        // Text and colors are set on every bind, so a recycled title row never keeps the previous
        // title.
        titleHolder.title.setText(title);
        SkinManager.setTextColor(titleHolder.title, R.color.cp_cont_c, 1);
        SkinManager.setBackgroundResource(titleHolder.line, R.color.cp_bg_line_b);
        return convertView;
    }

    private View bindUserView(View convertView, FriendUser item, boolean isNight) {
        UserHolder userHolder;
        // The holder is reused only when the unkeyed tag is a UserHolder; otherwise a new row is
        // inflated and its views are looked up once.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof UserHolder)) {
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.add_friend_recommend_new, null);
            userHolder = new UserHolder();
            userHolder.headView = (HeadImageView) convertView.findViewById(R.id.recommend_new_head);
            userHolder.crownIcon = (UserIconBox) convertView.findViewById(R.id.recommend_new_crown);
            userHolder.userName = (TextView) convertView.findViewById(R.id.recommend_new_user_name);
            userHolder.introduce = (TextView) convertView.findViewById(R.id.recommend_new_introduce);
            userHolder.distanceText = (TextView) convertView.findViewById(R.id.detail_info_distance);
            userHolder.timeText = (TextView) convertView.findViewById(R.id.detail_info_time);
            userHolder.addButton = (TextView) convertView.findViewById(R.id.recommend_new_add_friend);
            // One listener per inflated row; it reads the user from the button's tag, which is set
            // on each bind below.
            userHolder.addButton.setOnClickListener(new AddFriendClickListener(this));
            userHolder.sexIcon = (ImageView) convertView.findViewById(R.id.recommend_new_user_sex);
            userHolder.line = convertView.findViewById(R.id.recommend_new_line);
            // The row listener reads the FriendUser from the row's unkeyed tag when it is clicked.
            convertView.setOnClickListener(new PersonInfoClickListener(this));
            convertView.setTag(userHolder);
        } else {
            userHolder = (UserHolder) convertView.getTag();
        }
        // These two tags are what AddFriendClickListener and PersonInfoClickListener read, so they
        // must point at the user being bound.
        userHolder.addButton.setTag(item);
        convertView.setTag(item);
        // The night flag is applied and the layout mode is reapplied to the row before the holder
        // is filled and the backgrounds are set.
        this.activity.getLayoutMode().setNightMode(isNight);
        this.activity.getLayoutMode().onModeChanged(convertView);
        fillUserHolder(userHolder, item, isNight);
        SkinManager.setBackgroundResource(userHolder.line, R.color.cp_bg_line_b);
        SkinManager.setBackgroundResource(convertView, R.drawable.recommend_friend_item_bg);
        return convertView;
    }

    /**
     * Does nothing if item or holder is null. Visibility is set explicitly in both branches of
     * each check, so a recycled row never shows the previous user's widgets.
     */
    private void fillUserHolder(UserHolder holder, FriendUser item, boolean isNight) {
        if (item != null && holder != null) {
            if (DisplaySettings.getInstance().isShowHeadImage()) {
                holder.headView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getPortrait())) {
                    holder.headView.setUserId(String.valueOf(item.getUserId()));
                    // Clearing the drawable before startLoad removes the earlier row's picture
                    // while the new portrait loads.
                    holder.headView.setImageDrawable(null);
                    holder.headView.startLoad(item.getPortrait(), 12, false);
                }
            } else {
                holder.headView.setVisibility(View.GONE);
            }
            // The crown is shown only when the icon data has a non-empty URL; it is passed as a
            // one-element list with a maximum of 1 icon and the small icon sizes.
            if (item.getIconData() == null || TextUtils.isEmpty(item.getIconData().getUrl())) {
                holder.crownIcon.setVisibility(View.GONE);
            } else {
                holder.crownIcon.setVisibility(View.VISIBLE);
                ArrayList iconInfo = new ArrayList<>();
                iconInfo.add(item.getIconData());
                holder.crownIcon.setIcons(iconInfo, 1, this.activity.getResources().getDimensionPixelSize(R.dimen.small_icon_width), this.activity.getResources().getDimensionPixelSize(R.dimen.small_icon_height), this.activity.getResources().getDimensionPixelSize(R.dimen.small_icon_margin));
            }
            holder.userName.setText(item.getName());
            if (StringUtils.isNull(item.getIntro())) {
                holder.introduce.setVisibility(View.GONE);
            } else {
                holder.introduce.setVisibility(View.VISIBLE);
                holder.introduce.setText(item.getIntro());
            }
            if (item.getLbsInfo() == null) {
                holder.distanceText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
            } else {
                // State 1 shows the hidden text without an icon and hides the time. State 0 shows
                // the distance and time only with a non-null distance and a time above 0. Any
                // other state hides both; for example, state 0 with distance "1.2km" and time 0
                // hides both.
                if (item.getLbsInfo().getInvisibleState() == 1) {
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText(this.activity.getPageContext().getString(R.string.contact_yinshen));
                    // The compound drawables are cleared because a recycled view may still carry
                    // the pin icon.
                    holder.distanceText.setCompoundDrawables(null, null, null, null);
                    holder.timeText.setVisibility(View.GONE);
                } else if (item.getLbsInfo().getInvisibleState() == 0) {
                    if (StringUtils.isNull(item.getLbsInfo().getDistance()) || item.getLbsInfo().getTime() <= 0) {
                        holder.distanceText.setVisibility(View.GONE);
                        holder.timeText.setVisibility(View.GONE);
                    } else {
                        holder.distanceText.setVisibility(View.VISIBLE);
                        holder.timeText.setVisibility(View.VISIBLE);
                        holder.distanceText.setText(item.getLbsInfo().getDistance());
                        holder.timeText.setText(TimeHelper.formatTime(item.getLbsInfo().getTime()));
                        this.pinIcon = SkinManager.getDrawable(R.drawable.icon_friend_pin);
                        // setCompoundDrawables draws only drawables that have bounds, so each icon
                        // is sized to size by size before it is attached.
                        this.pinIcon.setBounds(0, 0, this.size, this.size);
                        holder.distanceText.setCompoundDrawables(this.pinIcon, null, null, null);
                        this.timeIcon = SkinManager.getDrawable(R.drawable.icon_friend_time);
                        this.timeIcon.setBounds(0, 0, this.size, this.size);
                        holder.timeText.setCompoundDrawables(this.timeIcon, null, null, null);
                    }
                } else {
                    holder.distanceText.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.GONE);
                }
            }
            if (item.isFemale()) {
                SkinManager.setImageResource(holder.sexIcon, R.drawable.icon_pop_qz_girl);
            } else {
                SkinManager.setImageResource(holder.sexIcon, R.drawable.icon_pop_qz_boy);
            }
            // A waiting user gets an unclickable button with a transparent background and the
            // waiting text in the dimmed color; otherwise the button is clickable and reads add.
            if (item.isWaiting()) {
                holder.addButton.setClickable(false);
                holder.addButton.setBackgroundResource(R.color.transparent);
                holder.addButton.setText(R.string.waiting);
                SkinManager.setTextColor(holder.addButton, R.color.cp_cont_d, 1);
            } else {
                holder.addButton.setClickable(true);
                holder.addButton.setText(R.string.add);
            }
        }
    }

    /**
     * Builds a composite row: the user part is found inside the top sub-layout, and forum names, a
     * description and three picture slots sit below it. Listeners are attached only when the row
     * is inflated; the add listener receives the item being bound at that moment.
     */
    private View bindSimilarView(View convertView, SimilarFriendItem item, boolean isNight) {
        SimilarHolder similarHolder;
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof UserHolder)) {
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.add_friend_recommend_similar, null);
            SimilarHolder similarHolder2 = new SimilarHolder();
            similarHolder2.userHolder = new UserHolder();
            View userView = convertView.findViewById(R.id.recommend_similar_top);
            // Head, crown, name, intro and add button are looked up within recommend_similar_top,
            // while distance, time and sex icon are looked up from the whole row.
            similarHolder2.userHolder.headView = (HeadImageView) userView.findViewById(R.id.recommend_new_head);
            similarHolder2.userHolder.crownIcon = (UserIconBox) userView.findViewById(R.id.recommend_new_crown);
            similarHolder2.userHolder.userName = (TextView) userView.findViewById(R.id.recommend_new_user_name);
            similarHolder2.userHolder.introduce = (TextView) userView.findViewById(R.id.recommend_new_introduce);
            similarHolder2.userHolder.distanceText = (TextView) convertView.findViewById(R.id.detail_info_distance);
            similarHolder2.userHolder.timeText = (TextView) convertView.findViewById(R.id.detail_info_time);
            similarHolder2.userHolder.line = userView.findViewById(R.id.recommend_new_line);
            similarHolder2.userHolder.addButton = (TextView) userView.findViewById(R.id.recommend_new_add_friend);
            similarHolder2.userHolder.addButton.setOnClickListener(new SimilarAddFriendClickListener(this, item));
            similarHolder2.userHolder.sexIcon = (ImageView) convertView.findViewById(R.id.recommend_new_user_sex);
            similarHolder2.userHolder.line = convertView.findViewById(R.id.recommend_new_line);
            similarHolder2.barNames = (TextView) convertView.findViewById(R.id.recommend_similar_bar_names);
            similarHolder2.barDesc = (TextView) convertView.findViewById(R.id.recommend_similar_bar_desc);
            similarHolder2.picOne = (TbImageView) convertView.findViewById(R.id.recommend_similar_pic_one);
            similarHolder2.picTwo = (TbImageView) convertView.findViewById(R.id.recommend_similar_pic_two);
            similarHolder2.picThree = (TbImageView) convertView.findViewById(R.id.recommend_similar_pic_thr);
            SimilarPicClickListener picListener = new SimilarPicClickListener(this);
            // Each picture holds the item under tag_first and its slot index under tag_second;
            // SimilarPicClickListener reads both keys.
            similarHolder2.picOne.setTag(R.id.tag_first, item);
            similarHolder2.picTwo.setTag(R.id.tag_first, item);
            similarHolder2.picThree.setTag(R.id.tag_first, item);
            // picture index inside the item, read by the picture click listener
            similarHolder2.picOne.setTag(R.id.tag_second, 0);
            similarHolder2.picTwo.setTag(R.id.tag_second, 1);
            similarHolder2.picThree.setTag(R.id.tag_second, 2);
            similarHolder2.picOne.setOnClickListener(picListener);
            similarHolder2.picTwo.setOnClickListener(picListener);
            similarHolder2.picThree.setOnClickListener(picListener);
            similarHolder2.forumText = (TextView) convertView.findViewById(R.id.recommend_similar_forum);
            similarHolder2.commonConcernText = (TextView) convertView.findViewById(R.id.recommend_similar_common_conern);
            similarHolder2.forumContainer = (LinearLayout) convertView.findViewById(R.id.recommend_similar_forum_container);
            similarHolder2.commonConcernContainer = (LinearLayout) convertView.findViewById(R.id.recommend_similar_commom_conern_container);
            convertView.setOnClickListener(new SimilarItemClickListener(this));
            // The holder is stored under tag_first and the current user under tag_second, so the
            // two keyed tags hold them separately.
            convertView.setTag(R.id.tag_first, similarHolder2);
            similarHolder = similarHolder2;
        } else {
            similarHolder = (SimilarHolder) convertView.getTag(R.id.tag_first);
        }
        // The current user goes onto the add button on every bind; SimilarAddFriendClickListener
        // reads it from there.
        similarHolder.userHolder.addButton.setTag(item.getUser());
        convertView.setTag(R.id.tag_second, item.getUser());
        this.activity.getLayoutMode().setNightMode(isNight);
        this.activity.getLayoutMode().onModeChanged(convertView);
        fillSimilarHolder(similarHolder, item, isNight);
        SkinManager.setBackgroundColor(similarHolder.userHolder.line, R.color.cp_bg_line_b);
        SkinManager.setBackgroundResource(convertView, R.drawable.recommend_friend_item_bg);
        return convertView;
    }

    /**
     * Requires holder, item and its user to be non-null; the user part is filled first by the same
     * code as plain user rows.
     */
    private void fillSimilarHolder(SimilarHolder holder, SimilarFriendItem item, boolean isNight) {
        if (holder != null && item != null && item.getUser() != null) {
            fillUserHolder(holder.userHolder, item.getUser(), isNight);
            // With a positive forum count, the names are shown when non-empty and the description
            // only at 3 or more; for example, a count of 2 hides it and 5 shows it. A count of 0
            // hides the common-concern container.
            if (item.getForumCount() > 0) {
                if (!TextUtils.isEmpty(item.getForumNames())) {
                    holder.barNames.setText(item.getForumNames());
                }
                if (item.getForumCount() < 3) {
                    holder.barDesc.setVisibility(View.GONE);
                } else {
                    holder.barDesc.setVisibility(View.VISIBLE);
                    holder.barDesc.setText(R.string.add_friend_forum_count);
                }
            } else {
                holder.commonConcernContainer.setVisibility(View.GONE);
            }
            // Pictures appear only when image display is enabled and the URL list is non-empty;
            // the heading chooses her or his posts by the user's gender.
            if (DisplaySettings.getInstance().isShowImage() && item.getPicUrls() != null && item.getPicUrls().size() > 0) {
                holder.forumContainer.setVisibility(View.VISIBLE);
                if (item.getUser().isFemale()) {
                    holder.forumText.setText(R.string.add_friend_her_posts);
                } else {
                    holder.forumText.setText(R.string.add_friend_his_posts);
                }
                // For one or two URLs, the unused slots become INVISIBLE rather than GONE, so they
                // keep their space. Three or more URLs load only the first three; for example,
                // five URLs show three images.
                switch (item.getPicUrls().size()) {
                    case 1:
                        String url1 = (String) item.getPicUrls().get(0);
                        holder.picOne.setVisibility(View.VISIBLE);
                        holder.picTwo.setVisibility(View.INVISIBLE);
                        holder.picThree.setVisibility(View.INVISIBLE);
                        holder.picOne.startLoad(url1, 13, false);
                        break;
                    case 2:
                        String url12 = (String) item.getPicUrls().get(0);
                        String url2 = (String) item.getPicUrls().get(1);
                        holder.picOne.setVisibility(View.VISIBLE);
                        holder.picTwo.setVisibility(View.VISIBLE);
                        holder.picThree.setVisibility(View.INVISIBLE);
                        holder.picOne.startLoad(url12, 13, false);
                        holder.picTwo.startLoad(url2, 13, false);
                        break;
                    default:
                        String url13 = (String) item.getPicUrls().get(0);
                        String url22 = (String) item.getPicUrls().get(1);
                        String url3 = (String) item.getPicUrls().get(2);
                        holder.picOne.setVisibility(View.VISIBLE);
                        holder.picTwo.setVisibility(View.VISIBLE);
                        holder.picThree.setVisibility(View.VISIBLE);
                        holder.picOne.startLoad(url13, 13, false);
                        holder.picTwo.startLoad(url22, 13, false);
                        holder.picThree.startLoad(url3, 13, false);
                        break;
                }
            } else {
                holder.forumContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View references for one user row, used both by plain user rows and by the top part of
     * similar rows.
     */
    private class UserHolder {
        TextView addButton;
        HeadImageView headView;
        TextView introduce;
        TextView distanceText;
        TextView timeText;
        View line;
        ImageView sexIcon;
        UserIconBox crownIcon;
        TextView userName;

        private UserHolder() {
        }
    }

    private class TitleHolder {
        View line;
        TextView title;

        private TitleHolder() {
        }
    }

    /**
     * Wraps a UserHolder together with the forum, description and picture views of a similar row.
     */
    private class SimilarHolder {
        TextView barDesc;
        TextView barNames;
        TextView commonConcernText;
        LinearLayout commonConcernContainer;
        LinearLayout forumContainer;
        TextView forumText;
        TbImageView picOne;
        TbImageView picThree;
        TbImageView picTwo;
        UserHolder userHolder;

        private SimilarHolder() {
        }
    }
}
