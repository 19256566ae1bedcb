/*
 * Backs the new-friends list by holding FriendData entries and building one row per entry with an
 * avatar, a name, info text and a status button. getView stores each row's position in the
 * button's tag and makes the adapter the button's click listener. onClick then reads that position
 * back, looks up the FriendData and hands both to the ActionListener. Static tables map a status
 * to its button label, and map whether the status is 1 to a background and a text colour.
 * addFriend and addFriends keep ids unique by moving a repeated entry to the front.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ThemeUtils;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.im.data.FriendData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Filled once in the static block and shared by every adapter. It is keyed by ButtonKey(status
     * == 1), so it holds exactly two entries, as buttonTextColors does.
     */
    private static HashMap<ButtonKey, Integer> buttonBackgrounds = new HashMap<>();
    private static HashMap<ButtonKey, Integer> buttonTextColors = new HashMap<>();
    /**
     * Maps statuses 0 to 4 to the string resource id of the button label; bind looks the status up
     * here.
     */
    private static SparseArray<Integer> statusTextIds = new SparseArray<>();
    /**
     * Null until setActionListener is called; while null, onClick does nothing.
     */
    private ActionListener actionListener;
    private NewFriendsActivity activity;
    /**
     * Null until setData, addFriend or addFriends runs; getCount treats null as an empty list.
     */
    private List<FriendData> friends;

    /**
     * Receives the clicked view's id, the row position read from its tag, the view itself and that
     * row's FriendData.
     */
    public interface ActionListener {
        void onButtonClick(int viewId, int position, View view, FriendData friendData);
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return getFriend(i);
    }

    static {
        statusTextIds.put(0, ResourceIds.string.add);
        statusTextIds.put(4, ResourceIds.string.added);
        statusTextIds.put(1, ResourceIds.string.pass);
        statusTextIds.put(2, ResourceIds.string.passed);
        statusTextIds.put(3, ResourceIds.string.waiting);
        buttonBackgrounds.put(new ButtonKey(false), Integer.valueOf(ResourceIds.drawable.btn_pass));
        buttonBackgrounds.put(new ButtonKey(true), Integer.valueOf(ResourceIds.drawable.btn_all_blue));
        buttonTextColors.put(new ButtonKey(false), Integer.valueOf(ResourceIds.color.btn_pass_text_color));
        buttonTextColors.put(new ButtonKey(true), Integer.valueOf(ResourceIds.color.btn_agree_text_color));
    }

    /**
     * Map key wrapping one flag that is true when a friend's status is 1. equals and hashCode
     * compare only that flag, so a key built fresh in getView finds the entry stored in the static
     * block.
     */
    private static class ButtonKey {
        private boolean agreed;

        public ButtonKey(boolean agreed) {
            this.agreed = agreed;
        }

        @Override
        public int hashCode() {
            // Adds 31 to Boolean's hash values 1231 and 1237, so true gives 1262 and false gives
            // 1268, and equal keys always hash alike.
            return (this.agreed ? 1231 : 1237) + 31;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj == null) {
                    return false;
                }
                if (getClass() != obj.getClass()) {
                    return false;
                }
                ButtonKey buttonKey = (ButtonKey) obj;
                return this.agreed == buttonKey.agreed;
            }
            return true;
        }
    }

    public FriendsAdapter(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // Returns 0 while friends is null, so the list asks for no rows before data is set.
        return this.friends == null ? 0 : this.friends.size();
    }

    public FriendData getFriend(int i) {
        // Throws if i is outside the list; callers pass positions taken from getView or from the
        // button tag.
        return this.friends.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Row ids are positions, so an entry's id changes when addFriend moves entries.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled view is reused only if its tag is a ViewHolder. Otherwise a new row is
        // inflated, and its four child views are looked up once and cached in the tag.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof ViewHolder)) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds.layout.add_new_friend_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarView = (HeadImageView) view.findViewById(ResourceIds.id.friend_icon);
            viewHolder.nameView = (TextView) view.findViewById(ResourceIds.id.friend_name);
            viewHolder.infoView = (TextView) view.findViewById(ResourceIds.id.friend_info);
            viewHolder.actionView = (TextView) view.findViewById(ResourceIds.id.friend_add_btn);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FriendData friend = getFriend(i);
        viewHolder.bind(friend);
        // Overwrites any position left from the view's earlier row, so onClick resolves the friend
        // for this row after recycling.
        viewHolder.actionView.setTag(Integer.valueOf(i));
        viewHolder.actionView.setOnClickListener(this);
        // Skin state is reapplied on every bind, with night mode on only when the skin type is 1.
        this.activity.getLayoutMode().setNightMode(TbadkCoreApplication.getInst().getSkinType() == 1);
        this.activity.getLayoutMode().applySkin(view);
        // Status 1 selects key true, which gives btn_all_blue and btn_agree_text_color. Every
        // other status selects key false, which gives btn_pass and btn_pass_text_color.
        Integer num = buttonBackgrounds.get(new ButtonKey(friend.getStatus() == 1));
        if (num != null) {
            ThemeUtils.setBackgroundResource(viewHolder.actionView, num);
        }
        ButtonKey buttonKey = new ButtonKey(friend.getStatus() == 1);
        Integer textColor = buttonTextColors.get(buttonKey);
        if (textColor != null) {
            ThemeUtils.setTextColor(viewHolder.actionView, textColor.intValue(), 1);
        }
        return view;
    }

    public void setData(List<FriendData> list) {
        this.friends = list;
    }

    /**
     * Synchronized on the adapter. List.remove(Object) drops the first element equal to friendData
     * under FriendData's equals, and nothing happens if the list is null or has no match.
     */
    public synchronized void removeFriend(FriendData friendData) {
        if (this.friends != null) {
            this.friends.remove(friendData);
        }
    }

    /**
     * Each entry goes through addFriend, which inserts at the front, so input order is reversed:
     * adding [X, Y] to [A] gives [Y, X, A]. A null list only creates the empty backing list.
     */
    public void addFriends(List<FriendData> list) {
        if (this.friends == null) {
            this.friends = new ArrayList();
        }
        if (list != null) {
            for (FriendData friendData : list) {
                addFriend(friendData);
            }
        }
    }

    public void addFriend(FriendData friendData) {
        if (this.friends == null) {
            this.friends = new ArrayList();
        }
        // Null entries and id 0 are skipped. A repeated id removes the old entry and puts the new
        // object at index 0: with [A(5), B(7)], adding B2 with id 7 gives [B2, A(5)].
        if (friendData != null && friendData.getId() != 0) {
            int indexOfFriend = indexOfFriend(friendData.getId());
            if (indexOfFriend != -1) {
                this.friends.remove(indexOfFriend);
                this.friends.add(0, friendData);
                return;
            }
            this.friends.add(0, friendData);
        }
    }

    /**
     * Linear scan by id that returns the first matching index, or -1 when the list is null or has
     * no match.
     */
    private int indexOfFriend(long id) {
        if (this.friends != null) {
            int size = this.friends.size();
            for (int i = 0; i < size; i++) {
                if (id == this.friends.get(i).getId()) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.actionListener != null) {
            int id = view.getId();
            int intValue = ((Integer) view.getTag()).intValue();
            FriendData friend = getFriend(intValue);
            this.actionListener.onButtonClick(id, intValue, view, friend);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        HeadImageView avatarView;
        TextView infoView;
        TextView nameView;
        TextView actionView;

        ViewHolder() {
        }

        public void bind(FriendData friendData) {
            this.avatarView.loadImage(friendData.getPortrait(), 12, false);
            this.nameView.setText(friendData.getName());
            // Empty or null content sets an empty string, which clears text left from a recycled
            // row.
            if (!TextUtils.isEmpty(friendData.getContent())) {
                this.infoView.setText(friendData.getContent());
            } else {
                this.infoView.setText("");
            }
            int status = friendData.getStatus();
            // The label comes from statusTextIds, which holds statuses 0 to 4. The button is
            // enabled only for statuses 0 and 1, the two statuses NewFriendActionListener acts on.
            this.actionView.setText(((Integer) FriendsAdapter.statusTextIds.get(status)).intValue());
            this.actionView.setEnabled(status == 0 || status == 1);
        }
    }
}
