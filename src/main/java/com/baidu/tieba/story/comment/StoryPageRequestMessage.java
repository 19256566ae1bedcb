/*
 * Builds one page request for a story's comments. Setters fill a DataReq.Builder, and encode
 * stamps the send time, adds the common parameters for HTTP only, then wraps the built data in a
 * PbPageReqIdl. updateType and context are never encoded into the request. They stay on the
 * message so that StoryPageReply can read them back through the reply's original message, and use
 * them to report the update type and parse with a Context.
 */
package com.baidu.tieba.story.comment;

import android.content.Context;

import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.tbadk.util.CommonParamsUtil;

import tbclient.PbPage.DataReq;
import tbclient.PbPage.PbPageReqIdl;

/**
 * A page of a story's comments: the thread's page request (HTTP 1001801 / socket 302001), with
 * the page (pn), the post to go on from (pid), the count (rn) and the screen's size.
 */
public class StoryPageRequestMessage extends com.baidu.adp.framework.message.NetMessage {
    private final DataReq.Builder data = new DataReq.Builder();
    private int updateType;
    /**
     * This Context is handed to StoryCommentData.parseData when the reply is decoded.
     */
    private Context context;
    /**
     * This is 0 until encode runs, and the reply subtracts it from the time of decoding to get
     * costTime.
     */
    private long sendTime;

    public StoryPageRequestMessage() {
        super(1001801, 302001);
    }

    @Override
    protected Object encode(boolean isSocket) {
        // The stamp is taken at encode time, not when the message is built, so costTime covers
        // only the network round trip and the decode.
        this.sendTime = System.currentTimeMillis();
        if (!isSocket) {
            // Only the HTTP form gets the common parameters bound into the protobuf data.
            CommonParamsUtil.bindCommonParamsToProtobufData(this.data, true);
        }
        PbPageReqIdl.Builder builder = new PbPageReqIdl.Builder();
        builder.data = this.data.build(false);
        return builder.build(false);
    }

    /** When the request went out, in milliseconds. */
    public long getSendTime() {
        return this.sendTime;
    }

    /** The kind of load (3 refresh, 1 more), which the reply reports back. */
    public int getUpdateType() {
        return this.updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLastids(String lastids) {
        this.data.lastids = lastids;
    }

    public void set_kz(long kz) {
        this.data.kz = kz;
    }

    public void set_rn(int rn) {
        this.data.rn = rn;
    }

    public void set_scr_w(int scrW) {
        this.data.scr_w = scrW;
    }

    public void set_scr_h(int scrH) {
        this.data.scr_h = scrH;
    }

    public void set_scr_dip(double scrDip) {
        this.data.scr_dip = scrDip;
    }

    public void set_q_type(int qType) {
        this.data.q_type = qType;
    }

    public void set_r(int r) {
        this.data.r = r;
    }

    public void set_st_type(String stType) {
        this.data.st_type = stType;
    }

    public void setLocate(String locate) {
        this.data.locate = locate;
    }

    public void set_banner(int banner) {
        this.data.banner = banner;
    }

    public void setOpType(String opType) {
        this.data.op_type = opType;
    }

    public void setOpUrl(String opUrl) {
        this.data.op_url = opUrl;
    }

    public void setOpStat(int opStat) {
        this.data.op_stat = opStat;
    }

    public void setOpMessageID(long opMessageId) {
        this.data.op_message_id = opMessageId;
    }

    public void set_thread_type(int threadType) {
        this.data.thread_type = threadType;
    }

    public void set_back(int back) {
        this.data.back = back;
    }

    public void set_pn(int pn) {
        this.data.pn = pn;
    }

    public void set_pid(long pid) {
        this.data.pid = pid;
    }

    public void set_last(int last) {
        this.data.last = last;
    }

    public void setRefreshCount(int refreshCount) {
        this.data.refresh_count = refreshCount;
    }

    public void setLoadCount(int loadCount) {
        this.data.load_count = loadCount;
    }

    public void setForumId(String forumId) {
        // A null forum id leaves the field unset, and any other text is converted with 0L passed
        // as the fallback value.
        this.data.forum_id = forumId == null ? null : NumberConverter.toLong(forumId, 0L);
    }
}
