/*
 * Supplies rows for a member list: one row per user, plus an optional trailing footer that reports
 * whether more members can be loaded. Users come in through addUsers and leave through removeUsers
 * or reset. In selectable mode each user row shows a checkbox whose state lives in selectedIds,
 * and every change in count is reported to the SelectionListener. The row's time column depends on
 * the sort order the activity's MembersModel reports.
 */
package com.baidu.tieba.im.frsgroup;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.data.IconData;
import com.baidu.tieba.AppResources.ResDimen;
import com.baidu.tieba.AppResources.ResDrawable;
import com.baidu.tieba.AppResources.ResId;
import com.baidu.tieba.AppResources.ResLayout;
import com.baidu.tieba.AppResources.ResString;
import com.baidu.tieba.im.model.MembersModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MembersAdapter extends BaseAdapter {
    private final MembersActivity activity;
    /**
     * User ids currently checked; it outlives row recycling, so a reused view re-reads its checked
     * state from here.
     */
    private final Set<Long> selectedIds = new HashSet();
    private boolean selectable;
    private boolean showFooter;
    /**
     * The only data source for rows; the footer, when shown, sits just past its last index.
     */
    private final List<UserData> userList = new ArrayList<>();
    private boolean hasMore;
    private SelectionListener listener;
    /**
     * Overwritten by each user row bound in getView, so it only holds the icons of the last row
     * drawn.
     */
    private ArrayList<IconData> tShowInfo = null;

    public interface SelectionListener {
        void onSelectionChanged(int i);
    }

    public MembersAdapter(MembersActivity activity) {
        this.activity = activity;
        showFooter = false;
    }

    public void setOnSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without removing duplicates and without notifying the list, so the caller must call
     * notifyDataSetChanged.
     */
    public void addUsers(List<UserData> users) {
        userList.addAll(users);
    }

    /**
     * Every id is compared against the whole list, so all entries with a matching id are removed.
     * A null or empty list does nothing, and the list is not notified.
     */
    public void removeUsers(List<Long> userIds) {
        if (userIds != null && userIds.size() > 0) {
            for (Long userId : userIds) {
                long userIdValue = userId;
                Iterator<UserData> it = userList.iterator();
                while (it.hasNext()) {
                    UserData user = (UserData) it.next();
                    if (user.getUserIdLong() == userIdValue) {
                        it.remove();
                    }
                }
            }
        }
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    /**
     * Returns the live set, so callers' changes to it affect which rows render as checked.
     */
    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Flips the id's membership, redraws the rows, then reports the new count. For example, ids
     * {5} toggled with 7 gives {5, 7} and a reported count of 2.
     */
    public void toggleSelection(Long userId) {
        if (selectedIds.contains(userId)) {
            selectedIds.remove(userId);
        } else {
            selectedIds.add(userId);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(selectedIds.size());
        }
    }

    /**
     * Clears the footer flag and assumes more pages exist. Users are dropped only when removeAll
     * is true.
     */
    public void reset(boolean removeAll) {
        if (removeAll) {
            userList.clear();
        }
        showFooter = false;
        hasMore = true;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }


    public boolean isHasMore() {
        return hasMore;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Adds one row for the footer when it is shown. For example, 10 users plus the footer gives
     * 11.
     */
    public int getCount() {
        if (userList == null) {
            return 0;
        }
        int size = userList.size();
        return this.showFooter ? size + 1 : size;
    }

    /**
     * Returns null for the footer position, because that index lies past the end of userList.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= userList.size()) {
            return null;
        }
        return userList.get(position);
    }

    public long getItemId(int position) {
        // the footer row gets a negative id
        if (this.showFooter && position == getCount() - 1) {
            return -2L;
        }
        return (long) position;
    }

    /**
     * View type 0 is a user row and type 1 is the footer, chosen from the sign of getItemId.
     */
    public int getItemViewType(int position) {
        return getItemId(position) >= 0 ? 0 : 1;
    }

    /**
     * Two types make the list recycle footer and user views apart, so the cast to ViewHolder
     * always finds the matching fields.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (userList != null) {
            convertView = getView(convertView, position, parent);
        }
        return convertView;
    }

    /**
     * A new view is inflated with the holder fields for its type and tagged with the holder. A
     * recycled view reuses its tagged holder. The row is then bound by type.
     */
    private View getView(View convertView, int position, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 1) {
                convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(ResLayout.im_members_list_foot, parent, false);
                holder.moreLayout = (LinearLayout) convertView.findViewById(ResId.list_more);
                holder.moreTitle = (TextView) convertView.findViewById(ResId.more_title);
                holder.moreProgress = (ProgressBar) convertView.findViewById(ResId.more_progress);
            } else {
                convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(ResLayout.im_members_list_item, parent, false);
                holder.headView = (HeadImageView) convertView.findViewById(ResId.item_head);
                holder.headView.setIsRound(false);
                holder.headView.setAutoChangeStyle(true);
                holder.nameView = (TextView) convertView.findViewById(ResId.item_name);
                holder.sexView = (ImageView) convertView.findViewById(ResId.item_sex);
                holder.timeView = (TextView) convertView.findViewById(ResId.item_time);
                holder.addressView = (TextView) convertView.findViewById(ResId.item_address);
                holder.checkView = (ImageView) convertView.findViewById(ResId.item_check);
                holder.tShowIconBox = (UserIconBox) convertView.findViewById(ResId.user_tshow_icon_box);
                holder.lineView = convertView.findViewById(ResId.list_line);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (getItemViewType(position) == 1) {
            if (hasMore) {
                holder.moreTitle.setText(ResString.members_load_more_person);
                holder.moreProgress.setVisibility(View.VISIBLE);
            } else {
                holder.moreTitle.setText(ResString.members_no_more_person);
                holder.moreProgress.setVisibility(View.GONE);
            }
        } else {
            int skin = TbadkApplication.getInst().getSkinType();
            UserData user = (UserData) getItem(position);
            // Clears the head view's tag before loading, so a recycled row does not keep the
            // previous user's tag. A blank portrait skips the load entirely.
            holder.headView.setTag(null);
            String portrait = user.getPortrait();
            if (!TextUtils.isEmpty(portrait)) {
                holder.headView.startLoad(portrait, 12, false);
            }
            holder.nameView.setText(user.getUserName());

            // Sex 1 and 2 choose an icon; any other value hides it.
            switch (user.getSex()) {
                case 1:
                    holder.sexView.setVisibility(View.VISIBLE);
                    SkinManager.setImageResource(holder.sexView, ResDrawable.icon_pop_qz_boy);
                    break;
                case 2:
                    holder.sexView.setVisibility(View.VISIBLE);
                    SkinManager.setImageResource(holder.sexView, ResDrawable.icon_pop_qz_girl);
                    break;
                default:
                    holder.sexView.setVisibility(View.GONE);
                    break;
            }
            holder.timeView.setText(formatTime(user));
            holder.addressView.setText(user.getPosition());

            tShowInfo = user.getTShowInfo();
            if (holder.tShowIconBox != null) {
                holder.tShowIconBox.loadIcon(tShowInfo, 2, activity.getResources().getDimensionPixelSize(ResDimen.ds38), activity.getResources().getDimensionPixelSize(ResDimen.ds38), activity.getResources().getDimensionPixelSize(ResDimen.ds8), true);
            }

            if (selectable) {
                boolean isOwner = user.getPermission().isController();

                // A controller's box is INVISIBLE rather than GONE, so it keeps its space and the
                // rows stay aligned.
                holder.checkView.setVisibility(isOwner ? View.INVISIBLE : View.VISIBLE);
                Long userId = Long.valueOf(user.getUserIdLong());
                holder.checkView.setTag(userId);
                holder.checkView.setSelected(selectedIds.contains(userId));
                // The click flips the view's own selected state and updates selectedIds without
                // notifyDataSetChanged, since only this checkbox changes.
                holder.checkView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        v.setSelected(!v.isSelected());
                        boolean selected = v.isSelected();
                        Long userId = (Long) v.getTag();
                        if (selected) {
                            selectedIds.add(userId);
                        } else {
                            selectedIds.remove(userId);
                        }
                        if (listener != null) {
                            listener.onSelectionChanged(selectedIds.size());
                        }
                    }
                });
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

            // Reapplies day or night mode to each bound user row, since recycled views may have
            // been styled under an older skin.
            applySkin(convertView);
        }
        return convertView;
    }

    private void applySkin(View view) {
        int skin = TbadkApplication.getInst().getSkinType();
        this.activity.getLayoutMode().setNightMode(skin == 1);
        this.activity.getLayoutMode().onModeChanged(view);
    }

    /**
     * Order type 0 shows login time, 1 the last reply and 2 the join time; any other value leaves
     * time at 0.
     */
    private String formatTime(UserData user) {
        MembersModel model = this.activity.getMembersModel();
        long time = 0L;
        switch (model.getOrderType()) {
            case 0:
                time = user.getLoginTime();
                break;
            case 1:
                time = user.getLastReplyTime();
                break;
            case 2:
                time = user.getInTime();
                break;
        }

        // A missing time gives an empty string, except under order type 1, which shows the
        // no-speak text.
        if (time <= 0L) {
            if (model.getOrderType() == 1) {
                return this.activity.getPageContext().getString(ResString.members_no_speak);
            }
            return "";
        }

        // times are in seconds
        return StringFormatUtils.formatDate(new Date(time * 1000L));
    }

    /**
     * Cached child views; footer rows fill only the three more-fields, and user rows fill the
     * rest.
     */
    static class ViewHolder {
        TextView addressView;
        ImageView checkView;
        public LinearLayout moreLayout;
        public TextView moreTitle;
        public ProgressBar moreProgress;
        TextView nameView;
        HeadImageView headView;
        View lineView;
        ImageView sexView;
        TextView timeView;
        public UserIconBox tShowIconBox = null;

        ViewHolder() {
        }
    }
}
