package com.baidu.tieba.im.model;

import com.baidu.adp.base.BaseModel;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.LocalViewSize;
import com.baidu.tieba.im.message.RequestGroupInfoMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoLocalMessage;

/**
 * The group a group page shows: its id, where the page was opened from, its info as last loaded
 * and whether the user has asked to join it lately.
 */
public class GroupInfoModel extends BaseModel<Object> {
    private long groupId;
    private int from;
    private ResponseGroupInfoLocalMessage.GroupInfoData data;
    private boolean hasRecentJoin;

    @SuppressWarnings("unchecked")
    public GroupInfoModel(TbPageContext<?> pageContext) {
        super((TbPageContext<Object>) pageContext);
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getFrom() {
        return this.from;
    }

    /** Asks the IM server for the group's info, with pictures the size of this screen. */
    public void sendMessage(long groupId, int from) {
        // Stored before sending, so getGroupId and getFrom name the group asked for even before
        // any reply.
        this.groupId = groupId;
        this.from = from;
        RequestGroupInfoMessage request = new RequestGroupInfoMessage();
        LocalViewSize.ImageSize small = LocalViewSize.getInstance().getSmallSize();
        LocalViewSize.ImageSize big = LocalViewSize.getInstance().getBigSize();
        request.setSmallWidth(small.width);
        request.setSmallHeight(small.height);
        request.setBigWidth(big.width);
        request.setBigHeight(big.height);
        request.setGroupId(groupId);
        // Goes out through BaseModel; the reply is not handled here, and data changes only through
        // setData.
        sendMessage(request);
    }

    public ResponseGroupInfoLocalMessage.GroupInfoData getData() {
        return this.data;
    }

    public void setData(ResponseGroupInfoLocalMessage.GroupInfoData data) {
        this.data = data;
    }

    public boolean hasRecentJoin() {
        return this.hasRecentJoin;
    }

    public void setHasRecentJoin(boolean hasRecentJoin) {
        this.hasRecentJoin = hasRecentJoin;
    }

    @Override
    protected boolean LoadData() {
        // Loading starts only through sendMessage; LoadData starts nothing and reports false, as
        // cancelLoadData does.
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }
}
