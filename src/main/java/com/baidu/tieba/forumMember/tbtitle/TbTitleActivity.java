/*
 * Shows a forum's level information and a like button for the forum named in the launch intent.
 * `onCreate` builds the title view, the like model and the level-info model, reads the forum id
 * and name, registers the request tasks, and starts loading. Four helper objects get a reference
 * to this activity. They read its package-private fields and call back into it, so these fields
 * must be set before any response or click arrives. Level info can be requested at launch, on the
 * refresh button, or when the network comes back.
 */
package com.baidu.tieba.forumMember.tbtitle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.adp.lib.util.NetworkUtil;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.forumMember.tbtitle.model.LevelInfoModel;
import com.baidu.tieba.forumMember.tbtitle.model.res.GetLevelInfoHttpResponsedMessage;
import com.baidu.tieba.forumMember.tbtitle.model.res.GetLevelInfoSocketResponsedMessage;
import com.baidu.tieba.forumMember.tbtitle.view.TbTitleView;
import com.baidu.tieba.im.message.SettingChangeMessage;
import com.baidu.tieba.tbadkCore.LikeModel;

public class TbTitleActivity extends BaseActivity<TbTitleActivity> {
    /**
     * Read from the intent in `onCreate`. Parsed to an int whenever level info is requested, with
     * 0 used when parsing fails.
     */
    String mForumId;
    String mForumName;
    LevelInfoModel<TbTitleActivity> levelInfoModel;
    TbTitleView titleView;
    LikeModel likeRequest;
    /**
     * The listener fields are created with the activity, so they already exist when `onCreate`
     * hands them to the views and models.
     */
    private LevelInfoModel.LevelInfoCallback levelInfoCallback = new LevelInfoCallbackImpl(this);
    private View.OnClickListener likeClickListener = new LikeClickListener(this);
    private NoNetworkView.NetworkChangeListener noNetworkListener = new NoNetworkRefreshListener(this);
    private LoadDataCallback likeMessageListener = new LikeMessageListener(this);

    /**
     * Registers the HTTP task 1001710 and the socket task 301005 of the level-info request, plus
     * cache task 2003007, on every launch.
     */
    private void registerResponseTypes() {
        com.baidu.tieba.tbadkCore.task.TaskRegisterHelper.registerHttpTask(301005, 1001710, "c/f/forum/getLevelInfo", GetLevelInfoHttpResponsedMessage.class, false, false, true, false);
        com.baidu.tieba.tbadkCore.task.TaskRegisterHelper.registerSocketTask(301005, GetLevelInfoSocketResponsedMessage.class, false);
        com.baidu.tieba.tbadkCore.task.TaskRegisterHelper.registerCustomTask(2003007, com.baidu.tieba.forumMember.tbtitle.model.cache.LevelInfoCacheTask.class);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.titleView = new TbTitleView(this, this.likeClickListener);
        this.titleView.setNoNetworkListener(this.noNetworkListener);
        initLikeRequest();
        this.levelInfoModel = new LevelInfoModel<>(this.levelInfoCallback, this);
        Intent intent = getIntent();
        if (intent != null) {
            this.mForumId = intent.getStringExtra("forumId");
            this.mForumName = intent.getStringExtra("forumName");
        }
        // Runs before the extras check, so the tasks are registered even when no request follows.
        registerResponseTypes();
        // If either extra is missing, only the refresh view is shown, with an empty message, and
        // nothing is requested.
        if (TextUtils.isEmpty(this.mForumId) || TextUtils.isEmpty(this.mForumName)) {
            this.titleView.showNetRefresh("");
            return;
        }
        this.titleView.showLoading();
        this.levelInfoModel.requestLevelInfo(NumberConverter.toInt(this.mForumId, 0));
    }

    /**
     * The background write is only started here, and the settings-change message is dispatched
     * without waiting for it to finish.
     */
    final void saveLikeSetting(boolean z, String str) {
        new SettingCacheTask(this, str, z).execute(new Void[0]);
        MessageManager.getInstance().dispatchResponsedMessage(new SettingChangeMessage(2));
    }

    private void initLikeRequest() {
        this.likeRequest = new LikeModel(getPageContext());
        this.likeRequest.setLoadDataCallBack(this.likeMessageListener);
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.titleView.onChangeSkin(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing while offline. When the extras were missing, this requests forum 0.
     */
    @Override
    protected void onNetRefreshButtonClicked() {
        if (NetworkUtil.isNetworkAvailable()) {
            this.titleView.showLoading();
            this.levelInfoModel.requestLevelInfo(NumberConverter.toInt(this.mForumId, 0));
        }
    }
}
