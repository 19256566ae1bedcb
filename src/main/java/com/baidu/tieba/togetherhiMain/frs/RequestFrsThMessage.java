/*
 * Request for one page of a forum's togetherhi thread list, sent as HTTP 1001712 or socket 309368.
 * encode builds the protobuf body from screen metrics, image quality, forum, page number and the
 * current account. The response messages later read getForumId and getForumName back from this
 * request to key their cache.
 */
package com.baidu.tieba.togetherhiMain.frs;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.lib.util.ScreenUtil;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ImageQualityManager;
import com.baidu.tbadk.util.CommonParamsUtil;

import tbclient.Frshighlist.DataReq;
import tbclient.Frshighlist.FrshighlistReqIdl;

public class RequestFrsThMessage extends NetMessage {
    private String mForumName;
    private long mForumId;
    private int mPn;

    public RequestFrsThMessage(String forumName, long forumId, int pn) {
        super(1001712, 309368);
        this.mForumName = forumName;
        this.mForumId = forumId;
        // A negative page number becomes 1. For example, -3 is sent as 1, while 0 is sent
        // unchanged.
        this.mPn = pn < 0 ? 1 : pn;
    }

    protected Object encode(boolean needSign) {
        DataReq.Builder data = new DataReq.Builder();
        data.scr_w = ScreenUtil.getScreenWidth(TbadkCoreApplication.getInst());
        data.scr_h = ScreenUtil.getScreenHeight(TbadkCoreApplication.getInst());
        data.scr_dip = (double) TbadkCoreApplication.getInst().getApp().getResources().getDisplayMetrics().density;
        // 2 asks for high-quality images and 1 for normal quality, following the global quality
        // setting.
        data.q_type = ImageQualityManager.getInstance().isHighQuality() ? 2 : 1;
        data.need_abstract = 1;
        data.forum_id = this.mForumId;
        data.pn = this.mPn;
        data.forum_name = this.mForumName;
        // The account string is converted to a long, with 0L as the fallback value.
        data.user_id = com.baidu.adp.lib.convert.NumberConvert.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        // Common parameters are added only when a signed request is asked for.
        if (needSign) {
            CommonParamsUtil.addCommonParams(data, true);
        }
        FrshighlistReqIdl.Builder frshighlistReqIdl = new FrshighlistReqIdl.Builder();
        frshighlistReqIdl.data = data.build(false);
        return frshighlistReqIdl.build(false);
    }

    public long getForumId() {
        return this.mForumId;
    }

    public String getForumName() {
        return this.mForumName;
    }
}
