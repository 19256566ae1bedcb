/*
 * Turns cached frshighlist protobuf bytes into thread items and page data as the reply to command
 * 2003016. The task registered in FrsThStatic creates the message, calls decodeInBackGround with
 * the bytes FrsPageCache returns for the key, and hands it back. Callers then read the filled
 * results through getThreadList and getPage. If the bytes are null, or the payload carries a
 * nonzero error, both results stay empty.
 */
package com.baidu.tieba.togetherhiMain.frs;

import com.baidu.adp.framework.message.CustomResponsedMessage;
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

public class FrsThResponseCacheMessage extends CustomResponsedMessage<Object> {
    /**
     * These results are created once and only appended to, so decoding the same instance twice
     * would list each thread twice.
     */
    private final ArrayList<ListItemData> mThreadList = new ArrayList<>();
    private final PageData mPage = new PageData();

    public FrsThResponseCacheMessage() {
        super(2003016);
    }

    /**
     * A cache miss may give null bytes; this check skips parsing and leaves both results empty.
     */
    public void decodeInBackGround(int cmd, byte[] data) {
        if (data != null) {
            Wire wire = new Wire(new Class[0]);
            FrshighlistResIdl resIdl = (FrshighlistResIdl) wire.parseFrom(data, FrshighlistResIdl.class);
            if (resIdl != null) {
                // The server error is recorded first because the getError check below decides
                // whether any data is read.
                if (resIdl.error != null) {
                    setError(resIdl.error.errorno);
                    setErrorString(resIdl.error.usermsg);
                }
                if (getError() == 0 && resIdl.data != null) {
                    // Users are keyed by id. Null ids and the id "0" are skipped, and a repeated
                    // id keeps the last user parsed.
                    HashMap<String, MetaData> userMap = new HashMap<>();
                    if (resIdl.data.user_list != null) {
                        for (int i = 0; i < resIdl.data.user_list.size(); i++) {
                            MetaData user = new MetaData();
                            user.parserProtobuf(resIdl.data.user_list.get(i));
                            String userId = user.getUserId();
                            if (userId != null && !userId.equals("0")) {
                                userMap.put(user.getUserId(), user);
                            }
                        }
                    }
                    List<ThreadInfo> threadInfoList = resIdl.data.thread_list;
                    if (threadInfoList != null) {
                        for (int i2 = 0; i2 < threadInfoList.size(); i2++) {
                            ThreadData newThreadData = new ThreadData();
                            // One shared map is handed to every thread in the response before that
                            // thread's protobuf is parsed.
                            newThreadData.setUserMap(userMap);
                            newThreadData.parserProtobuf(threadInfoList.get(i2));
                            newThreadData.setShowType(0);
                            newThreadData.parser_title();
                            this.mThreadList.add(newThreadData);
                        }
                    }
                    // The page is parsed even when thread_list is null, so paging info can arrive
                    // with no threads.
                    this.mPage.parserProtobuf(resIdl.data.page);
                }
            }
        }
    }

    public ArrayList<ListItemData> getThreadList() {
        return this.mThreadList;
    }

    public PageData getPage() {
        return this.mPage;
    }
}
