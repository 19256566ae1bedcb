/*
 * Drives the member-center tab from two sources. Cached data arrives on 2016460 after the view
 * dispatches 2007013 and goes to bind. onRefresh sends the HTTP request, whose reply is not read
 * in this class. The list view calls onProgress, onCollapse and onRefresh as its header is pulled,
 * and each task row passes taps to onClick. dataListener is registered in onCreateView and removed
 * in onDestroyView, so it is active only while the view exists.
 */
package com.baidu.tieba.memberCenter.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.R;
import com.baidu.tieba.memberCenter.index.data.MemberCenterData;
import com.baidu.tieba.memberCenter.index.data.PrivilegeData;
import com.baidu.tieba.memberCenter.index.data.TaskData;

/**
 * The member-center tab: today's score as a ring in a header that refreshes when stretched, then
 * the members' privileges and the tasks that earn score. It shows the cached data first
 * (2007013, answered by 2016460), then asks the server; tapping an open task claims its score.
 */
public class MemberCenterFragment extends Fragment implements BdMemberCenterListView.RefreshListener, View.OnClickListener {
    private CircleProgressView progressView;
    private TextView scoreText;
    private TextView refreshTip;
    private LinearLayout privilegeList;
    private LinearLayout taskList;
    private final CustomMessageListener dataListener = new CustomMessageListener(2016460) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            // Binds only while the view exists, because bind writes to views inside it; a reply
            // with null data is ignored and the screen keeps what it showed.
            if (message instanceof GetMemberCacheResponse && ((GetMemberCacheResponse) message).getMembercenterData() != null
                    && getView() != null) {
                bind(((GetMemberCacheResponse) message).getMembercenterData());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.member_center_fragment, container, false);
        BdMemberCenterListView listView = (BdMemberCenterListView) root.findViewById(R.id.member_center_list);
        View header = inflater.inflate(R.layout.member_center_header, listView, false);
        View footer = inflater.inflate(R.layout.member_center_footer, listView, false);
        this.progressView = (CircleProgressView) header.findViewById(R.id.daily_score_progress);
        this.scoreText = (TextView) header.findViewById(R.id.daily_score_text);
        this.refreshTip = (TextView) header.findViewById(R.id.member_center_refresh_tip);
        this.privilegeList = (LinearLayout) footer.findViewById(R.id.privilege_list);
        this.taskList = (LinearLayout) footer.findViewById(R.id.task_list);
        listView.addHeaderView(header);
        listView.setHeader(header, 0);
        listView.addFooterView(footer);
        listView.setMemberCenterListRefreshListener(this);
        // Registered before 2007013 is dispatched, so an answer on 2016460 that arrives at once is
        // not missed.
        MessageManager.getInstance().registerListener(this.dataListener);
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2007013));
        // Also asks the server at once, without waiting for the user to pull the header.
        onRefresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        MessageManager.getInstance().unRegisterListener(this.dataListener);
        super.onDestroyView();
    }

    /** Asks the server for the member center of the signed-in account. */
    @Override
    public void onRefresh() {
        // Hides the pull tip as the request starts.
        this.refreshTip.setVisibility(View.GONE);
        HttpMessage request = new HttpMessage(MembercenterStatic.CMD_MEMBER_CENTER);
        String account = TbadkCoreApplication.getCurrentAccount();
        // A signed-out user sends an empty user_id instead of leaving the parameter out.
        request.addParam("user_id", account == null ? "" : account);
        MessageManager.getInstance().sendMessage(request);
    }

    @Override
    public void onCollapse() {
        this.refreshTip.setVisibility(View.GONE);
    }

    /** The tip grows clearer as the header stretches (the angle falls from 360 to 0). */
    @Override
    public void onProgress(float angle) {
        this.refreshTip.setVisibility(View.VISIBLE);
        // For example, angle 270 gives alpha 1 - 270/360 = 0.25, angle 90 gives 0.75, and angle 0
        // makes the tip fully opaque.
        this.refreshTip.setAlpha(1f - angle / 360f);
    }

    /** A task row: claims the score of a task not done yet, for the signed-in user. */
    @Override
    public void onClick(View v) {
        // Views whose tag is not a TaskData are ignored, and so are finished tasks, so tapping a
        // task that is already done sends no request.
        if (!(v.getTag() instanceof TaskData) || ((TaskData) v.getTag()).isFinished()) {
            return;
        }
        if (!TbadkCoreApplication.isLogin()) {
            Toast.makeText(getActivity(), R.string.member_center_login_first, Toast.LENGTH_SHORT).show();
            return;
        }
        GetTaskScoresRequestMessage request = new GetTaskScoresRequestMessage();
        // The account id string is converted to a long, with 0 as the fallback.
        request.setUserId(NumberConverter.toLong(TbadkCoreApplication.getCurrentAccount(), 0));
        request.setTaskId(((TaskData) v.getTag()).getId());
        request.setExtra(request);
        MessageManager.getInstance().sendMessage(request);
    }

    private void bind(MemberCenterData data) {
        // The sweep scales score against max: a score of 30 out of 120 gives 30*360/120 = 90
        // degrees. A score above max is capped at 360, and a max of 0 or less draws 0, which also
        // avoids dividing by zero.
        int sweep = data.getMaxScore() > 0 ? Math.min(360, data.getScore() * 360 / data.getMaxScore()) : 0;
        this.progressView.updateProgress(sweep);
        this.scoreText.setText(getString(R.string.member_center_score, data.getScore(), data.getMaxScore()));
        // Both lists are emptied before refilling, because bind runs again for each 2016460
        // message; without this, rows would repeat.
        this.privilegeList.removeAllViews();
        for (PrivilegeData privilege : data.getPrivileges()) {
            PrivilegeItemView row = new PrivilegeItemView(getActivity());
            row.bindData(privilege);
            this.privilegeList.addView(row);
        }
        this.taskList.removeAllViews();
        // row keeps the last task row after the loop so that only it loses its divider; with no
        // tasks, nothing is hidden.
        TaskItemView row = null;
        for (TaskData task : data.getTasks()) {
            // Each row is given this fragment, the OnClickListener, so it can route taps to
            // onClick.
            row = new TaskItemView(getActivity(), this);
            row.bindData(task);
            this.taskList.addView(row);
        }
        if (row != null) {
            row.hideDivider();
        }
    }
}
