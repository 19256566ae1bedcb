package com.baidu.tieba.im.model;

import com.baidu.adp.base.BaseModel;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.im.message.RequestMembersMessage;

/**
 * A group's members, a page at a time, in one order: by sign-in time (0), last reply (1) or
 * joining (2).
 */
public class MembersModel extends BaseModel<Object> {
    /**
     * Members asked for per request; when a full page comes back, offset moves on by this many.
     */
    public static final int PAGE_SIZE = 20;
    private long groupId;
    private int orderType;
    private int offset;

    @SuppressWarnings("unchecked")
    public MembersModel(TbPageContext<?> pageContext) {
        // The cast only narrows the generic type; the same context object is passed on.
        super((TbPageContext<Object>) pageContext);
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /** Asks for the first page (reset) or the one after those loaded. */
    public void loadPage(boolean reset) {
        if (reset) {
            this.offset = 0;
        }
        // offset counts the members already loaded, so after two pages of 20 the next request
        // starts at 40.
        sendMessage(new RequestMembersMessage(this.groupId, this.offset, PAGE_SIZE, this.orderType));
    }

    /** The page asked for came with this many members. */
    public void onPageLoaded(int count) {
        // Must be called with each page's size, or the next loadPage asks for the same page again.
        this.offset += count;
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }
}
