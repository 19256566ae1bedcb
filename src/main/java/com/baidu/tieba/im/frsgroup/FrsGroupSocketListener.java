/*
 * Handles a network reply for one page of a group list. On error it replays the list already in
 * memory for the reply's type and may show the error text as a toast. On success it merges the
 * groups into FrsGroupLoader through applyGroupResult and records the type's hasMore flag and
 * permission data. It also clears the type's page-enabled flag so later loads page from the
 * network. It then delivers the merged items, or an empty card when there are none.
 */
package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.base.BdBaseApplication;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.ListItem;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.frs.FrsGroupResponseData;
import com.baidu.tieba.im.data.GroupPermData;

import java.util.ArrayList;

class FrsGroupSocketListener extends com.baidu.adp.framework.listener.SocketMessageListener {
    final FrsGroupLoader loader;

    FrsGroupSocketListener(FrsGroupLoader owner, int cmd) {
        super(cmd);
        this.loader = owner;
    }

    @Override
    public void onMessage(SocketResponsedMessage socketMsg) {
        if (socketMsg instanceof FrsGroupSocketResponseMessage) {
            FrsGroupSocketResponseMessage msg = (FrsGroupSocketResponseMessage) socketMsg;
            // The type comes from the request the reply answers, so a late reply is filed under
            // its own type.
            FrsGroupRequestMessage request = socketMsg.getOrginalMessage() instanceof FrsGroupRequestMessage
                    ? (FrsGroupRequestMessage) socketMsg.getOrginalMessage() : this.loader.requestMessage;
            int type = request.getType();
            // The error path leaves the type's page-enabled and hasMore flags as they were.
            if (socketMsg.getError() != 0) {
                this.loader.callbackGroupList(type);
                if (UiUtils.canShowToast()) {
                    UiUtils.showToast(BdBaseApplication.getInst().getApp(), socketMsg.getErrorString());
                    return;
                }
                return;
            }
            // A full page means more may follow: rn 20 with 20 groups gives true, 19 gives false,
            // and a null group list gives false.
            boolean hasMore = msg.getGroups() != null && msg.getGroups().size() >= request.getRn();
            GroupPermData perm = msg.getGroupPerm();
            // Fills in the forum id only on permission data that lacks one.
            if (!(perm == null || perm.getForumId() != null)) {
                perm.setForumId(this.loader.forumId);
            }
            FrsGroupResponseData data = new FrsGroupResponseData();
            // needRefresh, set by loadGroups before the request, decides between replacing and
            // appending the stored list.
            ArrayList<ListItem> items = this.loader.applyGroupResult(this.loader.needRefresh, type, msg.getGroupPerm(), msg.getGroups());
            // An empty built list also clears the stored hasMore flag below.
            if (items == null || items.size() <= 0) {
                data.hasMore = false;
                hasMore = false;
            } else {
                data.hasMore = hasMore;
            }
            data.errCode = msg.getError();
            data.errMsg = msg.getErrorString();
            data.forumId = this.loader.forumId;
            data.forumName = this.loader.forumName;
            data.isFinished = false;
            // Type 3 and type 1 have their own fields; any other value is treated as the second
            // type, matching applyGroupResult.
            if (type == 3) {
                data.pn = this.loader.pageNumThird;
                this.loader.hasMoreThird = hasMore;
                this.loader.groupPermThird = msg.getGroupPerm();
                this.loader.thirdPageEnabled = false;
            } else if (type == 1) {
                data.pn = this.loader.pageNumFirst;
                this.loader.hasMoreFirst = hasMore;
                this.loader.groupPermFirst = msg.getGroupPerm();
                this.loader.firstPageEnabled = false;
            } else {
                data.pn = this.loader.pageNumSecond;
                this.loader.hasMoreSecond = hasMore;
                this.loader.groupPermSecond = msg.getGroupPerm();
                this.loader.secondPageEnabled = false;
            }
            // The empty view is reported under the loader's currentType rather than this reply's
            // type.
            if (items == null || items.size() <= 0) {
                this.loader.showEmptyView(TbadkCoreApplication.isLogin(), msg.getGroupPerm());
            } else if (this.loader.dataCallback != null) {
                this.loader.dataCallback.onDataLoaded(4, type, data, items);
            }
        }
    }
}
