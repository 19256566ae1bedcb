/*
 * Message-management section of the forum detail page: a notify switch plus clean and history
 * rows. setData and updateVisibility decide visibility from forum_type, then hide the section for
 * a forum the user has not liked or when the user is logged out. The switch is loaded
 * asynchronously from the settings cache through NotifySettingCallback, and the activity drives it
 * later through setSwitch and its own listeners.
 */
package com.baidu.tieba.im.forum.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.coreExtra.view.SettingTextSwitchView;
import com.baidu.tieba.R;
import com.baidu.tieba.im.settingcache.SettingCacheManager;

import tbclient.RecommendForumInfo;

public class ItemMsgManage extends LinearLayout {
    private RelativeLayout infoCleanLayout;
    private RelativeLayout infoHistoryLayout;
    private SettingTextSwitchView notifySwitch;

    public ItemMsgManage(Context context) {
        super(context);
        init(context);
    }

    public ItemMsgManage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.forum_detail_msg_manage, this, true);
        setVisibility(View.GONE);
        this.notifySwitch = (SettingTextSwitchView) findViewById(R.id.bar_notify);
        // The value passed is a dimension resource id, not a pixel value.
        this.notifySwitch.setTextLeftMargin(R.dimen.ds20);
        this.infoCleanLayout = (RelativeLayout) findViewById(R.id.bar_info_clean_lay);
        this.infoHistoryLayout = (RelativeLayout) findViewById(R.id.bar_info_history_lay);
    }

    public void setData(RecommendForumInfo info) {
        // Visibility comes from forum_type first. An unliked forum then overrides it to hidden.
        setShowState(info);
        if (info.is_like.intValue() == 0) {
            setVisibility(View.GONE);
        }
        // The switch state is read asynchronously for the current account and this forum.
        // NotifySettingCallback receives the result after this method returns.
        SettingCacheManager.getInstance().querySetting(TbadkApplication.getCurrentAccount(), String.valueOf(info.forum_id), new NotifySettingCallback(this));
    }

    private void setShowState(RecommendForumInfo info) {
        if (info != null) {
            // Type 0 hides the section, type 1 shows it, and type 2 shows it without the history
            // row. Any other value leaves visibility unchanged.
            if (info.forum_type == 0) {
                setVisibility(View.GONE);
            } else if (info.forum_type == 1) {
                setVisibility(View.VISIBLE);
            } else if (info.forum_type == 2) {
                // The history row is hidden here and no branch shows it again.
                this.infoHistoryLayout.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateVisibility(RecommendForumInfo info, boolean isUserLogin) {
        setShowState(info);
        // A logged-out user never sees the section, whatever forum_type allows.
        if (!isUserLogin) {
            setVisibility(View.GONE);
        }
    }

    public void setSwitch(boolean isOn) {
        if (isOn) {
            this.notifySwitch.getSwitchView().turnOn();
        } else {
            this.notifySwitch.getSwitchView().turnOff();
        }
    }

    /**
     * Both rows share one listener, so it must tell them apart by the clicked view.
     */
    public void setMsgOnClickListener(View.OnClickListener listener) {
        this.infoCleanLayout.setOnClickListener(listener);
        this.infoHistoryLayout.setOnClickListener(listener);
    }

    public void setSwitchChangeListener(BdSwitchView.OnSwitchStateChangeListener listener) {
        this.notifySwitch.setSwitchStateChangeListener(listener);
    }

    public void onSkinChanged(ForumDetailActivity activity, int skinType) {
        activity.getLayoutMode().setNightMode(skinType == 1);
        activity.getLayoutMode().applyMode(this);
        // The switch gets the skin type separately because its look is not set by applyMode.
        this.notifySwitch.changeSkinType(skinType);
    }
}
