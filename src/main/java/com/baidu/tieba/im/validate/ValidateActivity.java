/*
 * Shows the join requests page by page. onCreate builds the view, registers the pass listener and
 * loads the first page, and onScrollToBottom loads the next one while no load is running and the
 * last page was full. Each page is read through ValidateModel off the main thread and handed to
 * ValidateView.setData, and items not yet shown are saved back through ValidateModel.saveState. A
 * successful pass reply marks the matching items passed and saves them. A delete removes the item
 * from the adapter's list at once and from the database in the background.
 */
package com.baidu.tieba.im.validate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tieba.R;
import com.baidu.tieba.im.data.ValidateItemData;
import com.baidu.tieba.im.db.GroupDbManager;
import com.baidu.tieba.im.message.RequestAddGroupUserMessage;
import com.baidu.tieba.im.model.ValidateModel;

import java.util.List;

/**
 * The requests to join the user's groups (ValidateActivityConfig, cmd 2008021), from the group
 * notices of the IM database, a page at a time; once shown they count as seen. The pass button
 * lets the user in (103111), a tap on a head opens that user's page, a long press offers to delete
 * the request.
 */
public class ValidateActivity extends BaseActivity<ValidateActivity> implements BdListView.OnScrollToBottomListener {
    private ValidateView validateView;
    /**
     * True from the start of a page load until its result arrives, so a second scroll cannot start
     * another load at the same offset.
     */
    private boolean loading;
    /**
     * Starts true so the first scroll to the bottom can load; it turns false once a page comes
     * back shorter than PAGE_SIZE.
     */
    private boolean hasMore = true;

    /**
     * Hears the replies to the pass requests sent from onItemViewClick; onCreate registers it.
     */
    private final SocketMessageListener passListener = new SocketMessageListener(103111) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            if (message.hasError()) {
                // Falls back to the generic network error text when the server gives no message of
                // its own.
                showToast(TextUtils.isEmpty(message.getErrorString()) ? getString(R.string.neterror) : message.getErrorString());
                return;
            }
            // The notice id is taken from the request that caused this reply, which must be a
            // RequestAddGroupUserMessage or the cast fails.
            String noticeId = ((RequestAddGroupUserMessage) message.getOrginalMessage()).getNoticeId();
            // Every loaded item with that notice id is marked and saved, not only the first one.
            for (ValidateItemData item : validateView.getValidateAdapter().getDatas()) {
                if (item.getNoticeId().equals(noticeId)) {
                    item.setPass(true);
                    saveState(item);
                }
            }
            validateView.getValidateAdapter().notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.validateView = new ValidateView(this);
        registerListener(this.passListener);
        // The adapter is still empty here, so the first page starts at offset 0.
        loadPage();
    }

    private void loadPage() {
        this.loading = true;
        this.validateView.setLoadingVisible(true);
        // The next page starts after the items already in the adapter: with 20 loaded, the offset
        // is 20.
        int offset = this.validateView.getValidateAdapter().getCount();
        new BdAsyncTask<Void, Void, List<ValidateItemData>>() {
            @Override
            protected List<ValidateItemData> doInBackground(Void... params) {
                return ValidateModel.loadPage(offset);
            }

            @Override
            protected void onPostExecute(List<ValidateItemData> page) {
                loading = false;
                // A short page is taken as the last one. With a PAGE_SIZE of 20, a page of 7 ends
                // paging, while a full page of 20 allows one more load, which may come back empty.
                hasMore = page.size() >= ValidateModel.PAGE_SIZE;
                validateView.setLoadingVisible(false);
                validateView.setData(page);
                // Only items not yet shown are written back; the rest are left as they are.
                for (ValidateItemData item : page) {
                    if (!item.isShown()) {
                        saveState(item);
                    }
                }
            }
        }.execute();
    }

    /**
     * Writes one item through ValidateModel on a background task, and nothing comes back to the
     * screen.
     */
    private void saveState(ValidateItemData item) {
        new BdAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                ValidateModel.saveState(item);
                return null;
            }
        }.execute();
    }

    @Override
    public void onScrollToBottom() {
        // Skips the scroll while a load is running or after the last page has arrived.
        if (!this.loading && this.hasMore) {
            loadPage();
        }
    }

    /** 100: the pass button, 101: the head. */
    public void onItemViewClick(View view, int action, int position, long id, ValidateItemData data) {
        if (data == null) {
            return;
        }
        if (action == 100) {
            sendMessage(new RequestAddGroupUserMessage(data.getGroupId(), data.getUserId(), data.getNoticeId()));
        } else if (action == 101) {
            // Opens the applicant's page through a 2002003 custom message carrying a
            // PersonInfoActivityConfig; the user id goes as text.
            sendMessage(new CustomMessage<>(2002003, new PersonInfoActivityConfig(this, String.valueOf(data.getUserId()), data.getUserName())));
        }
    }

    /** 200: a long press offers to delete the request. */
    public void onItemViewLongClick(View view, int action, int position, long id, ValidateItemData data) {
        if (action != 200 || data == null) {
            return;
        }
        ListMenuDialog menu = new ListMenuDialog(this);
        menu.setTitle(getString(R.string.operation));
        menu.setItems(new String[]{getString(R.string.delete)}, (dialog, which, v) -> {
            dialog.dismiss();
            // The row leaves the list before the database delete, which runs afterwards in the
            // background, so the screen does not wait for it.
            this.validateView.getValidateAdapter().getDatas().remove(data);
            this.validateView.getValidateAdapter().notifyDataSetChanged();
            new BdAsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    GroupDbManager.getInstance().deleteNews(data.getNoticeId());
                    return null;
                }
            }.execute();
        });
        menu.create(getPageContext());
        menu.show();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.validateView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before the base activity's own teardown runs.
        this.validateView.destroy();
        super.onDestroy();
    }
}
