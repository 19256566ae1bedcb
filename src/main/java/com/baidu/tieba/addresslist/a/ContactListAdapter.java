/*
 * Feeds a contact list view with fixed entry rows followed by the rows of a contact list. Position
 * 0 is always the new-friends row and position 1 the find-friends row. Position 2 is the my-groups
 * row only when the person-group page is available, and contacts start right after the fixed rows.
 * getContact maps a position to a contact, getItemViewType turns that into one of six view types,
 * and getView inflates or reuses a row for that type and fills it from the contact. Callers hand
 * in the list with setContacts and the unread count with setMessageCount.
 */
package com.baidu.tieba.addresslist.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.util.DimenUtil;
import com.baidu.tbadk.core.PageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonGroupActivityConfig;
import com.baidu.tbadk.core.util.ThemeUtil;
import com.baidu.tbadk.core.util.TimeFormatUtil;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.coreExtra.relationship.ContactData;
import com.baidu.tieba.ResourceIds;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {
    /**
     * The pin and clock icons are fetched from the theme again and resized each time a located
     * contact row is bound; these fields only hold the most recent ones.
     */
    private Drawable distancePinIcon;
    private Drawable timeIcon;
    private List<ContactData> contacts;
    private Context mContext;
    /**
     * Unread count shown as a badge on the new-friends row; setUnreadBadge turns it into text and
     * a background.
     */
    private int messageCount;
    /**
     * These are color resource ids, not color values; each is handed to ThemeUtil together with
     * the view to tint.
     */
    private int nameColor;
    private int groupKeyColor;
    private int lbsColor;
    /**
     * Side length of the pin and clock icons, read from the ds24 dimension once at construction.
     */
    private int size;
    /**
     * Decides whether a my-groups row takes position 2, which shifts every contact down by one
     * position.
     */
    private boolean hasPersonGroupEntry = true;

    @Override
    public Object getItem(int i) {
        return getContact(i);
    }

    public ContactListAdapter(Context context, PageContext pageContext) {
        this.mContext = context;
        this.nameColor = ResourceIds.color.cp_cont_b;
        this.groupKeyColor = ResourceIds.color.cp_cont_c;
        this.lbsColor = ResourceIds.color.cp_cont_d;
        this.size = DimenUtil.getDimens(this.mContext, ResourceIds.dimen.ds24);
        // Replaces the default true with whether the application reports a target for
        // PersonGroupActivityConfig; the value stays fixed for the adapter's lifetime.
        this.hasPersonGroupEntry = TbadkCoreApplication.getInst().appResponseToIntentClass(PersonGroupActivityConfig.class);
    }

    /**
     * Keeps the caller's list object itself and redraws; null is allowed and leaves only the fixed
     * rows.
     */
    public void setContacts(List<ContactData> list) {
        this.contacts = list;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the badge only changes the next time the new-friends
     * row is bound.
     */
    public void setMessageCount(int i) {
        this.messageCount = i;
    }

    @Override
    public int getCount() {
        // Counts the fixed rows plus the contacts: with the my-groups row and 5 contacts the
        // result is 3 + 5 = 8, and with a null list it is 2 or 3.
        int i = 0;
        if (this.hasPersonGroupEntry) {
            i = 1;
        }
        int i2 = 2 + i;
        if (this.contacts != null) {
            return i2 + this.contacts.size();
        }
        return i2;
    }

    public ContactData getContact(int i) {
        int i2 = 2;
        if (this.hasPersonGroupEntry) {
            i2 = 3;
        }
        // Fixed rows and positions past the end give null. For example, with the my-groups row,
        // position 3 maps to contacts index 0 and position 8 of 8 rows gives null. A null contacts
        // list makes getCount equal the offset, so get is never reached.
        if (i < i2 || i >= getCount()) {
            return null;
        }
        return this.contacts.get(i - i2);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so an id changes when contacts are inserted ahead of that
        // row.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Covers view types 0 through 5 as returned by getItemViewType.
        return 6;
    }

    // 0: new friends header, 5: find friends header, 1: my groups header,
    // 2: index key row, 3: contact row, 4: nothing
    @Override
    public int getItemViewType(int i) {
        // The position checks come first because getContact returns null on the fixed rows.
        // Without a my-groups row, position 2 falls through to the contact checks and holds the
        // first contact.
        ContactData contact = getContact(i);
        if (i == 0) {
            return 0;
        }
        if (i == 1) {
            return 5;
        }
        if (i == 2 && this.hasPersonGroupEntry) {
            return 1;
        }
        if (contact == null) {
            return 4;
        }
        // Example: an entry with key A and no name or portrait gives 2. Any name or portrait, or
        // an empty key, gives 3.
        return (TextUtils.isEmpty(contact.getIndexKey()) || !TextUtils.isEmpty(contact.getUserName()) || !TextUtils.isEmpty(contact.getUserPortrait())) ? 3 : 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        HeaderHolder headerHolder;
        HeaderHolder headerHolder2;
        ChildHolder childHolder;
        GroupHolder groupHolder;
        // Each branch reuses the convert view only when its tag holds the expected holder class.
        // Types 0, 5 and 1 all use HeaderHolder, so that check alone can't tell their layouts
        // apart; the per-type recycling driven by getItemViewType keeps them separate.
        if (getItemViewType(i) == 4) {
            return null;
        }
        if (getItemViewType(i) == 0) {
            if (view == null || view.getTag() == null || !(view.getTag() instanceof HeaderHolder)) {
                view2 = LayoutInflater.from(this.mContext).inflate(ResourceIds.layout.addresslist_header_new_friends, null);
                HeaderHolder headerHolder3 = new HeaderHolder();
                headerHolder3.iconView = (ImageView) view2.findViewById(ResourceIds.id.addresslist_new_friend_icon);
                headerHolder3.textView = (TextView) view2.findViewById(ResourceIds.id.addresslist_new_friend_text);
                headerHolder3.divider = view2.findViewById(ResourceIds.id.addresslist_new_friend_divider);
                view2.setTag(headerHolder3);
                headerHolder = headerHolder3;
            } else {
                HeaderHolder headerHolder4 = (HeaderHolder) view.getTag();
                view2 = view;
                headerHolder = headerHolder4;
            }
            // Only the icon, colors and badge are set here; the label comes from the inflated
            // layout.
            ThemeUtil.setImageResource(headerHolder.iconView, ResourceIds.drawable.icon_new_friend);
            ThemeUtil.setViewTextColor(headerHolder.textView, this.nameColor, 1);
            ThemeUtil.setBackgroundResource(headerHolder.divider, ResourceIds.color.cp_bg_line_b);
            ThemeUtil.setBackgroundResource(view2, ResourceIds.drawable.addresslist_item_bg);
            // The badge view isn't kept in HeaderHolder, so it is looked up on every bind.
            setUnreadBadge((TextView) view2.findViewById(ResourceIds.id.addresslist_new_friend_message), this.messageCount);
            return view2;
        } else if (getItemViewType(i) == 5) {
            if (view == null || view.getTag() == null || !(view.getTag() instanceof HeaderHolder)) {
                view2 = LayoutInflater.from(this.mContext).inflate(ResourceIds.layout.addresslist_header_new_friends, null);
                headerHolder2 = new HeaderHolder();
                headerHolder2.iconView = (ImageView) view2.findViewById(ResourceIds.id.addresslist_new_friend_icon);
                headerHolder2.textView = (TextView) view2.findViewById(ResourceIds.id.addresslist_new_friend_text);
                headerHolder2.divider = view2.findViewById(ResourceIds.id.addresslist_new_friend_divider);
                view2.setTag(headerHolder2);
            } else {
                headerHolder2 = (HeaderHolder) view.getTag();
                view2 = view;
            }
            ThemeUtil.setImageResource(headerHolder2.iconView, ResourceIds.drawable.icon_add_friend);
            ThemeUtil.setViewTextColor(headerHolder2.textView, this.nameColor, 1);
            // This row shares the new-friends layout, so it overrides that layout's icon and label
            // and hides its badge.
            headerHolder2.textView.setText(this.mContext.getResources().getString(ResourceIds.string.find_new_friend));
            ThemeUtil.setBackgroundResource(headerHolder2.divider, ResourceIds.color.cp_bg_line_b);
            ThemeUtil.setBackgroundResource(view2, ResourceIds.drawable.addresslist_item_bg);
            ((TextView) view2.findViewById(ResourceIds.id.addresslist_new_friend_message)).setVisibility(View.GONE);
            return view2;
        } else if (getItemViewType(i) == 1) {
            if (view == null || view.getTag() == null || !(view.getTag() instanceof HeaderHolder)) {
                view2 = LayoutInflater.from(this.mContext).inflate(ResourceIds.layout.addresslist_header_my_groups, null);
                HeaderHolder headerHolder5 = new HeaderHolder();
                headerHolder5.iconView = (ImageView) view2.findViewById(ResourceIds.id.addresslist_my_groups_icon);
                headerHolder5.textView = (TextView) view2.findViewById(ResourceIds.id.addresslist_my_groups_text);
                view2.setTag(headerHolder5);
                headerHolder = headerHolder5;
            } else {
                HeaderHolder headerHolder6 = (HeaderHolder) view.getTag();
                view2 = view;
                headerHolder = headerHolder6;
            }
            ThemeUtil.setImageResource(headerHolder.iconView, ResourceIds.drawable.icon_me_group);
            ThemeUtil.setViewTextColor(headerHolder.textView, this.nameColor, 1);
            ThemeUtil.setBackgroundResource(view2, ResourceIds.drawable.addresslist_item_bg);
            return view2;
        } else {
            View view3 = null;
            // Null only for positions outside the contacts, which never reach types 2 and 3.
            ContactData contact = getContact(i);
            if (getItemViewType(i) == 2) {
                if (view == null || view.getTag() == null || !(view.getTag() instanceof GroupHolder)) {
                    view3 = LayoutInflater.from(this.mContext).inflate(ResourceIds.layout.addresslist_group_item, null);
                    groupHolder = new GroupHolder();
                    groupHolder.keyView = (TextView) view3.findViewById(ResourceIds.id.addresslist_group_item_key);
                    groupHolder.divider = view3.findViewById(ResourceIds.id.addresslist_group_item_divider);
                    view3.setTag(groupHolder);
                } else {
                    view3 = view;
                    groupHolder = (GroupHolder) view.getTag();
                }
                if (contact.getIndexKey() != null) {
                    groupHolder.keyView.setText(contact.getIndexKey());
                }
                ThemeUtil.setViewTextColor(groupHolder.keyView, this.groupKeyColor, 1);
                ThemeUtil.setBackgroundResource(groupHolder.divider, ResourceIds.color.cp_bg_line_b);
                return view3;
            } else if (getItemViewType(i) == 3) {
                if (view == null || view.getTag() == null || !(view.getTag() instanceof ChildHolder)) {
                    childHolder = new ChildHolder();
                    view3 = LayoutInflater.from(this.mContext).inflate(ResourceIds.layout.addresslist_child_item, null);
                    childHolder.avatarView = (HeadImageView) view3.findViewById(ResourceIds.id.addresslist_child_item_icon);
                    childHolder.nameView = (TextView) view3.findViewById(ResourceIds.id.addresslist_child_item_name);
                    childHolder.distanceView = (TextView) view3.findViewById(ResourceIds.id.detail_info_distance);
                    childHolder.timeView = (TextView) view3.findViewById(ResourceIds.id.detail_info_time);
                    childHolder.divider = view3.findViewById(ResourceIds.id.addresslist_child_item_divider);
                    view3.setTag(childHolder);
                } else {
                    view3 = view;
                    childHolder = (ChildHolder) view.getTag();
                }
                // Name and avatar are bound together, and only when the contact has a user name.
                if (contact.getUserName() != null) {
                    childHolder.nameView.setText(contact.getUserName());
                    childHolder.avatarView.loadImage(contact.getUserPortrait(), 12, false);
                }
                // Hide status 1 replaces the distance with a fixed string. Hide status 0 shows
                // distance and time only when both pass isValidDistance and isValidTime. Any other
                // status, or missing location info, hides both views.
                if (contact.getLbsInfo() != null) {
                    if (contact.getLbsInfo().getHideStatus() == 1) {
                        childHolder.distanceView.setVisibility(View.VISIBLE);
                        ThemeUtil.setViewTextColor(childHolder.distanceView, this.lbsColor, 1);
                        childHolder.distanceView.setText(this.mContext.getResources().getString(ResourceIds.string.contact_yinshen));
                        // Clears the pin icon that a reused row may still carry from a located
                        // contact.
                        childHolder.distanceView.setCompoundDrawables(null, null, null, null);
                        childHolder.timeView.setVisibility(View.GONE);
                    } else if (contact.getLbsInfo().getHideStatus() == 0) {
                        if (!isValidDistance(contact.getLbsInfo().getDistance()) || !isValidTime(contact.getLbsInfo().getTime())) {
                            childHolder.distanceView.setVisibility(View.GONE);
                            childHolder.timeView.setVisibility(View.GONE);
                        } else {
                            childHolder.distanceView.setVisibility(View.VISIBLE);
                            childHolder.timeView.setVisibility(View.VISIBLE);
                            childHolder.distanceView.setText(contact.getLbsInfo().getDistance());
                            childHolder.timeView.setText(TimeFormatUtil.formatTime(contact.getLbsInfo().getTime()));
                            ThemeUtil.setViewTextColor(childHolder.distanceView, this.lbsColor, 1);
                            this.distancePinIcon = ThemeUtil.getDrawable(ResourceIds.drawable.icon_friend_pin);
                            // setCompoundDrawables draws each drawable within its own bounds, so
                            // each icon is sized to size by size before it is attached.
                            this.distancePinIcon.setBounds(0, 0, this.size, this.size);
                            childHolder.distanceView.setCompoundDrawables(this.distancePinIcon, null, null, null);
                            this.timeIcon = ThemeUtil.getDrawable(ResourceIds.drawable.icon_friend_time);
                            this.timeIcon.setBounds(0, 0, this.size, this.size);
                            childHolder.timeView.setCompoundDrawables(this.timeIcon, null, null, null);
                            ThemeUtil.setViewTextColor(childHolder.timeView, this.lbsColor, 1);
                        }
                    } else {
                        childHolder.distanceView.setVisibility(View.GONE);
                        childHolder.timeView.setVisibility(View.GONE);
                    }
                } else {
                    childHolder.distanceView.setVisibility(View.GONE);
                    childHolder.timeView.setVisibility(View.GONE);
                }
                ThemeUtil.setViewTextColor(childHolder.nameView, this.nameColor, 1);
                String indexKey = contact.getIndexKey();
                // getContact returns null past the last row, so the final contact always keeps a
                // visible divider. For example, keys A, A, B give the first A row a visible
                // divider, the second A row an invisible one, and the last B row a visible one.
                ContactData nextContact = getContact(i + 1);
                // hide the divider on the last row of an index group
                if (!TextUtils.isEmpty(indexKey) && nextContact != null && !indexKey.equals(nextContact.getIndexKey())) {
                    childHolder.divider.setVisibility(View.INVISIBLE);
                } else {
                    childHolder.divider.setVisibility(View.VISIBLE);
                    ThemeUtil.setBackgroundResource(childHolder.divider, ResourceIds.color.cp_bg_line_b);
                }
                ThemeUtil.setBackgroundResource(view3, ResourceIds.drawable.addresslist_item_bg);
                ThemeUtil.setViewTextColor(childHolder.nameView, this.nameColor, 1);
                ThemeUtil.setBackgroundResource(childHolder.divider, ResourceIds.color.cp_bg_line_b);
                ThemeUtil.setBackgroundResource(view3, ResourceIds.drawable.addresslist_item_bg);
                return view3;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns false for null, empty or all-whitespace text, so a distance of a single space counts
     * as missing.
     */
    public boolean isValidDistance(String str) {
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) ? false : true;
    }

    public boolean isValidTime(long j) {
        // Accepts only strictly positive times below Long.MAX_VALUE; a time of 0 or below hides
        // both location views.
        return j > 0 && j < Long.MAX_VALUE;
    }

    private void setUnreadBadge(TextView textView, int i) {
        // A count of 0 or below hides the badge. Counts 1 to 9 use the one-digit background and 10
        // to 99 the two-digit one. Counts of 100 or more show 99+ on the two-digit background, so
        // 150 reads 99+.
        if (i <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        ThemeUtil.setViewTextColor(textView, ResourceIds.color.top_msg_num_day, 1);
        if (i < 10) {
            textView.setText(String.valueOf(i));
            ThemeUtil.setBackgroundResource(textView, ResourceIds.drawable.icon_news_head_prompt_one);
        } else if (i < 100) {
            textView.setText(String.valueOf(i));
            ThemeUtil.setBackgroundResource(textView, ResourceIds.drawable.icon_news_head_prompt_two);
        } else {
            textView.setText("99+");
            ThemeUtil.setBackgroundResource(textView, ResourceIds.drawable.icon_news_head_prompt_two);
        }
    }

    /**
     * Caches the views of a contact row and is stored as that row's tag.
     */
    private class ChildHolder {
        View divider;
        TextView distanceView;
        TextView timeView;
        HeadImageView avatarView;
        TextView nameView;

        private ChildHolder() {
        }
    }

    /**
     * Caches the key text and divider of an index-key row.
     */
    private class GroupHolder {
        View divider;
        TextView keyView;

        private GroupHolder() {
        }
    }

    /**
     * Caches the icon, label and divider of a fixed row; the my-groups row leaves divider null.
     */
    private class HeaderHolder {
        View divider;
        ImageView iconView;
        TextView textView;

        private HeaderHolder() {
        }
    }
}
