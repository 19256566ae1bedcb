/*
 * Carries a mask or unmask request over the socket. The caller sets the flag, the kind and the id
 * list, then encode() packs them into the protobuf request sent under command 104102.
 */
package com.baidu.tbadk.core.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.UpdateMaskInfo.DataReq;
import protobuf.UpdateMaskInfo.UpdateMaskInfoReqIdl;

/**
 * Masks (1) or unmasks (0) the listed ids of a kind for the signed-in user (104102): kind 12 is
 * an official bar's messages.
 */
public class RequestUpdateMaskInfoMessage extends TbSocketMessage {
    private int isMask;
    private int maskType;
    /**
     * Sent exactly as set; there is no getter, and null is passed on unchanged.
     */
    private String list;

    public RequestUpdateMaskInfoMessage() {
        super(104102);
    }

    public int getIsMask() {
        return this.isMask;
    }

    public void setIsMask(int isMask) {
        this.isMask = isMask;
    }

    public int getMaskType() {
        return this.maskType;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public void setList(String list) {
        this.list = list;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.isMask = this.isMask;
        data.maskType = this.maskType;
        data.list = this.list;
        UpdateMaskInfoReqIdl.Builder builder = new UpdateMaskInfoReqIdl.Builder();
        // The inner data is built first because the outer request holds the built object, not its
        // builder.
        builder.data = data.build(false);
        return builder.build(false);
    }
}
