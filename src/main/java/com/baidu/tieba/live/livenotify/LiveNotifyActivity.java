/*
 * Shows the live notification list kept in a local database and lets the user open or delete
 * entries. Loading goes through LiveNotifyModel.requestUpdatesDataFromDB, with a callback that
 * fills the model and redraws the view. A delete goes to the server as a RequestDelSystemMessage,
 * either for one long-pressed item held in pendingToDel or for the items selected in edit mode.
 * Only a successful response on command 202004 removes them locally, and then the list is
 * reloaded. While resumed, the page records in a preference that it is showing, and each resume
 * clears its reminder and unread count.
 */
package com.baidu.tieba.live.livenotify;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.plugin.PluginCenter;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LiveNotifyActivityConfig;
import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.coreExtra.messageCenter.MessageCenterReminder;
import com.baidu.tbadk.live.message.MemoryClearUnreadCountMessage;
import com.baidu.tbadk.plugins.XiubaPlugin;
import com.baidu.tieba.im.data.UpdatesItemData;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tbadk.util.UiDataCallback;
import com.baidu.tieba.im.message.RequestDelSystemMessage;
import com.baidu.tieba.im.message.ResponseDelSystemMessage;
import com.baidu.tieba.im.pushNotify.PushNotifyManager;
import com.baidu.tieba.R;

import java.util.LinkedList;
import java.util.List;

