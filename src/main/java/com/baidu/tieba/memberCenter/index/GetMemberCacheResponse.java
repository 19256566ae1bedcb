/*
 * Custom response message with a fixed command id that carries member-center data loaded from
 * cache from the code that sets it to the listener that reads it.
 */
package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.memberCenter.index.data.MemberCenterData;

/**
 * 接收缓存数据业务事件
 */
public class GetMemberCacheResponse extends CustomResponsedMessage<Object> {

	private MemberCenterData mMembercenter;

	public GetMemberCacheResponse() {
	    super(2016460);
    }

    public void setMemberCenterData(MemberCenterData mMembercenter) {
        this.mMembercenter = mMembercenter;
    }

	public MemberCenterData getMembercenterData() {
		return mMembercenter;
	}
}
