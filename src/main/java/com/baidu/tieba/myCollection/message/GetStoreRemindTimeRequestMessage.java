/*
 * Builds the request for the stored remind time. Its DataReq has no fields of its own, so over the
 * socket it carries only the common parameters, and otherwise it is sent empty inside the
 * GetStoreRemindTimeReqIdl wrapper.
 */
package com.baidu.tieba.myCollection.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetStoreRemindTime.DataReq;
import tbclient.GetStoreRemindTime.GetStoreRemindTimeReqIdl;

public class GetStoreRemindTimeRequestMessage extends NetMessage {
    public GetStoreRemindTimeRequestMessage() {
        super(1003067, 309117);
    }

    protected Object encode(boolean isWebsocket) {
        DataReq.Builder request = new DataReq.Builder();
        // The common parameters are the request's only content, and they are added only for the
        // socket route.
        if (isWebsocket) {
            CommonParamsHelper.fillCommonParams(request, true);
        }
        GetStoreRemindTimeReqIdl.Builder wrapper_request = new GetStoreRemindTimeReqIdl.Builder();
        wrapper_request.data = request.build(false);
        return wrapper_request.build(false);
    }
}
