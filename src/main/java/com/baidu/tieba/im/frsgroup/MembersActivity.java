/*
 * Shows a group's members page by page over the IM socket and lets a manager delete the ones they
 * select. onCreate reads the group id and manager flag from the intent, wires the list and
 * listeners, then load(true) asks the model for the first page. membersListener takes each page:
 * it resets the adapter when the request's offset was 0, appends the users, and judges from the
 * page size whether more can follow. onScrollToBottom asks for the next page only while no request
 * is outstanding. A removal copies the selected ids into removing when it is sent, and
 * removeListener drops exactly those ids from the list once the server accepts.
 */
package com.baidu.tieba.im.frsgroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.MembersActivityConfig;
import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.im.message.RequestMembersMessage;
import com.baidu.tieba.im.message.RequestRemoveMembersMessage;
import com.baidu.tieba.im.message.ResponseMembersMessage;
import com.baidu.tieba.im.model.MembersModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's members (MembersActivityConfig), a page at a time from the IM server (103005), in the
 * order the user picks: by sign-in time, last reply or joining. The group's manager selects members
 * and removes them (103112).
 */
public class MembersActivity extends BaseActivity<MembersActivity> implements BdListView.OnScrollToBottomListener {
    private MembersModel membersModel;
    private MembersAdapter adapter;
    private NavigationBar navigationBar;
    private View orderButton;
    private View removeButton;
    /**
     * Ids sent in the last removal request, kept so the reply removes what was sent rather than
     * whatever is selected when the reply arrives.
     */
    private List<Long> removing;
    /**
     * True from load() until a 103005 reply comes back, whether or not it is an error, so reaching
     * the bottom cannot stack page requests.
     */
    private boolean loading;

    private final SocketMessageListener membersListener = new SocketMessageListener(103005) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            // Cleared before any early return, so after an error the next scroll to the bottom can
            // try again.
            loading = false;
            // On a bad or wrong-typed reply the footer is hidden, and the toast falls back to the
            // generic network text when the server gave none.
            if (!(message instanceof ResponseMembersMessage) || message.hasError()) {
                adapter.setShowFooter(false);
                adapter.notifyDataSetChanged();
                showToast(TextUtils.isEmpty(message.getErrorString()) ? getString(R.string.neterror) : message.getErrorString());
                return;
            }
            ResponseMembersMessage response = (ResponseMembersMessage) message;
            RequestMembersMessage request = (RequestMembersMessage) message.getOrginalMessage();
            // Passes true only when the original request's offset was 0, meaning a first page.
            // Later pages, or a reply whose request is missing, pass false.
            adapter.reset(request != null && request.getOffset() == 0);
            adapter.addUsers(response.getUsers());
            // Reports how many users came in, so the model can move on before the next
            // loadPage(false).
            membersModel.onPageLoaded(response.getUsers().size());
            // A full page means more may follow. With rn 20, a reply of 20 users sets hasMore,
            // while 7 users clears it and onScrollToBottom stops asking.
            adapter.setHasMore(request != null && response.getUsers().size() >= request.getRn());
            adapter.setShowFooter(true);
            adapter.notifyDataSetChanged();
        }
    };

    /** The members this page removed go from the list. */
    private final SocketMessageListener removeListener = new SocketMessageListener(103112) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            if (message.hasError()) {
                showToast(TextUtils.isEmpty(message.getErrorString()) ? getString(R.string.neterror) : message.getErrorString());
                return;
            }
            // Uses the ids captured in onClick. Selection is then cleared and delete disabled
            // explicitly, because nothing is selected any more.
            adapter.removeUsers(removing);
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
            removeButton.setEnabled(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_members_activity);
        this.navigationBar = (NavigationBar) findViewById(R.id.view_navigation_bar);
        this.navigationBar.setTitleText(R.string.members);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.orderButton = this.navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, getString(R.string.members_order), this);
        this.membersModel = new MembersModel(getPageContext());
        this.membersModel.setGroupId(getIntent().getLongExtra(MembersActivityConfig.GROUP_ID, 0));
        this.adapter = new MembersAdapter(this);
        BdListView list = (BdListView) findViewById(R.id.members_list);
        list.setAdapter(this.adapter);
        list.setOnSrollToBottomListener(this);
        registerListener(this.membersListener);
        // Only a manager gets the delete button, a selectable list and the removal listener. For
        // anyone else removeButton stays null.
        if (getIntent().getBooleanExtra(MembersActivityConfig.IS_MANAGER, false)) {
            this.removeButton = this.navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, getString(R.string.delete), this);
            this.removeButton.setEnabled(false);
            this.adapter.setSelectable(true);
            // Delete is enabled exactly while at least one member is selected.
            this.adapter.setOnSelectionListener(count -> this.removeButton.setEnabled(count > 0));
            this.removeListener.setSelfListener(true);
            registerListener(this.removeListener);
        }
        // The first page.
        load(true);
    }

    public MembersModel getMembersModel() {
        return this.membersModel;
    }

    private void load(boolean reset) {
        this.loading = true;
        this.membersModel.loadPage(reset);
    }

    @Override
    public void onScrollToBottom() {
        // Needs no request in flight, the adapter's hasMore, and at least one row, so nothing
        // pages before the first page has shown something.
        if (!this.loading && this.adapter.isHasMore() && this.adapter.getCount() > 0) {
            load(false);
        }
    }

    /**
     * The order button offers the three orders; picking one loads the members again in it. The
     * manager's delete button removes the selected members.
     */
    @Override
    public void onClick(View v) {
        if (v == this.removeButton) {
            // A copy, so later selection changes leave removing alone. Ids are sent comma-joined,
            // for example [5, 9] becomes "5,9".
            this.removing = new ArrayList<>(this.adapter.getSelectedIds());
            sendMessage(new RequestRemoveMembersMessage(getIntent().getLongExtra(MembersActivityConfig.GROUP_ID, 0), TextUtils.join(",", this.removing)));
            return;
        }
        if (v != this.orderButton) {
            return;
        }
        ListMenuDialog menu = new ListMenuDialog(this);
        menu.setTitle(getString(R.string.members_order));
        // The picked item's position becomes the order type, and load(true) restarts from the
        // first page in that order.
        menu.setItems(getResources().getStringArray(R.array.members_orders), (dialog, position, view) -> {
            dialog.dismiss();
            this.membersModel.setOrderType(position);
            load(true);
        });
        menu.create(getPageContext());
        menu.show();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.navigationBar.onChangeSkinType(getPageContext(), skinType);
        // Rebinds the rows so they pick up the new skin.
        this.adapter.notifyDataSetChanged();
    }
}
