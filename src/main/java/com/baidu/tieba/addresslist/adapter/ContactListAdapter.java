/*
 * Feeds a ListView with an address book: two or three fixed header rows (new friends with a count
 * badge, find new friends, and my groups when enabled) come first, followed by the contact list,
 * whose entries render either as letter divider rows or as contact rows. getCount, getContact and
 * getItemViewType share the same header offset, so position p maps to contacts index p minus the
 * header count. getView asks getItemViewType for the row kind, then inflates a layout or reuses
 * one through a view holder kept in the view's tag, and applies skin colors and backgrounds on
 * every bind. setContacts and setNewFriendCount supply the data, and only setContacts triggers a
 * redraw.
 */
package com.baidu.tieba.addresslist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtil;
import com.baidu.tbadk.core.PageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonGroupActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.AppResources;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {
    /**
     * pinDrawable and timeDrawable are fetched again from SkinManager and given size-by-size
     * bounds on each bind that shows location, so they carry nothing from one row to the next.
     */
    private Drawable pinDrawable;
    private Drawable timeDrawable;
    private int groupKeyColor;
    private Context mContext;
    /**
     * Shown as a badge on the new friends header at position 0.
     */
    private int newFriendCount;
    /**
     * Edge length in pixels of the location and time icons, taken from the ds24 dimension in the
     * constructor.
     */
    private int size;
    private int timeTextColor;
    /**
     * Stays null until setContacts is called; getCount then reports only the header rows.
     */
    private List<com.baidu.tbadk.coreExtra.relationship.ContactData> contacts = null;
    private int textColor = 0;
    /**
     * When true, a my groups header sits at position 2 and every contact shifts down by one.
     */
    private boolean showMyGroups = true;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Header positions and positions past the end give null.
        return getContact(position);
    }

    public ContactListAdapter(Context context, PageContext pageContext) {
        this.mContext = context;
        this.textColor = AppResources.color.cp_cont_b;
        this.groupKeyColor = AppResources.color.cp_cont_c;
        this.timeTextColor = AppResources.color.cp_cont_d;
        this.size = DisplayUtil.getDimens(this.mContext, AppResources.dimen.ds24);
        // Set only here and at the field's declaration, so the header count stays fixed for the
        // adapter's life and all position mappings agree.
        this.showMyGroups = TbadkCoreApplication.getInst().appResponseToIntentClass(PersonGroupActivityConfig.class);
    }

    public void setContacts(List<com.baidu.tbadk.coreExtra.relationship.ContactData> list) {
        // The list is kept by reference, so the caller's later changes to it show on the next
        // redraw.
        this.contacts = list;
        notifyDataSetChanged();
    }

    public void setNewFriendCount(int count) {
        // Does not call notifyDataSetChanged, so the badge changes only when position 0 is next
        // bound.
        this.newFriendCount = count;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        int headerCount;
        if (this.showMyGroups) {
            headerCount = 3;
        } else {
            headerCount = 2;
        }
        // Example: with my groups shown and five contacts the count is 3 + 5 = 8; with a null list
        // it is just 3.
        return this.contacts != null ? headerCount + this.contacts.size() : headerCount;
    }

    public com.baidu.tbadk.coreExtra.relationship.ContactData getContact(int position) {
        int headerCount;
        if (this.showMyGroups) {
            headerCount = 3;
        } else {
            headerCount = 2;
        }
        // Example: with my groups shown, position 3 maps to contacts index 0. The upper bound lets
        // getView probe position + 1 past the end and get null. With a null list getCount equals
        // the header count, so the list is never read.
        if (position < headerCount || position >= getCount()) {
            return null;
        }
        return this.contacts.get(position - headerCount);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override // android.widget.BaseAdapter
    public int getViewTypeCount() {
        // Matches the six kinds, 0 through 5, that getItemViewType returns.
        return 6;
    }

    // 0: new friends header, 5: find new friends header, 1: my groups header,
    // 2: letter group row, 3: contact row, 4: nothing to show
    @Override // android.widget.BaseAdapter
    public int getItemViewType(int position) {
        // Null for every header position; it only matters once the header checks below have
        // passed.
        com.baidu.tbadk.coreExtra.relationship.ContactData contact = getContact(position);
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 5;
        }
        // Without my groups, position 2 is the first contact and falls through to the checks
        // below.
        if (position == 2 && this.showMyGroups) {
            return 1;
        }
        // Reached only past the header rows, so this holds when the list element itself is null.
        if (contact == null) {
            return 4;
        }
        // A row counts as a letter divider only when it has a first letter and both name and
        // portrait are empty. Anything else renders as a contact row, including a contact with no
        // first letter.
        if (TextUtils.isEmpty(contact.getFirstLetter()) || !TextUtils.isEmpty(contact.getUserName()) || !TextUtils.isEmpty(contact.getUserPortrait())) {
            return 3;
        }
        return 2;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        // Kind 4 gets no view at all.
        if (getItemViewType(position) == 4) {
            return null;
        }
        if (getItemViewType(position) == 0) {
            // A recycled view is reused only when its tag holds a HeaderViewHolder; otherwise the
            // header layout is inflated and its holder is stored in the tag for later binds.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
                convertView = LayoutInflater.from(this.mContext).inflate(AppResources.layout.addresslist_header_new_friends, null);
                headerViewHolder = new HeaderViewHolder();
                headerViewHolder.iconView = (ImageView) convertView.findViewById(AppResources.id.addresslist_new_friend_icon);
                headerViewHolder.titleText = (TextView) convertView.findViewById(AppResources.id.addresslist_new_friend_text);
                headerViewHolder.divider = convertView.findViewById(AppResources.id.addresslist_new_friend_divider);
                convertView.setTag(headerViewHolder);
            } else {
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
            }
            // The title text is left as the layout provides it. Icon, colors, divider and
            // background are applied on every bind so a skin change is picked up.
            SkinManager.setImageResource(headerViewHolder.iconView, AppResources.drawable.icon_new_friend);
            SkinManager.setViewTextColor(headerViewHolder.titleText, this.textColor, 1);
            SkinManager.setBackgroundResource(headerViewHolder.divider, AppResources.color.cp_bg_line_b);
            SkinManager.setBackgroundResource(convertView, AppResources.drawable.addresslist_item_bg);
            // The badge view is looked up on each bind because the holder has no field for it.
            showNewFriendCount((TextView) convertView.findViewById(AppResources.id.addresslist_new_friend_message), this.newFriendCount);
            return convertView;
        } else if (getItemViewType(position) == 5) {
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
                convertView = LayoutInflater.from(this.mContext).inflate(AppResources.layout.addresslist_header_new_friends, null);
                headerViewHolder = new HeaderViewHolder();
                headerViewHolder.iconView = (ImageView) convertView.findViewById(AppResources.id.addresslist_new_friend_icon);
                headerViewHolder.titleText = (TextView) convertView.findViewById(AppResources.id.addresslist_new_friend_text);
                headerViewHolder.divider = convertView.findViewById(AppResources.id.addresslist_new_friend_divider);
                convertView.setTag(headerViewHolder);
            } else {
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
            }
            // Uses the same layout as the new friends header, with its own icon and title text and
            // with the badge always hidden.
            SkinManager.setImageResource(headerViewHolder.iconView, AppResources.drawable.icon_add_friend);
            SkinManager.setViewTextColor(headerViewHolder.titleText, this.textColor, 1);
            headerViewHolder.titleText.setText(this.mContext.getResources().getString(AppResources.string.find_new_friend));
            SkinManager.setBackgroundResource(headerViewHolder.divider, AppResources.color.cp_bg_line_b);
            SkinManager.setBackgroundResource(convertView, AppResources.drawable.addresslist_item_bg);
            TextView messageView = (TextView) convertView.findViewById(AppResources.id.addresslist_new_friend_message);
            messageView.setVisibility(View.GONE);
            return convertView;
        } else if (getItemViewType(position) == 1) {
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
                // The my groups layout is read without a divider, so the holder's divider stays
                // null for this kind.
                convertView = LayoutInflater.from(this.mContext).inflate(AppResources.layout.addresslist_header_my_groups, null);
                headerViewHolder = new HeaderViewHolder();
                headerViewHolder.iconView = (ImageView) convertView.findViewById(AppResources.id.addresslist_my_groups_icon);
                headerViewHolder.titleText = (TextView) convertView.findViewById(AppResources.id.addresslist_my_groups_text);
                convertView.setTag(headerViewHolder);
            } else {
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
            }
            SkinManager.setImageResource(headerViewHolder.iconView, AppResources.drawable.icon_me_group);
            SkinManager.setViewTextColor(headerViewHolder.titleText, this.textColor, 1);
            SkinManager.setBackgroundResource(convertView, AppResources.drawable.addresslist_item_bg);
            return convertView;
        } else {
            com.baidu.tbadk.coreExtra.relationship.ContactData contact = getContact(position);
            if (getItemViewType(position) == 2) {
                GroupViewHolder groupViewHolder;
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof GroupViewHolder)) {
                    convertView = LayoutInflater.from(this.mContext).inflate(AppResources.layout.addresslist_group_item, null);
                    groupViewHolder = new GroupViewHolder();
                    groupViewHolder.keyText = (TextView) convertView.findViewById(AppResources.id.addresslist_group_item_key);
                    groupViewHolder.divider = convertView.findViewById(AppResources.id.addresslist_group_item_divider);
                    convertView.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (GroupViewHolder) convertView.getTag();
                }
                // Kind 2 already implies a non-empty first letter, so this check always passes
                // here.
                if (contact.getFirstLetter() != null) {
                    groupViewHolder.keyText.setText(contact.getFirstLetter());
                }
                SkinManager.setViewTextColor(groupViewHolder.keyText, this.groupKeyColor, 1);
                SkinManager.setBackgroundResource(groupViewHolder.divider, AppResources.color.cp_bg_line_b);
                return convertView;
            } else if (getItemViewType(position) == 3) {
                ChildViewHolder childViewHolder;
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ChildViewHolder)) {
                    childViewHolder = new ChildViewHolder();
                    convertView = LayoutInflater.from(this.mContext).inflate(AppResources.layout.addresslist_child_item, null);
                    childViewHolder.avatar = (HeadImageView) convertView.findViewById(AppResources.id.addresslist_child_item_icon);
                    childViewHolder.nameText = (TextView) convertView.findViewById(AppResources.id.addresslist_child_item_name);
                    childViewHolder.distanceText = (TextView) convertView.findViewById(AppResources.id.detail_info_distance);
                    childViewHolder.timeText = (TextView) convertView.findViewById(AppResources.id.detail_info_time);
                    childViewHolder.divider = convertView.findViewById(AppResources.id.addresslist_child_item_divider);
                    convertView.setTag(childViewHolder);
                } else {
                    childViewHolder = (ChildViewHolder) convertView.getTag();
                }
                // The name and the avatar are bound only when the name is non-null.
                if (contact.getUserName() != null) {
                    childViewHolder.nameText.setText(contact.getUserName());
                    childViewHolder.avatar.startLoad(contact.getUserPortrait(), 12, false);
                }
                // There are four location outcomes. With no info, both texts are hidden. Hidden
                // state 1 shows only the contact_yinshen string, without an icon. State 0 shows
                // distance and time with icons when both values are usable. Any other state hides
                // both texts.
                if (contact.getLbsInfo() == null) {
                    childViewHolder.distanceText.setVisibility(View.GONE);
                    childViewHolder.timeText.setVisibility(View.GONE);
                } else if (contact.getLbsInfo().getHiddenState() == 1) {
                    childViewHolder.distanceText.setVisibility(View.VISIBLE);
                    SkinManager.setViewTextColor(childViewHolder.distanceText, this.timeTextColor, 1);
                    childViewHolder.distanceText.setText(this.mContext.getResources().getString(AppResources.string.contact_yinshen));
                    // Clears the pin icon that a recycled row may still carry from a state 0 bind.
                    childViewHolder.distanceText.setCompoundDrawables(null, null, null, null);
                    childViewHolder.timeText.setVisibility(View.GONE);
                } else {
                    if (contact.getLbsInfo().getHiddenState() == 0) {
                        // Example: a distance of "1.2km" with a positive time shows both texts. A
                        // distance of "  " or a time of 0 hides both.
                        if (isNotBlank(contact.getLbsInfo().getDistance()) && isValidTimestamp(contact.getLbsInfo().getTime())) {
                            childViewHolder.distanceText.setVisibility(View.VISIBLE);
                            childViewHolder.timeText.setVisibility(View.VISIBLE);
                            childViewHolder.distanceText.setText(contact.getLbsInfo().getDistance());
                            childViewHolder.timeText.setText(StringHelper.formatTime(contact.getLbsInfo().getTime()));
                            SkinManager.setViewTextColor(childViewHolder.distanceText, this.timeTextColor, 1);
                            // setCompoundDrawables draws nothing without bounds, so each icon is
                            // given size by size pixels here.
                            this.pinDrawable = SkinManager.getDrawable(AppResources.drawable.icon_friend_pin);
                            this.pinDrawable.setBounds(0, 0, this.size, this.size);
                            childViewHolder.distanceText.setCompoundDrawables(this.pinDrawable, null, null, null);
                            this.timeDrawable = SkinManager.getDrawable(AppResources.drawable.icon_friend_time);
                            this.timeDrawable.setBounds(0, 0, this.size, this.size);
                            childViewHolder.timeText.setCompoundDrawables(this.timeDrawable, null, null, null);
                            SkinManager.setViewTextColor(childViewHolder.timeText, this.timeTextColor, 1);
                        } else {
                            childViewHolder.distanceText.setVisibility(View.GONE);
                            childViewHolder.timeText.setVisibility(View.GONE);
                        }
                    } else {
                        childViewHolder.distanceText.setVisibility(View.GONE);
                        childViewHolder.timeText.setVisibility(View.GONE);
                    }
                }
                SkinManager.setViewTextColor(childViewHolder.nameText, this.textColor, 1);
                String firstLetter = contact.getFirstLetter();
                // getContact returns null past the last position, so the final row always keeps
                // its divider.
                com.baidu.tbadk.coreExtra.relationship.ContactData nextContact = getContact(position + 1);
                // hide the divider on the last row of a letter group
                if (!TextUtils.isEmpty(firstLetter) && nextContact != null && !firstLetter.equals(nextContact.getFirstLetter())) {
                    // INVISIBLE keeps the divider's space, so the row height matches rows with a
                    // visible divider.
                    childViewHolder.divider.setVisibility(View.INVISIBLE);
                } else {
                    childViewHolder.divider.setVisibility(View.VISIBLE);
                    SkinManager.setBackgroundResource(childViewHolder.divider, AppResources.color.cp_bg_line_b);
                }
                SkinManager.setBackgroundResource(convertView, AppResources.drawable.addresslist_item_bg);
                SkinManager.setViewTextColor(childViewHolder.nameText, this.textColor, 1);
                SkinManager.setBackgroundResource(childViewHolder.divider, AppResources.color.cp_bg_line_b);
                SkinManager.setBackgroundResource(convertView, AppResources.drawable.addresslist_item_bg);
                return convertView;
            } else {
                return null;
            }
        }
    }

    public boolean isNotBlank(String str) {
        // Returns false for null, empty or whitespace-only text. For example, "  " gives false and
        // " 3km" gives true.
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) ? false : true;
    }

    public boolean isValidTimestamp(long time) {
        // Zero and negative times count as absent, and Long.MAX_VALUE is rejected as well.
        return time > 0 && time < Long.MAX_VALUE;
    }

    private void showNewFriendCount(TextView messageView, int count) {
        // A count of 0 or less hides the badge. 1 to 9 uses the one-digit background, 10 to 99 the
        // two-digit one, and 100 or more shows "99+" on the two-digit background; for example, 150
        // shows 99+.
        if (count <= 0) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            SkinManager.setViewTextColor(messageView, AppResources.color.common_color_10225, 1);
            if (count < 10) {
                messageView.setText(String.valueOf(count));
                SkinManager.setBackgroundResource(messageView, AppResources.drawable.icon_news_head_prompt_one);
            } else if (count < 100) {
                messageView.setText(String.valueOf(count));
                SkinManager.setBackgroundResource(messageView, AppResources.drawable.icon_news_head_prompt_two);
            } else {
                messageView.setText("99+");
                SkinManager.setBackgroundResource(messageView, AppResources.drawable.icon_news_head_prompt_two);
            }
        }
    }

    /**
     * Shared by all three header kinds. The divider is filled only for the new friends layout,
     * which kinds 0 and 5 both use.
     */
    private class HeaderViewHolder {
        View divider;
        ImageView iconView;
        TextView titleText;
    }

    private class GroupViewHolder {
        View divider;
        TextView keyText;
    }

    /**
     * Holds the views of a contact row; the distance and time views are shown or hidden again on
     * each bind.
     */
    private class ChildViewHolder {
        TextView distanceText;
        TextView nameText;
        TextView timeText;
        HeadImageView avatar;
        View divider;
    }
}
