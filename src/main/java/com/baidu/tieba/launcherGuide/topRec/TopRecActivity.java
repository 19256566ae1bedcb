/*
 * Runs the top-forum recommendation screen: it builds a header view in its loading state, wires an
 * adapter and a data model to it, and lets the user like or unlike recommended forums, skip, or go
 * back. The forum list lives in forumData, which is read here but never assigned in this class, so
 * every item action checks it first. Likes go through LikeForumModel and unlikes through
 * ForumLikeTask; the header counter is updated at once, before either finishes. Each pending
 * request and task is kept in a list so onDestroy can cancel it. Skip and back both show a summary
 * toast built from likePeopleCount, log an event and open the main tab.
 */
package com.baidu.tieba.launcherGuide.topRec;

import android.os.Bundle;
import android.view.View;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.launch.LaunchHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.ViewEventListener;
import com.baidu.tieba.Drawables;
import com.baidu.tieba.Strings;
import com.baidu.tieba.tbadkCore.LikeForumModel;

import java.util.LinkedList;
import java.util.List;

public class TopRecActivity extends BaseActivity<TopRecActivity> {
    /**
     * Number shown in the header; raised by markForumLiked and onResume, lowered by
     * markForumUnliked but never below zero.
     */
    private int likedCount = 0; // 喜欢的贴吧数目
    /**
     * Drives the exit toast and the choice of event on skip or back; zero means no toast and the
     * no-like event.
     */
    private int likePeopleCount = 0; // 喜欢贴吧的人数
    /**
     * Most recent task and request; both are also added to the lists below, which is what
     * onDestroy uses to cancel them.
     */
    ForumLikeTask likeTask;
    LikeForumModel likeRequest;
    /**
     * Created in initData, which onCreate always calls, so onDestroy can walk the lists without a
     * null check.
     */
    private List<ForumLikeTask> likeTasks;
    private List<LikeForumModel> likeRequests;
    TRForumListData forumData; // 数据
    private TopRecDataListener dataListener = new TopRecDataHandler(this); // 数据监听类
    private ViewEventListener itemListener = new TopRecItemListener(this); // 监听类
    TopRecAdapter adapter; // 适配器
    TopRecHeaderView headerView; // 顶部
    TopRecDataModel dataModel; // 数据模型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    // 初始化UI
    private void initUI() {
        this.headerView = new TopRecHeaderView(this);
        this.headerView.showLoading(true);
    }

    // 初始化数据
    private void initData() {
        // 适配器设置
        this.adapter = new TopRecAdapter(this);
        this.headerView.setAdapter(this.adapter);

        // 数据模型
        this.dataModel = new TopRecDataModel(this);
        this.dataModel.setDataListener(dataListener);
        this.dataModel.LoadData();

        // 设置关注监听器
        likeTasks = new LinkedList<ForumLikeTask>();
        likeRequests = new LinkedList<LikeForumModel>();
        headerView.setViewEventListener(itemListener);
    }

    // 修改标记为喜欢
    final synchronized void markForumLiked(int position, int forumId) {
        // Positions at or above the list length change nothing, so neither the flag nor the header
        // count moves.
        if (forumData != null && position < forumData.forum_list.length) {
            forumData.forum_list[position].is_like = 1;
            adapter.notifyDataSetChanged();
            this.likedCount++;
            headerView.updateLikeCount(this.likedCount);
        }
    }

    // 修改标记为不喜欢
    final synchronized void markForumUnliked(int position, int forumId) {
        if (forumData != null && position < forumData.forum_list.length) {
            forumData.forum_list[position].is_like = 0;
            adapter.notifyDataSetChanged();
            // Clamped at zero: unliking when the count is 0 leaves the header at 0 instead of
            // showing -1.
            if (this.likedCount != 0) {
                this.likedCount--;
            }
            headerView.updateLikeCount(this.likedCount);
        }
    }

    // 增加喜欢人数
    final synchronized void increaseLikeCount() {
        likePeopleCount++;
    }