public class LiveNotifyActivity extends BaseActivity {
    LiveNotifyModel model;
    LiveNotifyView liveNotifyView;
    /**
     * The item chosen through the long-press dialog. It is kept until its delete succeeds, a bulk
     * delete starts, or the activity is destroyed.
     */
    UpdatesItemData pendingToDel;
    /**
     * Both callbacks are assigned in initDataCallBack and stay null until it runs.
     */
    UiDataCallback<Boolean> delDataCallBack;
    UiDataCallback<LinkedList<GroupNewsPojo>> getDataCallBack;
    private boolean isEditMode = false;
    private AlertDialog deleteItemDialog;
    /**
     * Handles the server's replies to both single and bulk delete requests.
     */
    private SocketMessageListener mDeleteLiveNotifyMessageListener = new SocketMessageListener(0) { // from class: com.baidu.tieba.live.livenotify.LiveNotifyActivity.1
        @Override // com.baidu.adp.framework.listener.g
        public void onMessage(SocketResponsedMessage responseMsg) {
            // Hidden first, so the spinner stops whatever the response holds, errors included.
            LiveNotifyActivity.this.liveNotifyView.setLoadProgressBarVisable(false);
            if (responseMsg != null && (responseMsg instanceof ResponsedMessage) && 202004 == responseMsg.getCmd()) {
                ResponseDelSystemMessage delMessage = (ResponseDelSystemMessage) responseMsg;
                // Error 0 is the only case that changes local data; any other code leaves the list
                // as it is.
                if (delMessage.getError() == 0) {
                    if (LiveNotifyActivity.this.pendingToDel != null) {
                        LiveNotifyModel.deleteUpdatesData(LiveNotifyActivity.this.pendingToDel, LiveNotifyActivity.this.delDataCallBack);
                        // Cleared so a later response does not delete this item again.
                        LiveNotifyActivity.this.pendingToDel = null;
                    }
                    // Selected items are also deleted on the same response, so one success can
                    // remove both the single item and a selection.
                    if (LiveNotifyActivity.this.model != null && LiveNotifyActivity.this.model.getDeleteSize() > 0) {
                        LiveNotifyActivity.this.model.deleteDatas(LiveNotifyActivity.this.delDataCallBack);
                    }
                }
            }
        }
    };
    private CustomMessageListener mLiveNotifyListener = new CustomMessageListener(0) { // from class: com.baidu.tieba.live.livenotify.LiveNotifyActivity.2
        @Override // com.baidu.adp.framework.listener.MessageListener
        public void onMessage(CustomResponsedMessage<?> responsedMessage) {
            // Reacts only to a non-empty list payload, and only once both the view and the model
            // exist.
            if (LiveNotifyActivity.this.liveNotifyView != null && LiveNotifyActivity.this.model != null && responsedMessage != null && (responsedMessage.getData() instanceof List) && !((List<?>) responsedMessage.getData()).isEmpty()) {
                // Redraws the current model first, then re-reads the database; getDataCallBack
                // redraws again with the fresh rows.
                LiveNotifyActivity.this.liveNotifyView.refreshList();
                LiveNotifyModel.requestUpdatesDataFromDB(LiveNotifyActivity.this.getDataCallBack);
            }
        }
    };

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new LiveNotifyModel();
        this.liveNotifyView = new LiveNotifyView(this);
        // Must run before the first database request, or getDataCallBack would still be null when
        // it is passed in.
        initDataCallBack();
        registerListener(2001167, (MessageListener) this.mLiveNotifyListener);
        // The spinner stays on until getDataCallBack returns.
        this.liveNotifyView.setLoadProgressBarVisable(true);
        LiveNotifyModel.requestUpdatesDataFromDB(this.getDataCallBack);
        registerListener(202004, (MessageListener) this.mDeleteLiveNotifyMessageListener);
    }

    @Override // com.baidu.tbadk.BaseActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
        // commit writes synchronously, and onPause sets the flag back to false, so it is true only
        // between onResume and onPause.
        TbadkApplication.getInst().getSharedPreferences("settings", 0).edit().putBoolean("live_notify_page_showing", true).commit();
        MessageCenterReminder.getInstance().clearReminder(3);
        MemoryClearUnreadCountMessage requestMessage = new MemoryClearUnreadCountMessage(new com.baidu.tbadk.live.message.MessageCenterChat("-1004", -5));
        MessageManager.getInstance().dispatchResponsedMessage(requestMessage);
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
    }

    @Override // android.app.Activity
    protected void onRestart() {
        super.onRestart();
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
    }

    @Override // com.baidu.tbadk.BaseActivity, android.app.Activity
    protected void onPause() {
        super.onPause();
        TbadkApplication.getInst().getSharedPreferences("settings", 0).edit().putBoolean("live_notify_page_showing", false).commit();
    }

    private void initDataCallBack() {
        // Used only by delDataCallBack. Unlike getDataCallBack, it redraws and hides the spinner
        // even when the list is null.
        UiDataCallback<LinkedList<GroupNewsPojo>> dataCallBackFromDB = new UiDataCallback<LinkedList<GroupNewsPojo>>() { // from class: com.baidu.tieba.live.livenotify.LiveNotifyActivity.3
            @Override // com.baidu.tieba.im.g
            public void onReturnDataInUI(LinkedList<GroupNewsPojo> newsList) {
                if (newsList != null && LiveNotifyActivity.this.model != null) {
                    LiveNotifyActivity.this.model.initDatas(newsList);
                }
                LiveNotifyActivity.this.liveNotifyView.refreshList();
                LiveNotifyActivity.this.liveNotifyView.setLoadProgressBarVisable(false);
            }
        };
        this.delDataCallBack = new UiDataCallback<Boolean>() { // from class: com.baidu.tieba.live.livenotify.LiveNotifyActivity.4
            @Override // com.baidu.tieba.im.g
            public void onReturnDataInUI(Boolean obj) {
                // Reloads only when the delete reported true; a false or null result leaves the
                // list unchanged.
                if (obj != null && obj.booleanValue()) {
                    LiveNotifyModel.requestUpdatesDataFromDB(dataCallBackFromDB);
                }
            }
        };
        this.getDataCallBack = new UiDataCallback<LinkedList<GroupNewsPojo>>() { // from class: com.baidu.tieba.live.livenotify.LiveNotifyActivity.5
            @Override // com.baidu.tieba.im.g
            public void onReturnDataInUI(LinkedList<GroupNewsPojo> newsList) {
                // A null list or a missing model only stops the spinner, and the rows already
                // shown stay.
                if (newsList == null || LiveNotifyActivity.this.model == null) {
                    LiveNotifyActivity.this.liveNotifyView.setLoadProgressBarVisable(false);
                    return;
                }
                LiveNotifyActivity.this.model.initDatas(newsList);
                LiveNotifyActivity.this.liveNotifyView.refreshList();
                LiveNotifyActivity.this.liveNotifyView.setLoadProgressBarVisable(false);
            }
        };
    }

    @Override // com.baidu.tbadk.BaseActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        if (this.liveNotifyView != null) {
            this.liveNotifyView.destroy();
        }
        if (this.model != null) {
            this.model.destory();
        }
        // Drops the held item so no pending single delete outlives the activity.
        this.pendingToDel = null;
    }

    @Override // com.baidu.tbadk.BaseActivity, com.baidu.adp.base.h
    public void onClick(View v) {
        if (v != null && this.liveNotifyView != null) {
            if (v.equals(this.liveNotifyView.getBack())) {
                finish();
            } else if (v.equals(this.liveNotifyView.getBtn_edit())) {
                // isEditMode gates onItemViewClick, onItemViewLongClick and the back key.
                setEditMode(true);
                this.liveNotifyView.changeToEditMode();
            } else if (v.equals(this.liveNotifyView.getBtn_cancel())) {
                setEditMode(false);
                this.liveNotifyView.cancelEditMode();
                this.model.clearSelect();
                // Reloading rebuilds the rows after the selection is cleared.
                LiveNotifyModel.requestUpdatesDataFromDB(this.getDataCallBack);
            } else if (v.equals(this.liveNotifyView.getBtn_delete())) {
                this.liveNotifyView.setLoadProgressBarVisable(true);
                // If the id string from the model is empty, nothing is sent and the spinner stops.
                String ids = this.model.deleteDatasIds();
                if (!TextUtils.isEmpty(ids)) {
                    // Cleared so the response handler deletes only the selected items, not an
                    // earlier long-pressed one.
                    this.pendingToDel = null;
                    processDel(ids);
                } else {
                    this.liveNotifyView.setLoadProgressBarVisable(false);
                }
            }
        }
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK and 0 is ACTION_DOWN. In edit mode, back leaves edit mode and
        // clears the selection instead of closing the page, and returning true consumes the key.
        if (4 == i && keyEvent.getAction() == 0 && this.isEditMode) {
            setEditMode(false);
            this.model.clearSelect();
            // Updates the shown count after the selection is cleared.
            this.liveNotifyView.setDelCount(this.model.getDeleteSize());
            this.liveNotifyView.cancelEditMode();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    private void processDel(UpdatesItemData data) {
        if (!UtilHelper.isNetOk()) {
            showToast(getPageContext().getString(R.string.neterror));
        } else if (data != null && !TextUtils.isEmpty(PushNotifyManager.getInstance().getLiveNotifyGroupId()) && TextUtils.isDigitsOnly(PushNotifyManager.getInstance().getLiveNotifyGroupId()) && !TextUtils.isEmpty(data.getNotice_id()) && TextUtils.isDigitsOnly(data.getNotice_id())) {
            try {
                this.liveNotifyView.setLoadProgressBarVisable(true);
                RequestDelSystemMessage send = new RequestDelSystemMessage();
                send.setGroupId(Integer.parseInt(PushNotifyManager.getInstance().getLiveNotifyGroupId()));
                // The notice id is divided by 100 in long arithmetic, so "12345" is sent as "123".
                send.setMsgIds("" + (Long.parseLong(data.getNotice_id()) / 100));
                MessageManager.getInstance().sendMessage(send);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bulk variant sends the model's id string unchanged, after the same network and group-id
     * checks.
     */
    private void processDel(String ids) {
        if (!UtilHelper.isNetOk()) {
            showToast(getPageContext().getString(R.string.neterror));
        } else if (!TextUtils.isEmpty(ids)) {
            String groudId = PushNotifyManager.getInstance().getLiveNotifyGroupId();
            // Unlike the single-item path, the ids themselves are not checked for digits here.
            if (!TextUtils.isEmpty(groudId) && TextUtils.isDigitsOnly(groudId)) {
                this.liveNotifyView.setLoadProgressBarVisable(true);
                RequestDelSystemMessage send = new RequestDelSystemMessage();
                send.setGroupId(Integer.parseInt(groudId));
                send.setMsgIds(ids);
                MessageManager.getInstance().sendMessage(send);
            }
        }
    }

    @Override // com.baidu.tbadk.BaseActivity
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // Forwards only once the view has been created.
        if (this.liveNotifyView != null) {
            this.liveNotifyView.onChangeSkinType(skinType);
        }
    }

    public void onItemViewClick(View view, int type, int index, long itemId, UpdatesItemData data) {
        // Only type 101 rows that carry live card data open anything, and never in edit mode.
        if (data != null && 101 == type && !isEditMode() && data.getLiveCardData() != null) {
            String url = data.getEventLink();
            // Links starting with "xiuba" open a room through XiubaPlugin; when no plugin is
            // returned, the click does nothing.
            if (!TextUtils.isEmpty(url) && url.startsWith("xiuba")) {
                String userId = getXiubaPublisherId(url);
                XiubaPlugin xiubaPlugin = (XiubaPlugin) PluginCenter.getInstance().getXiubaPlugin();
                if (xiubaPlugin != null) {
                    xiubaPlugin.startLivingRoom(getPageContext().getPageActivity(), userId);
                    return;
                }
                return;
            }
            // For any other link, the card's group id opens the live room chat through
            // CustomMessage 2002001.
            int groupId = data.getLiveCardData().getGroupId();
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new LiveRoomChatActivityConfig(getPageContext().getPageActivity(), groupId)));
        }
    }

    /**
     * Needs exactly one ':' and, after it, exactly one '&', and returns the part after the '&'. So
     * "xiuba:a&b" gives "b", while "xiuba:a", "xiuba:a&b&c" and "xiuba:a&" (split drops the
     * trailing empty part) all give "".
     */
    private String getXiubaPublisherId(String url) {
        if (!TextUtils.isEmpty(url)) {
            String[] tmpStrs1 = url.split(":");
            if (tmpStrs1 != null && tmpStrs1.length == 2) {
                String[] tmpStrs2 = tmpStrs1[1].split("&");
                if (tmpStrs2 != null && tmpStrs2.length == 2) {
                    String userId = tmpStrs2[1];
                    return userId;
                }
                return "";
            }
            return "";
        }
        return "";
    }

    public void onCheckedChanged(View view, boolean isChecked, UpdatesItemData data) {
        if (data != null) {
            // The item is added first and rolled back if the count goes past 100. For example,
            // with 100 selected, checking a 101st is undone and a toast is shown, leaving 100.
            if (isChecked) {
                this.model.addSelect(data);
                data.setSelected(true);
                if (this.model.getDeleteSize() > 100) {
                    this.model.cancelSelect(data);
                    data.setSelected(false);
                    showToast(getPageContext().getString(R.string.updates_activity_del_limit));
                }
            } else {
                this.model.cancelSelect(data);
                data.setSelected(false);
            }
            // The count and the list redraw run in every case, a rollback included, so the
            // checkbox shows the final state.
            this.liveNotifyView.setDelCount(this.model.getDeleteSize());
            this.liveNotifyView.refreshList();
        }
    }

    public void onItemViewLongClick(View view, int type, int index, long itemId, UpdatesItemData data) {
        // Only type 200 rows can be long-pressed for deletion, and not in edit mode.
        if (view != null && data != null && 200 == type && !isEditMode()) {
            this.pendingToDel = data;
            // The dialog is built once and reused, and each show acts on the pendingToDel set just
            // above.
            if (this.deleteItemDialog == null) {
                initDeleteDialog();
            }
            this.deleteItemDialog.show();
        }
    }

    private void initDeleteDialog() {
        String[] items = {getPageContext().getString(R.string.delete_user_chat)};
        AlertDialog.Builder ab = new AlertDialog.Builder(getPageContext().getPageActivity());
        ab.setTitle(R.string.operation);
        ab.setItems(items, new DialogInterface.OnClickListener() { // from class: com.baidu.tieba.live.livenotify.LiveNotifyActivity.6
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the dialog's only entry. Dismissing the dialog without it leaves
                // pendingToDel set until the next long press or bulk delete.
                switch (which) {
                    case 0:
                        LiveNotifyActivity.this.liveNotifyView.setLoadProgressBarVisable(true);
                        LiveNotifyActivity.this.processDel(LiveNotifyActivity.this.pendingToDel);
                        return;
                    default:
                        return;
                }
            }
        });
        this.deleteItemDialog = ab.create();
        this.deleteItemDialog.setCanceledOnTouchOutside(true);
    }

    public boolean isEditMode() {
        return this.isEditMode;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    static {
        // Registers this activity against LiveNotifyActivityConfig when the class is loaded.
        TbadkCoreApplication.getInst().RegisterIntent(LiveNotifyActivityConfig.class, LiveNotifyActivity.class);
    }
}
