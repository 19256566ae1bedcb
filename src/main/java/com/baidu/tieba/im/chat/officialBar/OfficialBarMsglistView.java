/*
 * Builds the official-bar chat screen on top of the common message list, adding a header info
 * button, a three-item menu bar, a sub-menu list and a menu loading row. The bottom area switches
 * between this menu and the editor tools in mTool. isSendToolEnabled decides whether initMsgSend
 * adds a menu toggle tool whose action 30 calls toggleMenu(true), while the menu's own toggle
 * button calls toggleMenu(false). initHeader creates the menu views and initMsglist the sub-menu,
 * so both must run before the menu methods are used. menuItems always has exactly three entries,
 * and the loops and setMenuNames index positions 0 to 2 directly.
 */
package com.baidu.tieba.im.chat.officialBar;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tbadk.editortools.EditorTools;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.im.chat.CommonPersonalMsglistView;
import com.baidu.tieba.im.chat.ISendVoiceView;
import com.baidu.tieba.im.chat.MsglistActivity;
import com.baidu.tieba.im.chat.TalkableActivity;
import com.baidu.tieba.im.data.MenuData;
import com.baidu.tieba.im.view.SubMenuView;

import java.util.ArrayList;
import java.util.List;

public class OfficialBarMsglistView extends CommonPersonalMsglistView {
    private TextView groupInfoText;
    private LinearLayout menuDownLine;
    private LinearLayout menuLayout;
    private LinearLayout menuLoadingLayout;
    private SubMenuView menuListView;
    /**
     * Null until initHeader runs; afterwards it holds the first, second and third menu entries in
     * that order.
     */
    private MenuItemHolder[] menuItems = null;
    private ImageView toggleButton = null;
    /**
     * When true, the editor is built with the menu toggle tool and the action 30 listener;
     * initMsglist sets it to true and setMenuMode flips it.
     */
    private boolean isSendToolEnabled = true;

    public OfficialBarMsglistView(MsglistActivity context, boolean isInPb) {
        super(context, isInPb);
    }

    public SubMenuView getMenuListView() {
        return this.menuListView;
    }

    public void setMenuMode(boolean isMenu, boolean isShowInput) {
        // Example starting from true: setMenuMode(true, true) takes the else branch, sets the flag
        // to false, hides the menu and rebuilds the editor without the toggle, showing its input.
        // A later setMenuMode(true, …) then only calls display(false), and setMenuMode(false, …)
        // while the flag is true shows the menu and hides the editor without rebuilding.
        if (this.isSendToolEnabled != isMenu) {
            if (!this.isSendToolEnabled) {
                this.mTool.display(false);
            } else {
                this.menuLayout.setVisibility(View.VISIBLE);
                if (this.mTool != null) {
                    this.mTool.hide();
                }
                this.menuDownLine.setVisibility(View.VISIBLE);
            }
        } else {
            // The flag is changed before the rebuild below because initMsgSend reads it to decide
            // whether to add the menu toggle tool and its action listener.
            this.isSendToolEnabled = isMenu ? false : true;
            if (isMenu) {
                this.menuLayout.setVisibility(View.GONE);
                if (this.mTool != null) {
                    // The old editor is removed before initMsgSend adds a new one to
                    // mInputControl, so only one editor stays in the input area; the new tool is
                    // then given skin type 0.
                    this.mInputControl.removeView(this.mTool);
                    initMsgSend(this.mContext);
                    this.mTool.onChangeSkinType(0);
                    if (isShowInput) {
                        this.mTool.display(true);
                    } else {
                        this.mTool.display(false);
                    }
                }
                this.menuDownLine.setVisibility(View.GONE);
            } else {
                if (this.mTool != null) {
                    this.mInputControl.removeView(this.mTool);
                    initMsgSend(this.mContext);
                    this.mTool.onChangeSkinType(0);
                }
                this.menuLayout.setVisibility(View.VISIBLE);
                if (this.mTool != null) {
                    this.mTool.hide();
                }
                this.menuDownLine.setVisibility(View.VISIBLE);
            }
        }
    }

    public MenuItemHolder[] getMenuItems() {
        return this.menuItems;
    }

