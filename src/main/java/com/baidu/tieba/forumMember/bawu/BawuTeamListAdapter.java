/*
 * Binds the model's flat row list to a ListView with three row layouts: a group title, a row of up
 * to two member cards, and a divider. getItemViewType returns each row's getItemType (0, 1 or 2),
 * and getView inflates or reuses the matching layout and keeps its child views in a holder stored
 * as the view's tag. setItems replaces the rows, and the caller must then notify the adapter. Each
 * bound view goes through the page's layout mode so that it takes the current skin.
 */
package com.baidu.tieba.forumMember.bawu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtil;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.ResourceIds;

import java.util.ArrayList;

import tbclient.BawuRoleInfoPub;

public class BawuTeamListAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by setItems; getCount treats null as zero rows.
     */
    private ArrayList<BawuListItem> items;
    private TbPageContext<?> mContext;
    /**
     * Pixel sizes read once from dimension resources in the constructor.
     */
    private int sidePadding = 0;
    private int bottomPadding = 0;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public BawuTeamListAdapter(TbPageContext<?> context) {
        this.mContext = context;
        this.items = new ArrayList<>();
        this.sidePadding = DisplayUtil.getDimens(this.mContext.getPageActivity(), ResourceIds.dimen.ds24);
        this.bottomPadding = DisplayUtil.getDimens(this.mContext.getPageActivity(), ResourceIds.dimen.ds30);
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public BawuListItem getItemAt(int position) {
        // Positions past the end give null instead of throwing.
        if (this.items != null && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so row ids can't tell rows apart.
        return 0L;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be 0, 1 or 2 to fit getViewTypeCount.
        return getItemAt(position).getItemType();
    }

    @Override
    public int getViewTypeCount() {
        // Three layouts: 0 title, 1 member row, 2 divider.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DividerViewHolder holder;
        MemberViewHolder holder2;
        TitleViewHolder holder3;
        if (getItemViewType(position) == 0) {
            // A recycled view is reused only if its tag holds the matching holder type; otherwise
            // a fresh layout is inflated.
            if (convertView != null && (convertView.getTag() instanceof TitleViewHolder)) {
                holder3 = (TitleViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(this.mContext.getPageActivity()).inflate(ResourceIds.layout.bawu_item_title_view, parent, false);
                TitleViewHolder holder4 = new TitleViewHolder();
                holder4.mTextView = (TextView) convertView.findViewById(ResourceIds.id.text_view_title);
                holder4.mLine = convertView.findViewById(ResourceIds.id.line_divider);
                convertView.setTag(holder4);
                holder3 = holder4;
            }
            holder3.mTextView.setText(((BawuTitleItem) getItemAt(position)).getTitle());
            // Reapplies the current skin to the bound view, since a recycled view may have been
            // styled under another mode.
            this.mContext.getLayoutMode().onModeChanged(convertView);
        } else if (getItemViewType(position) == 1) {
            if (convertView != null && (convertView.getTag() instanceof MemberViewHolder)) {
                holder2 = (MemberViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(this.mContext.getPageActivity()).inflate(ResourceIds.layout.bawu_item_member, parent, false);
                MemberViewHolder holder5 = new MemberViewHolder();
                holder5.rootLayout = (LinearLayout) convertView.findViewById(ResourceIds.id.bawu_item_member_root);
                holder5.leftMemberView = (BawuMemberInfoView) convertView.findViewById(ResourceIds.id.left_member);
                holder5.rightMemberView = (BawuMemberInfoView) convertView.findViewById(ResourceIds.id.right_member);
                convertView.setTag(holder5);
                holder2 = holder5;
            }
            BawuMemberItem item = (BawuMemberItem) getItemAt(position);
            // A row with no members leaves the view unbound.
            if (item != null && item.getMembers() != null && item.getMembers().size() > 0) {
                // Only a group's last member row gets bottom padding, which spaces it from the
                // divider below.
                if (item.isLast()) {
                    holder2.rootLayout.setPadding(this.sidePadding, 0, this.sidePadding, this.bottomPadding);
                } else {
                    holder2.rootLayout.setPadding(this.sidePadding, 0, this.sidePadding, 0);
                }
                holder2.leftMemberView.setData((BawuRoleInfoPub) item.getMembers().get(0));
                // A single-member row shows only the left card.
                if (item.getMembers().size() >= 2) {
                    holder2.rightMemberView.setData((BawuRoleInfoPub) item.getMembers().get(1));
                    holder2.rightMemberView.setVisibility(View.VISIBLE);
                } else {
                    // The empty right slot keeps its space, so a lone member
                    // stays in the left half.
                    holder2.rightMemberView.setVisibility(View.INVISIBLE);
                }
                this.mContext.getLayoutMode().onModeChanged(convertView);
            }
        } else if (getItemViewType(position) == 2) {
            if (convertView != null && (convertView.getTag() instanceof DividerViewHolder)) {
                holder = (DividerViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(this.mContext.getPageActivity()).inflate(ResourceIds.layout.bawu_item_divider_view, parent, false);
                DividerViewHolder holder6 = new DividerViewHolder();
                holder6.dividerView = convertView.findViewById(ResourceIds.id.divider_view);
                convertView.setTag(holder6);
            }
            this.mContext.getLayoutMode().onModeChanged(convertView);
        }
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must do that.
     */
    public void setItems(ArrayList<BawuListItem> items) {
        this.items = items;
    }

    public class TitleViewHolder {
        View mLine;
        TextView mTextView;

        public TitleViewHolder() {
        }
    }

    /**
     * Holds the row's root, whose padding depends on isLast, and the two card views.
     */
    public class MemberViewHolder {
        LinearLayout rootLayout;
        BawuMemberInfoView leftMemberView = null;
        BawuMemberInfoView rightMemberView = null;

        public MemberViewHolder() {
        }
    }

    public class DividerViewHolder {
        View dividerView;

        public DividerViewHolder() {
        }
    }
}
