/*
 * Decodes the socket reply to command 309368 into thread items and page data, and saves a
 * non-empty first page for later cached reads. It does the same work as the HTTP reply, except
 * that type-33 threads are kept without checking whether their page can be opened.
 * decodeInBackGround must run before afterDispatchInBackGround, because the caching step reads the
 * parsed list and page.
 */
package com.baidu.tieba.togetherhiMain.frs;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.PageData;
import com.baidu.tbadk.core.data.ThreadData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tbclient.Frshighlist.FrshighlistResIdl;
import tbclient.ThreadInfo;

public class ResponsedFrsThSocketMessage extends SocketResponsedMessage {
    private final FrsPageCache mCache;
    private final PageData mPage;
    /**
     * The list and page are filled only by decodeInBackGround. Later callers, and the caching
     * step, read them from there.
     */
    private final ArrayList<ListItemData> mThreadList;

    public ResponsedFrsThSocketMessage() {
        super(309368);
        this.mThreadList = new ArrayList<>();
        this.mPage = new PageData();
        this.mCache = new FrsPageCache();
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        Wire wire = new Wire(new Class[0]);
        FrshighlistResIdl resIdl = (FrshighlistResIdl) wire.parseFrom(data, FrshighlistResIdl.class);
        if (resIdl != null) {
            if (resIdl.error != null) {
                setError(resIdl.error.errorno);
                setErrorString(resIdl.error.usermsg);
            }
            // Parsing happens only when the error stays 0. A server error therefore also stops
            // caching, since the list stays empty.
            if (getError() == 0 && resIdl.data != null) {
                HashMap<String, MetaData> userMap = new HashMap<>();
                if (resIdl.data.user_list != null) {
                    for (int i = 0; i < resIdl.data.user_list.size(); i++) {
                        MetaData user = new MetaData();
                        user.parserProtobuf(resIdl.data.user_list.get(i));
                        String userId = user.getUserId();
                        // Users without a real id, null or "0", are left out of the map handed to
                        // every thread.
                        if (userId != null && !userId.equals("0")) {
                            userMap.put(user.getUserId(), user);
                        }
                    }
                }
                List<ThreadInfo> threadInfoList = resIdl.data.thread_list;
                if (threadInfoList != null) {
                    for (int i2 = 0; i2 < threadInfoList.size(); i2++) {
                        ThreadData newThreadData = new ThreadData();
                        newThreadData.setUserMap(userMap);
                        newThreadData.parserProtobuf(resIdl.data.thread_list.get(i2));
                        newThreadData.setShowType(0);
                        newThreadData.parser_title();
                        // Every parsed thread is kept, so this list can hold photo-live threads
                        // that the HTTP reply would drop.
                        this.mThreadList.add(newThreadData);
                    }
                }
                // Page data drives the caching check below, where only the current page 1 is
                // stored.
                this.mPage.parserProtobuf(resIdl.data.page);
            }
        }
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] data) {
        RequestFrsThMessage msg;
        // The extra of the original message is cast to RequestFrsThMessage. Its forum name and id
        // become the cache key for the raw bytes of a non-empty first page.
        if (this.mThreadList.size() > 0 && this.mPage.getCurrentPage() == 1 && getOrginalMessage() != null && getOrginalMessage().getExtra() != null && (msg = (RequestFrsThMessage) getOrginalMessage().getExtra()) != null) {
            long forumId = msg.getForumId();
            this.mCache.save(msg.getForumName(), String.valueOf(forumId), data);
        }
    }

    public ArrayList<ListItemData> getThreadList() {
        return this.mThreadList;
    }

    public PageData getPage() {
        return this.mPage;
    }
}
