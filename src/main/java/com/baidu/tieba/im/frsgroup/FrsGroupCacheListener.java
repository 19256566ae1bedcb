/*
 * Handles a read-cache reply for the group list. It stores the cached permission data and groups
 * in FrsGroupLoader under the reply's type and delivers them to the loader's callback, marked as
 * local data with no further pages. It then always asks the network for the first page of the same
 * type.
 */
package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.ListItem;
import com.baidu.tieba.frs.FrsGroupResponseData;

import java.util.ArrayList;

class FrsGroupCacheListener extends CustomMessageListener {
    final FrsGroupLoader loader;

    FrsGroupCacheListener(FrsGroupLoader owner, int cmd) {
        super(cmd);
        this.loader = owner;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> socketMsg) {
        if (socketMsg instanceof FrsGroupReadCacheResponseMessage) {
            FrsGroupReadCacheResponseMessage msg = (FrsGroupReadCacheResponseMessage) socketMsg;
            // The type comes from the request this reply answers; the loader's most recent cache
            // request is used only when the original message is of another class.
            int type = socketMsg.getOrginalMessage() instanceof FrsGroupReadCacheRequestMessage
                    ? ((FrsGroupReadCacheRequestMessage) socketMsg.getOrginalMessage()).getType() : this.loader.cacheRequestMessage.getType();
            FrsGroupResponseData data = new FrsGroupResponseData();
            data.errCode = socketMsg.getError();
            data.errMsg = socketMsg.getErrorString();
            data.forumId = this.loader.forumId;
            data.forumName = this.loader.forumName;
            data.isLocal = true;
            data.hasMore = false;
            data.pn = -1;
            // Type 3 and type 1 go to their own fields; any other value, including 2, is stored as
            // the second type.
            if (type == 3) {
                this.loader.groupPermThird = msg.getGroupPerm();
                this.loader.groupListThird = msg.getGroups();
            } else if (type == 1) {
                this.loader.groupPermFirst = msg.getGroupPerm();
                this.loader.groupListFirst = msg.getGroups();
            } else {
                this.loader.groupPermSecond = msg.getGroupPerm();
                this.loader.groupListSecond = msg.getGroups();
            }
            if (this.loader.dataCallback != null) {
                ArrayList<ListItem> list = this.loader.buildItems(msg.getGroupPerm(), msg.getGroups(), type);
                // An empty or missing cache delivers nothing here, leaving the result to the
                // network reply requested below.
                if (list != null && list.size() > 0) {
                    this.loader.dataCallback.onDataLoaded(4, type, data, list);
                }
            }
            this.loader.requestGroups(type, 0);
        }
    }
}
