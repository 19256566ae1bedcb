/*
 * Loads three lists of forum groups, selected by type 1, 2 or 3, and turns each into list items
 * for a FrsGroupDataCallback. In loadGroups, a logged-out user gets an empty card, and a type
 * whose page-enabled flag is still set reads the local cache, whose listener then requests the
 * first network page. Later calls page through the network using computeOffset.
 * FrsGroupSocketListener and FrsGroupCacheListener write replies back into the package-private
 * per-type fields and call buildItems, applyGroupResult or showEmptyView. init registers the
 * message tasks and both listeners.
 */
package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.ListItem;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.FrsEmptyGroupItem;
import com.baidu.tieba.frs.FrsGroupCallback;
import com.baidu.tieba.frs.FrsGroupDataCallback;
import com.baidu.tieba.frs.FrsGroupRequestData;
import com.baidu.tieba.frs.FrsGroupResponseData;
import com.baidu.tieba.frs.FrsSpaceItem;
import com.baidu.tieba.im.data.GroupInfoData;
import com.baidu.tieba.im.data.GroupPermData;
import com.baidu.tieba.tbadkCore.task.TaskRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FrsGroupLoader implements FrsGroupCallback {
    /**
     * Set by loadGroups from the request data and copied into every request and response built
     * here.
     */
    String forumId;
    String forumName;
    FrsGroupDataCallback dataCallback;
    /**
     * Per-type group lists; mergeGroupList reuses these objects, clearing them on a refresh and
     * appending later pages.
     */
    List<GroupInfoData> groupListFirst = new ArrayList<>();
    List<GroupInfoData> groupListSecond = new ArrayList<>();
    List<GroupInfoData> groupListThird = new ArrayList<>();
    GroupPermData groupPermFirst;
    GroupPermData groupPermSecond;
    GroupPermData groupPermThird;
    /**
     * Last page number accepted for each type; computeOffset sets it to 1 on a refresh and to the
     * requested pn when a later page is asked for.
     */
    int pageNumFirst = 0;
    int pageNumSecond = 0;
    int pageNumThird = 0;
    /**
     * 50 when loadGroups sees pn -1, otherwise 20. computeOffset adds it to the type's offset for
     * each later page, e.g. offsets 0, 20 and 40 for pn -1, 2 and 3 with a size of 20.
     */
    private int pageSize;
    private int offsetFirst = 0;
    private int offsetSecond = 0;
    private int offsetThird = 0;
    /**
     * Set by the socket listener from whether the last reply filled a page; loadGroups requests a
     * later page only while the type's flag is true.
     */
    boolean hasMoreFirst = false;
    boolean hasMoreSecond = false;
    boolean hasMoreThird = false;
    /**
     * While a type's flag is true, loadGroups reads the cache for it instead of paging; the socket
     * listener clears it after the first successful reply for that type.
     */
    boolean firstPageEnabled = true;
    boolean secondPageEnabled = true;
    boolean thirdPageEnabled = true;
    /**
     * Replaced by every requestGroups call.
     */
    FrsGroupRequestMessage requestMessage = new FrsGroupRequestMessage();
    FrsGroupReadCacheRequestMessage cacheRequestMessage = new FrsGroupReadCacheRequestMessage();
    /**
     * The command numbers must match the tasks registered in init, where both listeners are also
     * registered.
     */
    private com.baidu.adp.framework.listener.SocketMessageListener socketListener = new FrsGroupSocketListener(this, 103002);
    private CustomMessageListener cacheListener = new FrsGroupCacheListener(this, 2001210);
    /**
     * Set to true before an offset-0 request and false before a later page; the socket listener
     * passes it to applyGroupResult to replace or append the list.
     */
    boolean needRefresh = true;
    /**
     * The type last passed to loadGroups; showEmptyView reports under it, whatever type produced
     * the empty result.
     */
    private int currentType = 1;
    /**
     * Scratch set reused by buildItems and cleared at each call, so duplicates are removed only
     * within one build.
     */
    private Set<Integer> groupIdSet = new HashSet();

    /**
     * Only the first page (offset 0) carries the forum name and asks for the reply to be cached;
     * later pages send the forum id alone. The message is kept so the socket listener can fall
     * back to its type.
     */
    public void requestGroups(int type, int offset) {
        FrsGroupRequestMessage msg = new FrsGroupRequestMessage();
        if (offset == 0) {
            msg.setForumName(this.forumName);
            msg.setNeedCache(true);
        }
        msg.setForumId(this.forumId);
        msg.setType(type);
        msg.setOffset(offset);
        this.requestMessage = msg;
        MessageManager.getInstance().sendMessage(msg);
    }

    public void requestCachedGroups(int type) {
        FrsGroupReadCacheRequestMessage msg = new FrsGroupReadCacheRequestMessage();
        msg.setType(type);
        msg.setForumName(this.forumName);
        this.cacheRequestMessage = msg;
        MessageManager.getInstance().sendMessage(msg);
    }

    /**
     * Replays the type's in-memory list to the callback without a network request, for an already
     * loaded page or after a socket error. A type other than 1 to 3 leaves the data null, and any
     * empty result goes to showEmptyView.
     */
    public void callbackGroupList(int type) {
        List<GroupInfoData> data = null;
        GroupPermData permData = null;
        FrsGroupResponseData frsGroupData = new FrsGroupResponseData();
        frsGroupData.forumId = this.forumId;
        frsGroupData.forumName = this.forumName;
        frsGroupData.isFinished = false;
        frsGroupData.errCode = 0;
        if (type == 1) {
            permData = this.groupPermFirst;
            data = this.groupListFirst;
            frsGroupData.pn = this.pageNumFirst;
            frsGroupData.hasMore = this.hasMoreFirst;
        } else if (type == 2) {
            permData = this.groupPermSecond;
            data = this.groupListSecond;
            frsGroupData.pn = this.pageNumSecond;
            frsGroupData.hasMore = this.hasMoreSecond;
        } else if (type == 3) {
            permData = this.groupPermThird;
            data = this.groupListThird;
            frsGroupData.pn = this.pageNumThird;
            frsGroupData.hasMore = this.hasMoreThird;
        }
        ArrayList<ListItem> items = buildItems(permData, data, type);
        if (items != null && items.size() > 0) {
            if (this.dataCallback != null) {
                this.dataCallback.onDataLoaded(4, type, frsGroupData, items);
                return;
            }
            return;
        }
        showEmptyView(TbadkCoreApplication.isLogin(), permData);
    }

    /**
     * Types other than 1 and 3 are stored as the second type. The returned items are built from
     * the whole merged list, so a later page delivers all groups loaded so far, not only the new
     * ones.
     */
    ArrayList<ListItem> applyGroupResult(boolean needRefresh, int type, GroupPermData groupPerm, List<GroupInfoData> data) {
        ArrayList<ListItem> items;
        if (type == 1) {
            this.groupListFirst = mergeGroupList(needRefresh, this.groupListFirst, data);
            this.groupPermFirst = groupPerm;
            items = buildItems(this.groupPermFirst, this.groupListFirst, type);
        } else if (type == 3) {
            this.groupPermThird = groupPerm;
            this.groupListThird = mergeGroupList(needRefresh, this.groupListThird, data);
            items = buildItems(this.groupPermThird, this.groupListThird, type);
        } else {
            this.groupPermSecond = groupPerm;
            this.groupListSecond = mergeGroupList(needRefresh, this.groupListSecond, data);
            items = buildItems(this.groupPermSecond, this.groupListSecond, type);
        }
        return items;
    }

    /**
     * Works in place on the old list when there is one. Example: old [a, b] and new [c] give [c]
     * on a refresh and [a, b, c] otherwise; a null new list leaves the list cleared or unchanged.
     */
    private List<GroupInfoData> mergeGroupList(boolean needRefresh, List<GroupInfoData> oldList, List<GroupInfoData> newList) {
        List<GroupInfoData> list;
        if (oldList == null) {
            list = new ArrayList<>();
        } else {
            list = oldList;
        }
        if (needRefresh) {
            list.clear();
        }
        if (newList != null) {
            list.addAll(newList);
        }
        return list;
    }

    /**
     * Returns null for null or empty data even when permission data exists, which callers treat as
     * empty. The order is permission header, then groups, then a space item; the kept
     * GroupInfoData objects are changed in place.
     */
    ArrayList<ListItem> buildItems(GroupPermData perm, List<GroupInfoData> data, int type) {
        if (data == null || data.size() <= 0) {
            return null;
        }
        ArrayList items = new ArrayList();
        this.groupIdSet.clear();
        // Skips null entries and groups whose id was already added
        for (GroupInfoData group : data) {
            if (group != null && this.groupIdSet.add(Integer.valueOf(group.getGroupId()))) {
                // Type 3 groups get grade 0, so FrsGroupViewHolder hides all three stars.
                if (type == 3) {
                    group.setGrade(0);
                }
                // Types 1 to 3 give from 4 to 6, the values the click listener logs.
                group.setFrom(type + 3);
                items.add(group);
            }
        }
        int groupCount = items.size();
        if (perm != null) {
            perm.setForumId(this.forumId);
            items.add(0, perm);
        }
        // False only when every group was null or a duplicate and there is no header; callers
        // treat the empty list then returned as empty.
        if (items.size() > 0) {
            // The content height passed on is ds120 plus ds160 per group, e.g. ds120 + 3 × ds160
            // for three groups.
            items.add(createDivider(UiUtils.getDimens(TbadkCoreApplication.getInst().getContext(), R.dimen.ds120) + (UiUtils.getDimens(TbadkCoreApplication.getInst().getContext(), R.dimen.ds160) * groupCount), R.color.cp_bg_line_d));
        }
        return items;
    }

    // Fills the screen height left below the header, the tab bar and the given content height
    private FrsSpaceItem createDivider(int bottomHeight, int color) {
        FrsSpaceItem space = new FrsSpaceItem();
        space.setHeight((UiUtils.getScreenHeight(TbadkCoreApplication.getInst().getContext()) - (UiUtils.getDimens(TbadkCoreApplication.getInst().getContext(), R.dimen.ds100) + UiUtils.getDimens(TbadkCoreApplication.getInst().getContext(), R.dimen.ds90))) - bottomHeight);
        space.setBackgroundResId(color);
        return space;
    }

    /**
     * Types other than 1 to 3 count as enabled, so loadGroups reads the cache for them.
     */
    private boolean isPageEnabled(int type) {
        if (type == 1) {
            return this.firstPageEnabled;
        }
        if (type == 2) {
            return this.secondPageEnabled;
        }
        if (type == 3) {
            return this.thirdPageEnabled;
        }
        return true;
    }

    /**
     * Builds one of three entries, each followed by a space item. Logged out gives a login card
     * with action 1, no network gives a FrsEmptyGroupItem, and otherwise a create-group card with
     * action 0; both cards carry the permission data as extra. The result is reported with pn -1
     * and no more pages under currentType. Nothing happens without a callback.
     */
    final void showEmptyView(boolean hasLogin, Object perm) {
        if (this.dataCallback != null) {
            ArrayList items = new ArrayList();
            EmptyGroupCard emptyCard = new EmptyGroupCard();
            if (!hasLogin) {
                emptyCard.setButtonText(TbadkCoreApplication.getInst().getResources().getString(R.string.login_see_more));
                emptyCard.setTipText(TbadkCoreApplication.getInst().getResources().getString(R.string.not_login));
                emptyCard.setImgType(NoDataViewFactory.ImgType.NODATA);
                emptyCard.setActionType(1);
                emptyCard.setExtraData(perm);
                items.add(emptyCard);
            } else if (!NetworkUtils.isNetworkAvailable()) {
                items.add(new FrsEmptyGroupItem());
            } else {
                emptyCard.setButtonText(TbadkCoreApplication.getInst().getResources().getString(R.string.frsgroup_hot_create_group));
                emptyCard.setTipText(TbadkCoreApplication.getInst().getResources().getString(R.string.frsgroup_hot_create_group_tip));
                emptyCard.setSubTipText(TbadkCoreApplication.getInst().getResources().getString(R.string.frsgroup_no_hot_tip));
                emptyCard.setImgType(NoDataViewFactory.ImgType.CREATE);
                emptyCard.setActionType(0);
                emptyCard.setExtraData(perm);
                items.add(emptyCard);
            }
            items.add(createDivider(UiUtils.getDimens(TbadkCoreApplication.getInst().getContext(), R.dimen.ds600) + UiUtils.getDimens(TbadkCoreApplication.getInst().getContext(), R.dimen.ds80), R.drawable.transparent_bg));
            FrsGroupResponseData frsGroupData = new FrsGroupResponseData();
            frsGroupData.errCode = 0;
            frsGroupData.forumId = this.forumId;
            frsGroupData.forumName = this.forumName;
            frsGroupData.hasMore = false;
            frsGroupData.isFinished = false;
            frsGroupData.pn = -1;
            this.dataCallback.onDataLoaded(4, this.currentType, frsGroupData, items);
        }
    }

    /**
     * Unknown types return false, so loadGroups does not request a later page for them.
     */
    private boolean hasMoreOf(int type) {
        if (type == 1) {
            return this.hasMoreFirst;
        }
        if (type == 2) {
            return this.hasMoreSecond;
        }
        if (type == 3) {
            return this.hasMoreThird;
        }
        return false;
    }

    /**
     * Acts only on command 4 with non-null data, and computeOffset decides the path. pn -1 gives
     * offset 0 and a refresh. A pn no greater than the stored page gives -1 and a replay of the
     * list in memory. A larger pn gives the next offset, which is requested only while hasMore is
     * true for the type.
     */
    public void loadGroups(int command, int type, FrsGroupRequestData data) {
        if (command == 4 && data != null) {
            this.forumId = data.forumId;
            this.forumName = data.forumName;
            this.currentType = type;
            if (!TbadkCoreApplication.isLogin()) {
                showEmptyView(false, null);
            } else if (isPageEnabled(type)) {
                requestCachedGroups(type);
            } else {
                if (data.pn == -1) {
                    this.pageSize = 50;
                } else {
                    this.pageSize = 20;
                }
                int pageNum = 0;
                if (type == 1) {
                    pageNum = this.pageNumFirst;
                } else if (type == 2) {
                    pageNum = this.pageNumSecond;
                } else if (type == 3) {
                    pageNum = this.pageNumThird;
                }
                int offset = computeOffset(type, this.pageSize, pageNum, data);
                if (offset < 0) {
                    callbackGroupList(type);
                } else if (offset == 0) {
                    this.needRefresh = true;
                    requestGroups(type, 0);
                } else if (hasMoreOf(type)) {
                    this.needRefresh = false;
                    requestGroups(type, offset);
                }
            }
        }
    }

    /**
     * Example for type 1 with pageNumFirst 1, offsetFirst 0 and pageSize 20: pn 2 returns 20 and
     * stores page 2, and pn 2 again returns -1. For an unknown type, pn -1 returns 0 with nothing
     * reset, and a larger pn also returns 0.
     */
    private int computeOffset(int type, int pageSize, int pageNum, FrsGroupRequestData data) {
        if (data == null) {
            return -1;
        }
        if (data.pn == -1) {
            if (type == 1) {
                this.offsetFirst = 0;
                this.pageNumFirst = 1;
            } else if (type == 2) {
                this.offsetSecond = 0;
                this.pageNumSecond = 1;
            } else if (type == 3) {
                this.offsetThird = 0;
                this.pageNumThird = 1;
            }
            return 0;
        } else if (data.pn <= pageNum) {
            return -1;
        } else {
            if (type == 1) {
                this.offsetFirst += pageSize;
                this.pageNumFirst = data.pn;
                return this.offsetFirst;
            } else if (type == 2) {
                this.offsetSecond += pageSize;
                this.pageNumSecond = data.pn;
                return this.offsetSecond;
            } else if (type != 3) {
                return 0;
            } else {
                this.offsetThird += pageSize;
                this.pageNumThird = data.pn;
                return this.offsetThird;
            }
        }
    }

    public void setDataCallback(FrsGroupDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Call before loadGroups, so the messages sent by requestGroups and requestCachedGroups have
     * tasks and their replies reach the two listeners.
     */
    public void init() {
        TaskRegistry.registerSocketTask(103002, FrsGroupSocketResponseMessage.class, false, false);
        TaskRegistry.registerCustomTask(2001210, FrsGroupCacheMessageTask.class);
        MessageManager.getInstance().registerListener(this.socketListener);
        MessageManager.getInstance().registerListener(this.cacheListener);
    }

    public void unregisterListeners() {
        MessageManager.getInstance().unRegisterListener(this.socketListener);
        MessageManager.getInstance().unRegisterListener(this.cacheListener);
    }
}
