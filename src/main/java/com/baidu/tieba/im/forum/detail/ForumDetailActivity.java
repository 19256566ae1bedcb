/*
 * Shows one forum's detail page. onCreate reads the forum id from the intent and asks
 * ForumDetailModel for the detail. The model calls back with an HTTP answer, a socket answer or an
 * error, and both answers go through showDetail to fill the info, hot thread and message blocks.
 * Turning the message switch sends a mask or unmask request only when the new state differs from
 * the stored setting. The result then either stores the setting or puts the switch back; onClick
 * handles the history and clean rows.
 */
package com.baidu.tieba.im.forum.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ForumDetailActivityConfig;
import com.baidu.tbadk.core.atomData.OfficialBarHistoryActivityConfig;
import com.baidu.tbadk.core.dialog.BdAlertDialog;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.im.settingcache.SettingCacheManager;

import java.util.List;

import tbclient.RecommendForumInfo;
import tbclient.SimpleThreadInfo;

/**
 * A forum's detail (ForumDetailActivityConfig), from the server (HTTP 1002509, socket 303021):
 * its brief, its hot threads and, for an official bar the user likes, its messages: a switch to
 * take them (unmasking, 104102, or masking the bar), their history and a row that cleans them.
 */
public class ForumDetailActivity extends BaseActivity<ForumDetailActivity> implements ForumDetailModel.ForumDetailCallback,
        BdSwitchView.OnSwitchStateChangeListener {
    /**
     * The forum id as the intent gave it; it is also the key of the stored message setting and of
     * the bar's kept messages.
     */
    String mForumId;
    ItemMsgManage itemMsgManage;
    private ForumDetailModel model;
    private NavigationBar navigationBar;
    private ItemInfoView itemInfoView;
    private ItemHotThreadView itemHotThreadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_detail_activity);
        this.mForumId = getIntent().getStringExtra(ForumDetailActivityConfig.FORUM_ID);
        this.navigationBar = (NavigationBar) findViewById(R.id.view_navigation_bar);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.forum_detail_title);
        this.itemInfoView = (ItemInfoView) findViewById(R.id.item_info);
        this.itemHotThreadView = (ItemHotThreadView) findViewById(R.id.item_hot_thread);
        this.itemMsgManage = (ItemMsgManage) findViewById(R.id.item_msg_manage);
        // The activity listens both to clicks on the history and clean rows and to the switch.
        this.itemMsgManage.setMsgOnClickListener(this);
        this.itemMsgManage.setSwitchChangeListener(this);
        this.model = new ForumDetailModel(this);
        // The progress bar stays until showDetail or onDetailError hides it.
        showProgressBar();
        this.model.requestForumDetail(this.mForumId);
    }

    private void showDetail(RecommendForumInfo info, List<SimpleThreadInfo> threads) {
        hideProgressBar();
        // An answer without forum info ends as the network error text, because onDetailError gets
        // null.
        if (info == null) {
            onDetailError(null);
            return;
        }
        this.navigationBar.setTitleText(info.forum_name);
        this.itemInfoView.setData(info);
        this.itemHotThreadView.setData(threads);
        this.itemMsgManage.setData(info);
        // The message block's visibility depends on the forum info and on whether a user is signed
        // in.
        this.itemMsgManage.updateVisibility(info, TbadkCoreApplication.isLogin());
    }

    @Override
    public void onHttpDetail(ForumDetailHttpResponse response) {
        showDetail(response.getForumInfo(), response.getThreadList());
    }

    @Override
    public void onSocketDetail(ForumDetailSocketResponse response) {
        showDetail(response.getForumInfo(), response.getThreadList());
    }

    @Override
    public void onDetailError(String errorMessage) {
        hideProgressBar();
        showToast(TextUtils.isEmpty(errorMessage) ? getString(R.string.neterror) : errorMessage);
    }

    /**
     * The switch was turned by the user: the bar's messages are unmasked (on) or masked (off).
     * Turning it to the stored setting, as the page does when it shows that, asks nothing.
     */
    @Override
    public void onSwitchStateChange(View view, BdSwitchView.SwitchState state) {
        boolean on = state == BdSwitchView.SwitchState.ON;
        // When a failed request puts the switch back, its state again matches the stored setting,
        // so no second request goes out.
        if (on != SettingCacheManager.getInstance().getSetting(TbadkCoreApplication.getCurrentAccount(), this.mForumId)) {
            this.model.requestUpdateMask(on, this.mForumId);
        }
    }

    @Override
    public void onUnmaskResult(boolean success) {
        onMaskChanged(true, success);
    }

    @Override
    public void onMaskResult(boolean success) {
        onMaskChanged(false, success);
    }

    /** Stores the new setting, or puts the switch back when the server refused it. */
    private void onMaskChanged(boolean on, boolean success) {
        if (success) {
            new ForumSwitchTask(this, on).execute();
        } else {
            // A failed unmask turns the switch off again and a failed mask turns it on; the change
            // is posted to the handler, so it runs after this callback returns.
            this.mHandler.post(on ? new TurnOffSwitchRunnable(this) : new TurnOnSwitchRunnable(this));
        }
    }

    /** Liking the bar takes its messages, leaving it stops them. */
    void onLikeStateChanged(boolean isLike) {
        this.mHandler.post(isLike ? new TurnOnSwitchRunnable(this) : new TurnOffSwitchRunnable(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_info_history_lay) {
            // Integer.parseInt throws NumberFormatException when the forum id is not a decimal
            // int.
            sendMessage(new CustomMessage<>(2002001, new OfficialBarHistoryActivityConfig(this, Integer.parseInt(this.mForumId))));
        } else if (v.getId() == R.id.bar_info_clean_lay) {
            BdAlertDialog dialog = new BdAlertDialog(this);
            dialog.setMessage(R.string.forum_detail_clean_confirm);
            dialog.setPositiveButton(R.string.confirm, (BdAlertDialog d) -> {
                d.dismiss();
                // 2001155 runs the task that ForumDetailActivityStatic registers, which removes
                // this account's kept history of the bar from the byte cache.
                sendMessage(new CustomMessage<>(2001155, this.mForumId));
            });
            dialog.setNegativeButton(R.string.cancel, new DismissDialogListener(this, dialog));
            dialog.create(getPageContext());
            dialog.show();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        // Passes the new skin to the navigation bar and to each of the three blocks.
        super.onChangeSkinType(skinType);
        this.navigationBar.onChangeSkinType(getPageContext(), skinType);
        this.itemInfoView.onSkinChanged(this, skinType);
        this.itemHotThreadView.onSkinChanged(this, skinType);
        this.itemMsgManage.onSkinChanged(this, skinType);
    }
}
