/*
 * Builds the bottom pop-up menu of a story page from a layout, with cancel, save and delete items
 * that all share one click listener. The caller tells which item was tapped by comparing the view
 * against getDeleteItem and getSaveItem. TYPE_DELETE_ONLY hides the save item, and any other type
 * shows it. onChangeSkinType applies the colors and backgrounds, and it must be called before the
 * menu is shown.
 */
package com.baidu.tieba.story.display.frontView.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

public class StoryPageMoreMenu {

    private TextView mCancelTv;
    private View mDeleteItem;
    private View mSaveItem;
    private View mLine1;
    private View mView;
    /**
     * Read only while the view is built; a later change has no effect.
     */
    private int mMenuType;

    public static int TYPE_DELETE_ONLY = 1;
    public static int TYPE_FULL = 2;

    public StoryPageMoreMenu(Context context, View.OnClickListener listener, int menuType) {
        initView(context, listener, menuType);
    }

    private void initView(Context context, View.OnClickListener listener, int menuType) {
        // Inflated with no parent; getView hands the result to whoever shows it, such as a dialog.
        mView = LayoutInflater.from(context).inflate(R.layout.story_page_guest_more_view, null);
        mCancelTv = (TextView) mView.findViewById(R.id.story_page_more_cancel);
        mDeleteItem = mView.findViewById(R.id.item_delete);
        mSaveItem = mView.findViewById(R.id.item_save);
        mLine1 = mView.findViewById(R.id.divider_line_1);
        this.mMenuType = menuType;
        // Only an exact match with TYPE_DELETE_ONLY hides the item, so TYPE_FULL or an unknown
        // value both keep it visible.
        if (mMenuType == TYPE_DELETE_ONLY) {
            this.mSaveItem.setVisibility(View.GONE);
        } else {
            this.mSaveItem.setVisibility(View.VISIBLE);
        }
        // The same listener gets all three clicks, so the caller must check which view it was
        // given.
        mCancelTv.setOnClickListener(listener);
        mSaveItem.setOnClickListener(listener);
        mDeleteItem.setOnClickListener(listener);
    }

    public View getView() {
        return mView;
    }

    public View getDeleteItem() {
        return mDeleteItem;
    }

    public View getSaveItem() {
        return mSaveItem;
    }

    /**
     * Every color and drawable is set here and not in the constructor, so a menu that skips this
     * call keeps the raw layout look.
     */
    public void onChangeSkinType() {
        SkinManager.setBackgroundResource(mView, R.color.cp_bg_line_d_alpha90);
        SkinManager.setViewTextColor(mDeleteItem, R.color.cp_link_tip_a);
        SkinManager.setBackgroundResource(mDeleteItem, R.drawable.more_pop_item_bg_selector);
        SkinManager.setViewTextColor(mSaveItem, R.color.cp_link_tip_a);
        SkinManager.setBackgroundResource(mSaveItem, R.drawable.more_pop_item_bg_selector);
        SkinManager.setBackgroundColor(mLine1, R.color.cp_bg_line_b);
        SkinManager.setBackgroundResource(mCancelTv, R.drawable.person_more_pop_item_bg_selector);
        SkinManager.setViewTextColor(mCancelTv, R.drawable.person_more_pop_cancel_text_selector);
    }
}
