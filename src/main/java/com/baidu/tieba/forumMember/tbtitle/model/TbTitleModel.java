/*
 * Fetches forum level info for a forum id, either from the server or from a local cache, and
 * passes each result to a single ResultCallback. The constructor registers both listeners on the
 * given activity, so replies can only be delivered once the model exists. loadLevelInfo and
 * loadLevelInfoFromCache only send request messages. The answers arrive later through the
 * listeners, which tell the callback whether the data came from the network.
 */
package com.baidu.tieba.forumMember.tbtitle.model;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.forumMember.tbtitle.model.cache.GetLevelInfoReadCacheResponsedMessage;
import com.baidu.tieba.forumMember.tbtitle.model.req.GetLevelInfoReadCacheRequestMessage;
import com.baidu.tieba.forumMember.tbtitle.model.req.GetLevelInfoRequestMessage;
import com.baidu.tieba.forumMember.tbtitle.model.res.GetLevelInfoHttpResponsedMessage;
import com.baidu.tieba.forumMember.tbtitle.model.res.GetLevelInfoSocketResponsedMessage;

import tbclient.GetLevelInfo.DataRes;

public class TbTitleModel<T> {
	public interface ResultCallback {
		/**
		 * Receives the decoded data together with the reply's error code and error text;
		 * isHttpRequest is false for cache reads and true for both HTTP and socket replies.
		 */
		void onResult(DataRes dataRes, boolean isHttpRequest, int code, String msg);
	}

	private BaseActivity<T> baseActivity;
	private ResultCallback callback;

	public TbTitleModel(ResultCallback callback, BaseActivity<T> context) {
		this.callback = callback;
		this.baseActivity = context;
		this.registerListeners();
	}

	public void loadLevelInfo(int forumId) {
		GetLevelInfoRequestMessage request = new GetLevelInfoRequestMessage();
		request.setForumId(forumId);
		// Sending through the activity lets the registered httpListener pick up whichever
		// transport's reply comes back.
		this.baseActivity.sendMessage(request);
	}

	public void loadLevelInfoFromCache(int forumId) {
		GetLevelInfoReadCacheRequestMessage request = new GetLevelInfoReadCacheRequestMessage();
		// The cache key is the forum id as decimal text, so forum 52 reads key "52".
		request.setCacheKey(forumId + "");
		this.baseActivity.sendMessage(request);
	}

	/**
	 * This is a field initializer, so it already exists when the constructor body calls
	 * registerListeners.
	 */
	private CustomMessageListener cacheListener = new CustomMessageListener(2003007) {
		@Override
		public void onMessage(CustomResponsedMessage<?> responsemessage) {
			if (responsemessage != null && responsemessage instanceof GetLevelInfoReadCacheResponsedMessage) {
				GetLevelInfoReadCacheResponsedMessage cacheReadResponseMessage =
						(GetLevelInfoReadCacheResponsedMessage) responsemessage;
				callback.onResult(cacheReadResponseMessage.getResult(), false, cacheReadResponseMessage.getError(),
						cacheReadResponseMessage.getErrorString());
			}
		}
	};

	/**
	 * One listener covers both transports, and each reply type maps onto the same callback with
	 * isHttpRequest true; a reply of any other type is ignored.
	 */
	private NetMessageListener httpListener = new NetMessageListener(1001710, 301005) {
		@Override
		public void onMessage(ResponsedMessage<?> responsemessage) {
			if (responsemessage instanceof GetLevelInfoHttpResponsedMessage) {
				GetLevelInfoHttpResponsedMessage httpResponseMessage = (GetLevelInfoHttpResponsedMessage)
						responsemessage;
				callback.onResult(httpResponseMessage.getResult(), true, httpResponseMessage.getError(),
						httpResponseMessage.getErrorString());
			} else if (responsemessage instanceof GetLevelInfoSocketResponsedMessage) {
				GetLevelInfoSocketResponsedMessage socketResponseMessage = (GetLevelInfoSocketResponsedMessage)
						responsemessage;
				// The socket reply exposes its data through getmResult rather than getResult.
				callback.onResult(socketResponseMessage.getmResult(), true, socketResponseMessage.getError(),
						socketResponseMessage.getErrorString());
			}
		}
	};

	/**
	 * Both listeners are attached to the same activity that sends the requests.
	 */
	private void registerListeners() {
		this.baseActivity.registerListener((MessageListener) cacheListener);
		this.baseActivity.registerListener(httpListener);
	}
}