    // 减少喜欢人数
    final synchronized void decreaseLikeCount() {
        if (likePeopleCount != 0) {
            likePeopleCount--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消未进行完的取消关注
        for (int i = 0; i < likeTasks.size(); i++) {
            if (likeTasks.get(i) != null) {
                likeTasks.get(i).cancel();
            }
        }

        // 取消未进行完的关注
        for (int i = 0; i < likeRequests.size(); i++) {
            if (likeRequests.get(i) != null) {
                likeRequests.get(i).cancelRequest();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Likes counted by the adapter are added to both counters, e.g. likedCount 3 plus 2
            // new shows 5 in the header.
            int likeCount = adapter.getNewLikeCount();
            if (likeCount != 0) {
                likedCount += likeCount;
                likePeopleCount += likeCount;
                headerView.updateLikeCount(likedCount);
            }
            // Refreshed even when no new likes were counted, so item states redraw on every
            // resume.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onChangeSkinType(int type) {
        super.onChangeSkinType(type);
        headerView.onChangeSkinType(type);
        // After a skin change the adapter gets its follow button drawables again, both the add and
        // the added state.
        adapter.setButtonDrawables(Drawables.btn_add, Drawables.btn_add_end);
    }

    // 根据论坛id返回在list中的位置
    final int findForumIndex(int forumId) {
        if (forumData != null) {
            for (int i = 0; i < forumData.forum_list.length; i++) {
                if (forumData.forum_list[i].forum_id == forumId) {
                    return i;
                }
            }
            return -1;
        } else
            return -1;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by identity against the two header buttons; any other clicked view is
        // treated as a forum item.
        if (v == headerView.getRefreshButton()) { // 重新换一批
            adapter.showNextBatch();
            // 列表为空时隐藏上方指示文字
            if (adapter.isListEmpty()) {
                headerView.hideHintText();
            }
        } else if (v == headerView.getSkipButton()) { // 跳过
            if (likePeopleCount != 0) {
                StringBuilder sb = new StringBuilder(getPageContext().getString(Strings.top_rec_like_finish_a));
                sb.append(likePeopleCount);
                sb.append(getPageContext().getString(Strings.top_rec_like_finish_b));
                showToast(sb.toString());
                TiebaStatic.eventStat(getPageContext().getPageActivity(), "top_rec_have_like", "people_number", 1);
            } else {
                TiebaStatic.eventStat(getPageContext().getPageActivity(), "top_rec_no_like", "people_number", 1);
            }
            finish();
            LaunchHelper.startMainTab(getPageContext().getPageActivity(), 1);
        } else if (forumData != null && forumData.forum_list.length != 0) { // 关注论坛
            // A forum item's tag must be an Integer holding the forum id, which findForumIndex
            // turns into an array position.
            int clickItemIndex = (Integer) v.getTag();
            if (forumData.forum_list.length != 0) {
                int location = findForumIndex(clickItemIndex);
                // A flag of 1 means the forum is already liked, so this branch unlikes it: the
                // item is marked first, then the task runs with priority 2 and the forum id.
                if (forumData.forum_list[location].is_like == 1) { // 取消喜欢
                    markForumUnliked(location, clickItemIndex);
                    likeTask = new ForumLikeTask(this);
                    likeTasks.add(likeTask);
                    likeTask.setPriority(2);
                    likeTask.execute(clickItemIndex);
                } else { // 喜欢
                    likeRequest = new LikeForumModel(getPageContext());
                    // The item is marked liked before the request is sent; the callback receives
                    // both the array position and the id so it can act on the result.
                    if (!likeRequest.isLoading()) {
                        this.likeRequests.add(likeRequest);
                        markForumLiked(location, clickItemIndex);
                        likeRequest.setLoadDataCallBack(new LikeResultCallback(this, location, clickItemIndex));
                        likeRequest.setFrom("from_topRec");
                        likeRequest.likeForum(forumData.forum_list[location].forum_name,
                                String.valueOf(forumData.forum_list[location].forum_id));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same summary and event as the skip button, but only after the default back handling has
        // run.
        super.onBackPressed();
        if (likePeopleCount != 0) {
            StringBuilder sb = new StringBuilder(getPageContext().getString(Strings.top_rec_like_finish_a));
            sb.append(likePeopleCount);
            sb.append(getPageContext().getString(Strings.top_rec_like_finish_b));
            showToast(sb.toString());
            TiebaStatic.eventStat(getPageContext().getPageActivity(), "top_rec_have_like", "people_number", 1);
        } else {
            TiebaStatic.eventStat(getPageContext().getPageActivity(), "top_rec_no_like", "people_number", 1);
        }
        finish();
        LaunchHelper.startMainTab(getPageContext().getPageActivity(), 1);
    }
}
