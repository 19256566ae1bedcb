/*
 * Feeds address strings to a ListView for GroupAddressLocateActivity, checking the row at the
 * activity's selected position. It works like the edit adapter, including treating a null array as
 * empty and returning an empty string for out-of-range indexes. In addition, it hides the divider
 * of the final row.
 */
package com.baidu.tieba.im.creategroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.tbadk.TbadkApplication;

public class GroupAddressLocateAdapter extends BaseAdapter {
    private String[] addresses = null;
    private GroupAddressLocateActivity activity = null;

    public GroupAddressLocateAdapter(GroupAddressLocateActivity activity, String[] addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return this.addresses != null ? this.addresses.length : 0;
    }

    @Override
    public Object getItem(int index) {
        if (this.addresses == null || index <= -1 || index >= this.addresses.length) {
            return "";
        }
        return this.addresses[index];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressItemHolder holder;
        // Recycled rows get their holder back from the view's tag; new rows create a holder and
        // take its root view.
        if (convertView == null) {
            holder = new AddressItemHolder(this.activity);
            convertView = holder.getRootView();
        } else {
            holder = (AddressItemHolder) convertView.getTag();
        }
        // The last row hides its divider.
        if (holder.getDividerView() != null) {
            // Visibility is reset on every bind because recycled rows can move position. For
            // example, with 3 addresses, position 2 gives 2 + 1 == 3, so its divider is hidden
            // while positions 0 and 1 show theirs.
            if (position + 1 == getCount()) {
                holder.getDividerView().setVisibility(View.GONE);
            } else {
                holder.getDividerView().setVisibility(View.VISIBLE);
            }
        }
        holder.setAddress(getItem(position).toString());
        // Selection comes from the activity on each bind, so refreshing the adapter moves the
        // check mark.
        if (this.activity.getSelectedPosition() == position) {
            holder.setChecked(true);
        } else {
            holder.setChecked(false);
        }
        // The global skin type is reapplied per row so recycled rows follow night-mode changes.
        applySkin(convertView);
        return convertView;
    }

    private void applySkin(View view) {
        int currentSkinType = TbadkApplication.getInst().getSkinType();
        this.activity.getLayoutMode().setNightMode(currentSkinType == 1);
        this.activity.getLayoutMode().onModeChanged(view);
    }
}
