/*
 * Carries a result of the group search history that the answering code sets instead of decoding:
 * either a group id just added (setGid) or the kept ids (setCacheList). The no-argument
 * constructor uses 2001153, while the other takes any command, so the same class can answer other
 * history commands.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

import java.util.List;

/** The group search history's reply: the group added, or the ids kept, newest first. */
public class ResponseSearchGroupLocalMessage extends CustomResponsedMessage<Object> {
    private long gid;
    private List<String> cacheList;

    public ResponseSearchGroupLocalMessage() {
        super(2001153);
    }

    public ResponseSearchGroupLocalMessage(int cmd) {
        super(cmd);
    }

    public long getGid() {
        return this.gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public List<String> getCacheList() {
        return this.cacheList;
    }

    public void setCacheList(List<String> cacheList) {
        this.cacheList = cacheList;
    }
}
