/*
 * Sends the page's network requests and routes each response back to a
 * ThreadPrivacySelectCallback. Construction wires the three response listeners under one shared
 * tag and registers the HTTP task that posts chosen forum ids. loadFirstPage, reloadPage and
 * increasePageNumber steer a page counter; the list arrives in onForumInfoLoaded. setPrivacy saves
 * a choice by one of two request paths, and both end in onSaveResult. onDestory must be called
 * when the page ends, so the listeners are unregistered.
 */
package com.baidu.tieba.setting.threadPrivacy.select.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.setting.im.more.PrivacySettingMessage;
import com.baidu.tieba.setting.threadPrivacy.select.ThreadPrivacySelectCallback;
import com.baidu.tieba.setting.threadPrivacy.select.model.message.GetForumPrivateInfoHttpResponsedMsg;
import com.baidu.tieba.setting.threadPrivacy.select.model.message.GetForumPrivateInfoRequestMsg;
import com.baidu.tieba.setting.threadPrivacy.select.model.message.GetForumPrivateInfoSocketResponsedMsg;
import com.baidu.tieba.setting.threadPrivacy.select.model.message.SetUserPrivateForumHttpResMsg;

import tbclient.GetForumPrivateInfo.DataRes;

public class ForumPrivacyLoader {
	private final ThreadPrivacySelectCallback listener;
	/**
	 * Page number sent as pn. Only loadFirstPage resets it to 1, and only increasePageNumber
	 * raises it.
	 */
	private int mPageNumber = 1;
	/**
	 * Set on every outgoing message and on every listener. onDestory unregisters by this same tag.
	 */
	private final BdUniqueId tag;

	public ForumPrivacyLoader(ThreadPrivacySelectCallback listener, BdUniqueId bdUniqueId) {
		this.listener = listener;
		tag = bdUniqueId;
		// Each listener gets the self-listener flag and the shared tag before it is registered, so
		// all three can be removed together by tag.
		forumPrivateInfoListener.getHttpMessageListener().setSelfListener(true);
		forumPrivateInfoListener.getSocketMessageListener().setSelfListener(true);
		forumPrivateInfoListener.setTag(bdUniqueId);
		privacySettingListener.setSelfListener(true);
		privacySettingListener.setTag(bdUniqueId);
		setPrivateForumListener.setTag(bdUniqueId);
		setPrivateForumListener.setSelfListener(true);
		MessageManager.getInstance().registerListener(forumPrivateInfoListener);
		MessageManager.getInstance().registerListener(setPrivateForumListener);
		MessageManager.getInstance().registerListener(privacySettingListener);

		// The task for id 1003373 is unregistered before it is registered, so each new loader
		// installs its own task for that id. setPrivacy's forum-id path sends messages with that
		// id.
		TbHttpMessageTask pushJumpTask = new TbHttpMessageTask(1003373, TbConfig.SERVER_ADDRESS + "c/c/user/setUserPrivateForum");
		pushJumpTask.setIsNeedTbs(true);
		pushJumpTask.setIsNeedAddCommenParam(true);
		pushJumpTask.setIsUseCurrentBDUSS(true);
		pushJumpTask.setResponsedClass(SetUserPrivateForumHttpResMsg.class);
		MessageManager.getInstance().unRegisterTask(1003373);
		MessageManager.getInstance().registerTask(pushJumpTask);
	}

	public void loadFirstPage() {
		mPageNumber = 1;
		requestForumPage(mPageNumber);
	}

	/**
	 * Types 3 and 1 go out as a PrivacySettingMessage carrying only the type, and forumIds is
	 * ignored. Any other type posts forumIds to the setUserPrivateForum task. Both paths report
	 * back through onSaveResult.
	 */
	public void setPrivacy(int type, String forumIds) {
		if (type == 3 || type == 1) {
			PrivacySettingMessage httpMessage = new PrivacySettingMessage("post", type);
			httpMessage.setTag(tag);
			MessageManager.getInstance().sendMessage(httpMessage);
		} else {
			HttpMessage pushJumpMessage = new HttpMessage(1003373);
			pushJumpMessage.addParam("forum_ids", forumIds);
			pushJumpMessage.setTag(tag);
			MessageManager.getInstance().sendMessage(pushJumpMessage);
		}
	}

	/**
	 * Re-sends the current page. For example, after loadFirstPage, one increasePageNumber followed
	 * by reloadPage requests pn = 2.
	 */
	public void reloadPage() {
		requestForumPage(mPageNumber);
	}

	/**
	 * removeMessage is called with the same tag that setPrivacy puts on its messages, before the
	 * new page request is sent under that tag.
	 */
	private void requestForumPage(int pn) {
		MessageManager.getInstance().removeMessage(tag);
		GetForumPrivateInfoRequestMsg requestMsg = new GetForumPrivateInfoRequestMsg();
		requestMsg.pn = pn;
		requestMsg.setTag(tag);
		MessageManager.getInstance().sendMessage(requestMsg);
	}

	public void increasePageNumber(){
		mPageNumber++;
	}

	/**
	 * 接收 {@code GetForumPrivateInfo} 返回的吧隐私信息
	 */
	private NetMessageListener forumPrivateInfoListener = new NetMessageListener(1003372, 309517) {
		// Keeps the last decoded response body. It is overwritten by each HTTP or socket answer.
		public DataRes result;

		// The answer comes as either the HTTP or the socket response class. Both pass the error
		// code, error text and DataRes to onForumInfoLoaded, and any other response class is
		// dropped.
		public void onMessage(ResponsedMessage<?> responsedMessage) {
			if (responsedMessage instanceof GetForumPrivateInfoHttpResponsedMsg) {
				GetForumPrivateInfoHttpResponsedMsg message = (GetForumPrivateInfoHttpResponsedMsg) responsedMessage;
				result = message.result;
				listener.onForumInfoLoaded(message.getError(), message.getErrorString(), result);
			}
			else if (responsedMessage instanceof GetForumPrivateInfoSocketResponsedMsg) {
				GetForumPrivateInfoSocketResponsedMsg message = (GetForumPrivateInfoSocketResponsedMsg) responsedMessage;
				result = message.result;
				listener.onForumInfoLoaded(message.getError(), message.getErrorString(), result);
			}
		}
	};

	public void onDestory(){
		MessageManager.getInstance().unRegisterListener(tag);
	}

	private HttpMessageListener setPrivateForumListener = new HttpMessageListener(1003373) {

		@Override
		public void onMessage(HttpResponsedMessage msg) {
			if(msg != null){
				// Passes -1 as the type, so the callback can tell a forum-id save from a type-only
				// save.
				listener.onSaveResult(msg.getError() == 0, msg.getErrorString(), -1);
			}
		}
	};

	private HttpMessageListener privacySettingListener = new HttpMessageListener(1001506, true) {
		@Override
		public void onMessage(HttpResponsedMessage msg) {
			// Skips responses whose original request was not a PrivacySettingMessage, because the
			// type is read from that request.
			if(msg == null || !(msg.getOrginalMessage() instanceof PrivacySettingMessage)){
				return;
			}
			int type = ((PrivacySettingMessage) msg.getOrginalMessage()).getType();
			// Reports the requested type (1 or 3) with success, defined as error code 0.
			listener.onSaveResult(msg.getError() == 0, msg.getErrorString(), type);
		}
	};
}
