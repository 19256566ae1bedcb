/*
 * Backs the black-list ListView with one row per loaded user plus a trailing footer row. The
 * activity fills it with addAll and removeUser and sets the hasMore, onePage and edit flags, all
 * of which getView reads. The footer text and spinner depend on onePage and hasMore, and the unset
 * buttons appear only in edit mode. An unset click is passed to the registered listener together
 * with the button, whose tag holds that row's UserData.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.lib.g.LayoutInflaterHelper;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlackMembersListAdapter extends BaseAdapter {
    private BlackMembersListActivity mActivity;
    public UnsetButtonClickListener mUnsetListener;
    /**
     * Users kept in the order their pages arrived. addAll does not check for duplicates.
     */
    private List<UserData> blackUsers;
    private boolean mHasMore;
    /**
     * Starts as true, so the footer stays hidden until the first reply decides otherwise.
     */
    private boolean mOnePage = true;
    private boolean editStatus;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_BOTTOM = -1;

    public interface UnsetButtonClickListener {
        void unSetButtonClick(Button button);
    }

    /**
     * Caches a user row's child views in that row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class HoldView {
        HeadImageView headView;
        TextView nameText;
        ImageView sexImage;
        Button unsetButton;
    }

    public void setUnSetButtonListener(UnsetButtonClickListener mUnsetListener) {
        this.mUnsetListener = mUnsetListener;
    }

    public boolean isHasMore() {
        return this.mHasMore;
    }

    public void setHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
    }

    public boolean isOnePage() {
        return this.mOnePage;
    }

    public void setOnePage(boolean mOnePage) {
        this.mOnePage = mOnePage;
    }

    public boolean isEditStatus() {
        return this.editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public BlackMembersListAdapter(BlackMembersListActivity activity) {
        this.mActivity = activity;
        this.blackUsers = new ArrayList<>();
    }

    public void addAll(List<UserData> users) {
        this.blackUsers.addAll(users);
    }

    public void reset() {
        this.blackUsers.clear();
    }

    public int getUsersSize() {
        return this.blackUsers.size();
    }

    /**
     * Removes only the first user whose id equals the given one. The activity uses the boolean it
     * returns to decide whether to lower its counts.
     */
    public boolean removeUser(String userId) {
        Iterator<UserData> iterator = this.blackUsers.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUserId().equals(userId)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    // one extra row for the footer
    @Override
    public int getCount() {
        return this.blackUsers.size() + 1;
    }

    @Override
    public Object getItem(int index) {
        // Every position from the user count upward returns null. For example, with 3 users,
        // position 3, the footer, returns null. This is how callers tell the footer from a user.
        if (getItemId(index) == -1 || index < 0 || index >= this.blackUsers.size()) {
            return null;
        }
        return this.blackUsers.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position is used as the id, and -1 marks the footer.
        if (index < 0 || index >= this.blackUsers.size()) {
            return -1L;
        }
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list never recycles footer views.
        // That is why the footer branch ignores convertView.
        return getItemId(position) == -1 ? -1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        // The footer is inflated anew on every call rather than reused. It is fully hidden for a
        // single page. Otherwise it shows the "more" or "no more" text, with the progress bar only
        // while more is expected.
        if (getItemViewType(position) == -1) {
            convertView = LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_list_foot, parent, false);
            View view = convertView.findViewById(R.id.bottom_line);
            ViewGroup viewMore = (ViewGroup) convertView.findViewById(R.id.bottom_more);
            TextView textMore = (TextView) convertView.findViewById(R.id.more_title);
            ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.more_progress);
            if (this.mOnePage) {
                view.setVisibility(View.GONE);
                viewMore.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.GONE);
                viewMore.setVisibility(View.VISIBLE);
                if (this.mHasMore) {
                    textMore.setText(R.string.live_frs_list_hasmore);
                    progress.setVisibility(View.VISIBLE);
                } else {
                    textMore.setText(R.string.live_frs_list_nomore);
                    progress.setVisibility(View.GONE);
                }
            }
        } else {
            // A user row is inflated and tagged with a new holder only when there is nothing to
            // reuse. Otherwise the holder is read back from the recycled row's tag.
            if (convertView == null) {
                convertView = LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_black_members_list_item, parent, false);
                holdView = new HoldView();
                holdView.headView = (HeadImageView) convertView.findViewById(R.id.item_head);
                holdView.nameText = (TextView) convertView.findViewById(R.id.item_name);
                holdView.sexImage = (ImageView) convertView.findViewById(R.id.item_sex);
                holdView.unsetButton = (Button) convertView.findViewById(R.id.item_unset);
                convertView.setTag(holdView);
            }
            TbadkApplication.getInst().getSkinType();
            holdView = (HoldView) convertView.getTag();
            Object item = getItem(position);
            if (item != null) {
                UserData user = (UserData) item;
                String portraitUrl = user.getPortrait();
                holdView.headView.startLoad(portraitUrl, 12, false);
                holdView.nameText.setText(user.getUserName());
                // Sex 1 shows the boy icon and 2 the girl icon. Any other value hides the icon.
                switch (user.getSex()) {
                    case 1:
                        holdView.sexImage.setVisibility(View.VISIBLE);
                        SkinManager.setImageResource(holdView.sexImage, R.drawable.icon_pop_qz_boy);
                        break;
                    case 2:
                        holdView.sexImage.setVisibility(View.VISIBLE);
                        SkinManager.setImageResource(holdView.sexImage, R.drawable.icon_pop_qz_girl);
                        break;
                    default:
                        holdView.sexImage.setVisibility(View.GONE);
                        break;
                }
                if (this.editStatus) {
                    holdView.unsetButton.setVisibility(View.VISIBLE);
                } else {
                    holdView.unsetButton.setVisibility(View.GONE);
                }
                // The tag lets the activity read the UserData back from the button. The click
                // listener is replaced on every bind, so it always forwards to the current
                // mUnsetListener.
                holdView.unsetButton.setTag(user);
                holdView.unsetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BlackMembersListAdapter.this.mUnsetListener.unSetButtonClick((Button) v);
                    }
                });
            }
        }
        // Both footer and user rows are restyled on every bind, so they follow skin changes made
        // while the list is open.
        applyNightMode(convertView);
        return convertView;
    }

    private void applyNightMode(View view) {
        // Skin type 1 selects night mode, and every other value selects day mode.
        int skinType = TbadkApplication.getInst().getSkinType();
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(view);
    }
}
