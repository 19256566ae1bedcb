/*
 * Builds the privacy settings screen on the given activity and turns taps into calls on a
 * PrivacyPanelListener. The constructor sets the content view, looks up each row, and registers
 * the panel as click listener on the text rows and back button and as switch listener on the
 * location row. bindData and updateOption turn the numeric values of a PrivacyData into each row's
 * tip text, while setLocationSwitch shows the location state without telling the listener.
 */
package com.baidu.tieba.setting.im.more;

import android.view.View;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.TbSettingTextTipView;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.more.MsgSettingItemView;

/**
 * The view of the privacy settings screen: a row per option showing its value, the location
 * switch, and the rows that open the blacklist and the muted users. Taps go to the listener.
 */
public class PrivacyPanel implements View.OnClickListener, BdSwitchView.OnSwitchStateChangeListener {
    /**
     * Used to find views, read strings and reach the page context and layout mode.
     */
    private final SecretSettingActivity activity;
    private final View root;
    private final NavigationBar navigationBar;
    private final View backButton;
    private final TbSettingTextTipView likeRow;
    private final TbSettingTextTipView groupRow;
    private final TbSettingTextTipView liveRow;
    private final TbSettingTextTipView threadRow;
    private final TbSettingTextTipView blackListRow;
    private final TbSettingTextTipView muteListRow;
    private final MsgSettingItemView locationRow;
    /**
     * Null until setListener; while null, taps and switch changes do nothing.
     */
    private PrivacyPanelListener listener;

    public interface PrivacyPanelListener {
        void openBlackList();

        void onBackPressed();

        void onGroupClick();

        void onThreadPrivacyClick();

        void onLiveClick();

        void onLikeClick();

        void onMuteListClick();

        void onLocationSwitchChanged(BdSwitchView.SwitchState state);
    }

    public PrivacyPanel(SecretSettingActivity activity) {
        this.activity = activity;
        // Must run before the lookups below, since every row is found in this layout.
        activity.setContentView(R.layout.secret_setting_activity);
        this.root = activity.findViewById(R.id.parent);
        this.navigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
        // Kept so onClick can tell the back button apart from the rows by identity.
        this.backButton = this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                NavigationBar.ControlType.BACK_BUTTON, this);
        this.navigationBar.setTitleText(activity.getString(R.string.privacy_setting));
        this.likeRow = row(R.id.privacy_like);
        this.groupRow = row(R.id.privacy_group);
        this.liveRow = row(R.id.privacy_live);
        this.threadRow = row(R.id.privacy_thread);
        this.blackListRow = row(R.id.privacy_black_list);
        this.muteListRow = row(R.id.privacy_mute_list);
        this.locationRow = (MsgSettingItemView) activity.findViewById(R.id.privacy_location);
        this.locationRow.setText(R.string.privacy_location);
        this.locationRow.setOnSwitchStateChangeListener(this);
    }

    /**
     * Each text row found here gets this panel as its click listener, so onClick receives every
     * tap on it.
     */
    private TbSettingTextTipView row(int id) {
        TbSettingTextTipView row = (TbSettingTextTipView) this.activity.findViewById(id);
        row.setOnClickListener(this);
        return row;
    }

    public void setListener(PrivacyPanelListener listener) {
        this.listener = listener;
    }

    /** The option rows take taps only once the settings are known. */
    public void setEnabled(boolean enabled) {
        // Only the four option rows change; the blacklist, mute list and location rows stay
        // usable.
        this.likeRow.setEnabled(enabled);
        this.groupRow.setEnabled(enabled);
        this.liveRow.setEnabled(enabled);
        this.threadRow.setEnabled(enabled);
    }

    public void bindData(PrivacyData data) {
        updateOption("like", data.getLike());
        updateOption("group", data.getGroup());
        updateOption("live", data.getLive());
        int type = data.getThreadPrivacyType();
        // Type 4 formats the hidden-forum count into the string, and type 1 shows "all"; any other
        // value, such as 3, shows every forum hidden.
        this.threadRow.setTip(type == 4
                ? String.format(this.activity.getString(R.string.thread_privacy_already_hide_N_forum), data.getHiddenForumCount())
                : this.activity.getString(type == 1 ? R.string.info_privacy_all : R.string.thread_privacy_already_hide_all_forum));
    }

    /** Shows the new value (1 all, 2 friends, 3 hidden) of option like, group or live. */
    public void updateOption(String opt, int value) {
        // An unknown option name gives no row, and the call does nothing.
        TbSettingTextTipView row = "like".equals(opt) ? this.likeRow : "group".equals(opt) ? this.groupRow
                : "live".equals(opt) ? this.liveRow : null;
        if (row != null) {
            // Value 2 shows friends and 3 hidden; anything else, including an out-of-range 0,
            // shows all.
            row.setTip(this.activity.getString(value == 2 ? R.string.info_privacy_friend
                    : value == 3 ? R.string.info_privacy_hide : R.string.info_privacy_all));
        }
    }

    public void setLocationSwitch(boolean on) {
        if (on) {
            // switchOn and switchOff use the no-callback forms, so showing the stored state does
            // not send onLocationSwitchChanged back.
            this.locationRow.switchOn();
        } else {
            this.locationRow.switchOff();
        }
    }

    public boolean isLocationChecked() {
        return this.locationRow.isOn();
    }

    public void onChangeSkinType(int skinType) {
        SkinManager.setBackgroundColor(this.root, R.color.cp_bg_line_e);
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        this.locationRow.onChangeSkinType(this.activity.getPageContext(), skinType);
        // Skin type 1 turns night mode on, and onModeChanged then re-colours the views under root.
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.root);
    }

    /**
     * Recycles the six text rows; the location row is not recycled here.
     */
    public void release() {
        this.likeRow.recycle();
        this.groupRow.recycle();
        this.liveRow.recycle();
        this.threadRow.recycle();
        this.blackListRow.recycle();
        this.muteListRow.recycle();
    }

    @Override
    public void onClick(View v) {
        if (this.listener == null) {
            return;
        }
        // Views are matched by identity against the stored fields; a view matching none is
        // ignored.
        if (v == this.backButton) {
            this.listener.onBackPressed();
        } else if (v == this.likeRow) {
            this.listener.onLikeClick();
        } else if (v == this.groupRow) {
            this.listener.onGroupClick();
        } else if (v == this.liveRow) {
            this.listener.onLiveClick();
        } else if (v == this.threadRow) {
            this.listener.onThreadPrivacyClick();
        } else if (v == this.blackListRow) {
            this.listener.openBlackList();
        } else if (v == this.muteListRow) {
            this.listener.onMuteListClick();
        }
    }

    @Override
    public void onSwitchStateChange(View view, BdSwitchView.SwitchState state) {
        // The constructor registers this callback only on the location row.
        if (this.listener != null) {
            this.listener.onLocationSwitchChanged(state);
        }
    }
}