    public void setMenuNames(List<MenuData> items) {
        // Any list that is not exactly three long is ignored. An entry whose type is non-zero
        // loses its arrow, and nothing here shows that arrow again for a later type 0 entry.
        if (items != null && items.size() == 3) {
            String key = null;
            for (int i = 0; i < 3; i++) {
                MenuData item = items.get(i);
                key = item.getName();
                this.menuItems[i].text.setText(key);
                if (item.getType() != 0) {
                    this.menuItems[i].arrow.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setLoadingVisible(boolean isVisible) {
        this.menuLoadingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // Slides the bottom bar out, swaps menu and input tools, then slides it back in.
    public void toggleMenu(final boolean isShow) {
        // anim2 plays first; its end listener swaps the views and only then starts anim1, so the
        // swap happens while the bar is out of view.
        final Animation anim1 = AnimationUtils.loadAnimation(this.mContext.getPageContext().getPageActivity(), AppResources.anim.parent_menu_up);
        final Animation anim2 = AnimationUtils.loadAnimation(this.mContext.getPageContext().getPageActivity(), AppResources.anim.parent_menu_down);
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShow) {
                    OfficialBarMsglistView.this.menuLayout.setVisibility(View.VISIBLE);
                    if (OfficialBarMsglistView.this.mTool != null) {
                        OfficialBarMsglistView.this.mTool.hide();
                    }
                } else {
                    // Closing the menu also clears any selected item and hides the sub-menu, so
                    // reopening starts with no entry marked.
                    OfficialBarMsglistView.this.menuLayout.setVisibility(View.GONE);
                    if (OfficialBarMsglistView.this.mTool != null) {
                        OfficialBarMsglistView.this.mTool.show();
                    }
                    MenuItemHolder holder = null;
                    for (int i = 0; i < 3; i++) {
                        holder = OfficialBarMsglistView.this.menuItems[i];
                        if (holder.isSelected) {
                            holder.isSelected = false;
                            OfficialBarMsglistView.this.updateMenuItem(i, holder.isSelected);
                            OfficialBarMsglistView.this.menuListView.hideWithAnimation();
                        }
                    }
                }
                OfficialBarMsglistView.this.getLayoutBottom().startAnimation(anim1);
            }
        });
        // The soft keyboard and the more panel are closed before the bar animates away.
        sendmsgCloseSoftkey();
        if (isMoreVisible()) {
            hideMore();
        }
        getLayoutBottom().startAnimation(anim2);
    }

    public void updateMenuItem(int index, boolean isSelect) {
        MenuItemHolder menuHolder = this.menuItems[index];
        // The selected style uses the _s arrow and the link tip color, and the normal style uses
        // the _n arrow and the cont_f color.
        if (isSelect) {
            menuHolder.arrow.setImageResource(AppResources.drawable.icon_bottombar_arrow_s);
            menuHolder.text.setTextColor(this.mContext.getResources().getColor(AppResources.color.cp_link_tip_a));
            return;
        }
        menuHolder.arrow.setImageResource(AppResources.drawable.icon_bottombar_arrow_n);
        menuHolder.text.setTextColor(this.mContext.getResources().getColor(AppResources.color.cp_cont_f));
    }

    /**
     * Compares by identity against each holder's layout. A view that matches none returns 0, the
     * same result as the first item.
     */
    public int indexOfMenuItem(View v) {
        for (int i = 0; i < 3; i++) {
            if (v == this.menuItems[i].layout) {
                return i;
            }
        }
        return 0;
    }

    protected boolean isPersonal() {
        return false;
    }

    public void setTitle(int titleRes) {
        // groupInfoText is set only when initHeader found the title string, so it may still be
        // null here.
        if (this.groupInfoText != null) {
            this.groupInfoText.setText(titleRes);
        }
    }

    public void hideBottomLayout() {
        if (this.mLayBottom != null) {
            this.mLayBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHeader(TalkableActivity context, boolean isInPb) {
        super.initHeader(context, isInPb);
        // The info button and its text are added only when the title string is not null.
        String groupInfoButtonStr = context.getPageContext().getString(AppResources.string.forum_detail_title);
        if (groupInfoButtonStr != null) {
            this.mBtnGroupInfo = this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, AppResources.layout.group_info_btn, context);
            this.mNavigationBar.showBottomLine();
            this.groupInfoText = (TextView) this.mBtnGroupInfo.findViewById(AppResources.id.group_info_btn_txt);
            this.groupInfoText.setText(groupInfoButtonStr);
        }
        // Each ViewStub is inflated once here and replaced in its parent by the inflated layout,
        // so these stub lookups only work on the first call to initHeader.
        this.menuLayout = (LinearLayout) ((ViewStub) context.findViewById(AppResources.id.official_bar_memu_stub)).inflate();
        this.menuLayout.setVisibility(View.VISIBLE);
        this.toggleButton = (ImageView) this.menuLayout.findViewById(AppResources.id.official_bar_toggle_button);
        this.toggleButton.setVisibility(View.VISIBLE);
        this.menuItems = new MenuItemHolder[3];
        MenuItemHolder menuItem = new MenuItemHolder();
        menuItem.isSelected = false;
        menuItem.layout = (LinearLayout) this.menuLayout.findViewById(AppResources.id.menu_frist);
        menuItem.text = (TextView) this.menuLayout.findViewById(AppResources.id.menu_frist_text);
        menuItem.arrow = (ImageView) this.menuLayout.findViewById(AppResources.id.menu_frist_tip);
        this.menuItems[0] = menuItem;
        MenuItemHolder menuItem2 = new MenuItemHolder();
        menuItem2.isSelected = false;
        menuItem2.layout = (LinearLayout) this.menuLayout.findViewById(AppResources.id.menu_second);
        menuItem2.text = (TextView) this.menuLayout.findViewById(AppResources.id.menu_second_text);
        menuItem2.arrow = (ImageView) this.menuLayout.findViewById(AppResources.id.menu_second_tip);
        this.menuItems[1] = menuItem2;
        MenuItemHolder menuItem3 = new MenuItemHolder();
        menuItem3.isSelected = false;
        menuItem3.layout = (LinearLayout) this.menuLayout.findViewById(AppResources.id.menu_third);
        menuItem3.text = (TextView) this.menuLayout.findViewById(AppResources.id.menu_third_text);
        menuItem3.arrow = (ImageView) this.menuLayout.findViewById(AppResources.id.menu_third_tip);
        this.menuItems[2] = menuItem3;
        for (int i = 0; i < 3; i++) {
            // Menu item clicks go to the activity, which can map the clicked view back to an index
            // with indexOfMenuItem.
            this.menuItems[i].layout.setOnClickListener(context);
        }
        this.menuDownLine = (LinearLayout) ((ViewStub) context.findViewById(AppResources.id.official_bar_memu_down_line)).inflate();
        this.menuDownLine.setVisibility(View.VISIBLE);
        this.menuLoadingLayout = (LinearLayout) ((ViewStub) context.findViewById(AppResources.id.official_bar_menu_loading)).inflate();
        this.menuLoadingLayout.setVisibility(View.GONE);
        // The menu starts visible, so any editor that already exists is hidden to keep one bottom
        // control showing.
        if (this.mTool != null) {
            this.mTool.hide();
        }
        // The menu's own toggle button always goes back to the editor.
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficialBarMsglistView.this.toggleMenu(false);
            }
        });
    }

    @Override
    protected void initMsglist(MsglistActivity context) {
        super.initMsglist(context);
        this.menuListView = new SubMenuView(context.getPageContext().getPageActivity());
        // The sub-menu sits hidden inside the main list area. Its item clicks go to the context
        // cast to OfficialBarChatActivity, so this view must be created with that activity.
        getListMain().addView(this.menuListView);
        this.menuListView.setVisibility(View.GONE);
        this.menuListView.setOnItemClickListener((OfficialBarChatActivity) context);
        this.isSendToolEnabled = true;
    }

    /**
     * Builds a new editor each time it is called and adds it to mInputControl; callers that
     * rebuild must remove the old one first, as setMenuMode does.
     */
    protected void initMsgSend(TalkableActivity context) {
        this.mTool = new EditorTools(context.getActivity());
        this.mTool.setBarMaxLauCount(1);
        this.mTool.setMoreButtonAtEnd(true);
        this.mTool.setDeskBackgroundColorId(AppResources.color.cp_bg_line_c);
        this.mTool.setMoreDeskBgColorId(AppResources.color.cp_bg_line_c);
        this.mTool.setBarLauncherEnabled(true);
        // The voice send tool comes from a task run through the message manager; when the task
        // returns nothing, the editor is built without it.
        CustomResponsedMessage response = MessageManager.getInstance().runTask(2001301, EditorTool.class, context.getActivity());
        if (response != null && response.getData() != null) {
            this.mSendTool = (EditorTool) response.getData();
            if (this.mSendTool.contentView != null && (this.mSendTool.contentView instanceof ISendVoiceView)) {
                this.mSendVoiceView = (ISendVoiceView) this.mSendTool.contentView;
                // Touches on the voice view are forwarded to the page context so it can handle
                // press and release.
                if (this.mSendVoiceView instanceof View) {
                    ((View) this.mSendVoiceView).setOnTouchListener(this.mContext);
                }
            }
            this.mSendTool.barPosition = 1;
            this.mTool.addTool(this.mSendTool);
        }
        com.baidu.tbadk.editortools.imagetool.ImageTool imageTool = new com.baidu.tbadk.editortools.imagetool.ImageTool(context.getActivity(), 2);
        this.mTool.addTool(imageTool);
        ArrayList<Integer> array = new ArrayList<>();
        array.add(6);
        array.add(10);
        array.add(5);
        this.mTool.setBarLauncherIds(array);
        // The tool with id 5 is placed at bar position 3 and given the expression icon when it is
        // present.
        EditorTool btnArr = this.mTool.findToolById(5);
        if (btnArr != null) {
            btnArr.barPosition = 3;
            btnArr.iconResId = AppResources.drawable.btn_pb_add_expression;
        }
        com.baidu.tbadk.editortools.inputtool.InputTool mInput = new com.baidu.tbadk.editortools.inputtool.InputTool(context.getActivity(), false);
        // Input is limited to local emotions, and its text size is set in pixels from the ds34
        // dimension.
        mInput.setIsOnlyLocalEmotion(true);
        if (mInput.contentView != null && (mInput.contentView instanceof EditText)) {
            ((EditText) mInput.contentView).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getActivity().getResources().getDimensionPixelSize(AppResources.dimen.ds34));
        }
        this.mTool.addTool(mInput);
        com.baidu.tbadk.editortools.sendtool.SendTool sendBtn = new com.baidu.tbadk.editortools.sendtool.SendTool(context.getActivity());
        sendBtn.setText(AppResources.string.send_msg);
        this.mTool.addTool(sendBtn);
        // The menu toggle tool is added only when isSendToolEnabled is true, matching the action
        // 30 listener registered below.
        if (this.isSendToolEnabled) {
            this.mTool.addTool(new MenuToggleTool(context.getActivity()));
        }
        // build is called after all tools are added, then the editor is added to the input area
        // with full width and wrap-content height.
        this.mTool.build();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        this.mInputControl.addView(this.mTool, params);
        // Actions 24, 8, 4 and 14 all go to the shared mActionListener of the common list view.
        this.mTool.setActionListener(24, this.mActionListener);
        this.mTool.setActionListener(8, this.mActionListener);
        this.mTool.setActionListener(4, this.mActionListener);
        this.mTool.setActionListener(14, this.mActionListener);
        // When the face shop is flagged as new, an action with the value "N" is sent toward tool
        // id 5.
        if (TbadkCoreApplication.getInst().isFaceShopNew()) {
            this.mTool.sendAction(new com.baidu.tbadk.editortools.EditorAction(2, 5, "N"));
        }
        if (this.isSendToolEnabled) {
            this.mTool.setActionListener(30, new com.baidu.tbadk.editortools.EditorActionListener() {
                public void onAction(com.baidu.tbadk.editortools.EditorAction data) {
                    OfficialBarMsglistView.this.toggleMenu(true);
                }
            });
        }
    }

    @Override
    public void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // The header text is recolored along with the rest of the skin; it is passed to the skin
        // manager even when it is null.
        com.baidu.tbadk.core.util.SkinManager.setViewTextColor(this.groupInfoText, AppResources.color.cp_link_tip_a, 1);
    }

    /**
     * Holds one menu entry. isSelected marks the entry whose sub-menu is open, and updateMenuItem
     * styles it from that flag.
     */
    static class MenuItemHolder {
        LinearLayout layout;
        TextView text = null;
        ImageView arrow = null;
        boolean isSelected = false;
    }
}
