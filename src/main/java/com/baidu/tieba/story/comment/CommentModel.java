/*
 * Loads pages of comments for one thread and keeps them merged in a single StoryCommentData.
 * initWithIntent supplies the thread and forum ids. loadWithType or reload then goes through
 * LoadData, which cancels any pending request before requestData builds a StoryPageRequestMessage
 * and hands it to MessageManager with both a socket and an HTTP task. Replies reach
 * responseListener, which keeps only those tagged with this model's unique id and routes them
 * through handleSocketResponse or handleHttpResponse to onDataLoaded. onDataLoaded prepares post
 * content, then applyResult merges the posts into pbData and reports to the DataCallback. The
 * isLoading flag and the minPage/maxPage window are shared across these calls.
 */
package com.baidu.tieba.story.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.adp.lib.convert.ConvertUtils;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ImageQualityHelper;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.editortools.pb.DataModel;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.recapp.RecAppManager;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;
import java.util.List;

/**
 * As a DataModel it also supplies createWriteData and getPostId for the shared editor tools.
 */
public class CommentModel extends DataModel {
	/**
	 * Load types: 1 appends another page, 3 replaces the list, and 5 is only checked in
	 * applyResult for an empty result.
	 */
	public static final int UPDATE_TYPE_MORE = 1;
	public static final int UPDATE_TYPE_UPDATE = 3;
	public static final int UPDATE_TYPE_REDIRECTPAGE = 5;
	public String mStType = null;
	protected String threadId = null;
	/**
	 * Set while building a load-more request from the tail of the post list and sent as pid; it
	 * keeps its old value when the list is empty.
	 */
	private String lastPostId = null;
	private String mForumId = null;
	private boolean hasMore = false;
	/**
	 * isFirstPage decides which way a load-more moves; savedIsFirstPage holds its value from the
	 * last successful result and is put back on failure.
	 */
	private boolean savedIsFirstPage = true;
	private boolean isFirstPage = true;
	private int pageState = 1;
	private int pageFrom;
	private String recommendThreadId;
	/**
	 * Window of page numbers currently held, widened by updatePageRange; totalPage comes from the
	 * server and is floored at 1.
	 */
	private int maxPage = 1;
	private int minPage = 1;
	private int totalPage = 1;
	private boolean isAd = false;
	private boolean isFromMark = false;
	/**
	 * opType, opUrl, opStatValue and opMessageId are sent only when opType is non-null.
	 */
	private long opMessageId = 0L;
	private boolean isLoadFinished = false;
	protected StoryCommentData pbData = null;
	/**
	 * Stops a second request while one is in flight; cleared on cancel, on a missing thread id and
	 * when a reply arrives.
	 */
	private boolean isLoading = false;
	private String mLocate = null;
	protected Context mContext = null;
	private DataCallback listener = null;
	private String opType = null;
	private String opUrl = null;
	private String opStatValue = null;
	private String postID = null;
	private SocketMessageTask socketTask;
	private TbHttpMessageTask httpTask;
	/**
	 * Load type used by LoadData, defaulting to a refresh.
	 */
	private int mType = UPDATE_TYPE_UPDATE;
	public int totalCount;
	// Largest span of pages kept at once (30 posts per page)
	private static final int maxPostCount = com.baidu.tbadk.data.PostConfig.getMaxPostCount() / 30;
	private BaseActivity activity;

	/**
	 * responseListener is a field initializer, so it already exists when the constructor body
	 * registers it; pbData is created here, so getPbData is non-null from then on.
	 */
	public CommentModel(BaseActivity<?> activity) {
		super(activity.getPageContext());
		initTasks();
		registerListener(responseListener);
		this.pbData = new StoryCommentData();
		this.mContext = activity.getPageContext().getPageActivity();
		this.activity = activity;
	}

	/**
	 * Both tasks are passed with every request: the socket task uses command 302001 without
	 * compression and with ack, and the HTTP task uses command 1001801 at a URL built from
	 * "c/f/pb/page" with login, tbs, common params and the current BDUSS all switched off.
	 */
	private void initTasks() {
		socketTask = new SocketMessageTask(302001);
		socketTask.setResponsedClass(StoryPageSocketResponseMessage.class);
		socketTask.setNeedCompress(false);
		socketTask.setNeedAck(true);
		String cmdName = com.baidu.tieba.tbadkCore.url.UrlHelper.buildUrl("c/f/pb/page",
				302001);

		httpTask = new TbHttpMessageTask(1001801,
				cmdName);
		httpTask.setIsNeedLogin(false);
		httpTask.setIsNeedTbs(false);
		httpTask.setIsNeedAddCommenParam(false);
		httpTask.setIsUseCurrentBDUSS(false);
		httpTask.setResponsedClass(StoryPageHttptResponseMessage.class);
	}

	/**
	 * Must run before any load, because LoadData and requestData return false without a thread id;
	 * page_from defaults to 0.
	 */
	public void initWithIntent(Intent intent) {
		this.threadId = intent.getStringExtra("thread_id");
		this.mForumId = intent.getStringExtra("forum_id");
		this.pageFrom = intent.getIntExtra("page_from", 0);
	}

	public int getPageFrom() {
		return this.pageFrom;
	}

	public String getRecommendThreadId() {
		return this.recommendThreadId;
	}

	public String getForumId() {
		return this.mForumId;
	}

	public String getThreadId() {
		return this.threadId;
	}

	/**
	 * Slides the window to include currentPage while keeping it at most maxPostCount pages wide.
	 * With a width of 10, min 1 and max 10, page 11 gives max 11 and min 2; page 1 after that
	 * gives min 1 and max 10. Pages already inside the window change nothing.
	 */
	public void updatePageRange(int currentPage) {
		if (this.maxPage < currentPage) {
			maxPage = currentPage;
			if (this.maxPage - this.minPage >= maxPostCount)
				this.minPage = (this.maxPage - maxPostCount + 1);
		}
		if (this.minPage > currentPage) {
			minPage = currentPage;
			if (this.maxPage - this.minPage >= maxPostCount)
				this.maxPage = (this.minPage + maxPostCount - 1);
		}
	}

	public StoryCommentData getPbData() {
		return this.pbData;
	}

	/**
	 * Removes only the first post whose id matches; the loop stops right after removal, so the
	 * shifted indexes never matter. An empty id does nothing.
	 */
	public void removePost(String postId) {
		if ((TextUtils.isEmpty(postId)) || (this.pbData == null))
			return;
		ArrayList<PostData> mPostList = this.pbData.getPostList();
		int count = mPostList.size();
		for (int i = 0; i < count; i++)
			if (postId.equals(mPostList.get(i).getId())) {
				mPostList.remove(i);
				break;
			}
	}

	/**
	 * Returns false without a thread id; otherwise it clears any pending request first, so the
	 * isLoading guard in requestData does not refuse the new one.
	 */
	protected boolean LoadData() {
		boolean result = false;
		if (StringUtils.isNull(this.threadId))
			return result;
		cancelLoadData();
		result = requestData(this.mType);
		return result;
	}

	/**
	 * Cancels this model's outstanding messages and resets isLoading; it always returns true.
	 */
	public boolean cancelLoadData() {
		cancelMessage();
		this.isLoading = false;
		return true;
	}

	public boolean loadWithType(int type) {
		this.mType = type;
		return LoadData();
	}

	/**
	 * Returns false when a request is already loading. Once past that guard it returns true, even
	 * when building the message throws, because the exception is only logged.
	 */
	public boolean requestData(int loadType) {
		if (!isLoading) {
			isLoading = true;

			// Trimming runs before the pid is chosen, so the pid comes from the list as it will be
			// after trimming.
			trimPostList(loadType);

			StoryPageRequestMessage pbRequestMessage = new StoryPageRequestMessage();
			pbRequestMessage.setUpdateType(loadType);
			pbRequestMessage
					.setLastids(com.baidu.tbadk.distribute.DistributeHelper.lastIds);
			try {
				if ((this.threadId == null) || (this.threadId.length() == 0)) {
					this.isLoading = false;
					return false;
				}
				// A non-numeric thread id is sent as 0.
				pbRequestMessage.set_kz(ConvertUtils.toLong(this.threadId, 0L));
				// 30 posts per page, the same page size trimPostList reserves room for.
				pbRequestMessage.set_rn(30);
				int scr_w = DisplayUtils
						.getScreenWidth(TbadkCoreApplication.getInst().getApp());
				int scr_h = DisplayUtils
						.getScreenHeight(TbadkCoreApplication.getInst().getApp());
				float dip = TbadkCoreApplication.getInst().getApp()
						.getResources().getDisplayMetrics().density;

				// Image quality type is 2 for high quality and 1 otherwise.
				int q_type = ImageQualityHelper.getInstance()
						.isHighQuality() ? 2 : 1;
				pbRequestMessage.set_scr_w(scr_w);
				pbRequestMessage.set_scr_h(scr_h);
				pbRequestMessage.set_scr_dip(dip);
				pbRequestMessage.set_q_type(q_type);
				pbRequestMessage.set_r(0);
				if (this.mStType != null)
					pbRequestMessage.set_st_type(this.mStType);
				if (this.mLocate != null) {
					pbRequestMessage.setLocate(this.mLocate);
				}
				pbRequestMessage.set_banner(0);
				if (this.opType != null) {
					pbRequestMessage.setOpType(this.opType);
					pbRequestMessage.setOpUrl(this.opUrl);
					// A non-numeric stat value is sent as 0.
					pbRequestMessage.setOpStat(ConvertUtils.toInt(this.opStatValue, 0));
					pbRequestMessage.setOpMessageID(this.opMessageId);
				}
				pbRequestMessage.set_thread_type(0);
				ArrayList<PostData> mPostList = this.pbData.getPostList();
				switch (loadType) {
				// Unless the thread was opened from a bookmark, a later page moves backwards to
				// minPage - 1 (only while that is above 0), while the first page moves forwards to
				// maxPage + 1. For example, maxPage 3 of 5 asks for page 4, and maxPage 5 of 5
				// sets no page number.
				case UPDATE_TYPE_MORE:
					pbRequestMessage.set_back(0);
					if (!isFromMark) {
						if (!isFirstPage) {
							if (minPage - 1 > 0)
								pbRequestMessage.set_pn(minPage - 1);
						} else if (maxPage < totalPage) {
							pbRequestMessage.set_pn(maxPage + 1);
						}
					}

					pbRequestMessage.set_banner(0);
					if ((mPostList != null) && (mPostList.size() > 0)) {
						// Walk back from the end to the last real post with an id
						int postCount = mPostList.size();
						int i = 1;
						// Skips null entries, ad posts and posts without an id; for [p1, p2, ad]
						// the loop stops at p2 and uses its id.
						while (postCount - i >= 0) {
							PostData Post = (PostData) mPostList
									.get(postCount - i);
							if (Post == null) {
								i++;
							} else {
								this.lastPostId = Post.getId();
								if ((!StringUtils.isNull(this.lastPostId))
										&& (!Post.isAdPost))
									break;
								i++;
							}
						}
					}
					// Without any usable id, only a request that is not on the first page is
					// flagged with last = 1.
					if ((this.lastPostId != null)
							&& (this.lastPostId.length() > 0)) {
						pbRequestMessage.set_pid(ConvertUtils.toLong(
								this.lastPostId, 0L));

					} else {
						if (isFirstPage == false)
							pbRequestMessage.set_last(1);
					}
					fillLoadCount(pbRequestMessage);
					break;
				// A refresh pins page 1 only on the first page; a bookmark-opened thread overrides
				// st_type with "store_thread".
				case UPDATE_TYPE_UPDATE:
					pbRequestMessage.set_back(0);
					if ((this.isFirstPage == true)) {
						pbRequestMessage.set_pn(1);
					}
					if (this.isFromMark)
						pbRequestMessage.set_st_type("store_thread");
					fillRefreshCount(pbRequestMessage);
				}

				pbRequestMessage.setContext(this.mContext);
				pbRequestMessage.setForumId(this.mForumId);
				// The tag is what lets responseListener tell this model's replies apart from
				// others on the same commands.
				pbRequestMessage.setTag(getUniqueId());
				MessageManager.getInstance().sendMessage(pbRequestMessage,
						this.socketTask, this.httpTask);
			} catch (Exception localException) {
				BdLog.e(localException.getMessage());
			}
			return true;
		}
		return false;
	}

	/**
	 * Used only with a recommend thread id and an available recorder. A refresh sends the stored
	 * refresh count plus one and the load count unchanged; stored counts of 2 loads and 4
	 * refreshes send refresh 5 and load 2.
	 */
	private void fillRefreshCount(StoryPageRequestMessage pbRequestMessage) {
		if ((!TextUtils.isEmpty(getRecommendThreadId()))
				&& (RecAppManager.getInstance().getCountRecorder() != null)) {
			pbRequestMessage
					.setRefreshCount(RecAppManager.getInstance()
							.getCountRecorder()
							.getRefreshCount(getRecommendThreadId(), true) + 1);

			pbRequestMessage
					.setLoadCount(RecAppManager.getInstance()
							.getCountRecorder()
							.getLoadCount(getRecommendThreadId(), true));
		}
	}

	/**
	 * The mirror of fillRefreshCount: with the same 2 loads and 4 refreshes, a load-more sends
	 * load 3 and refresh 4.
	 */
	private void fillLoadCount(StoryPageRequestMessage pbRequestMessage) {
		if ((!TextUtils.isEmpty(getRecommendThreadId()))
				&& (RecAppManager.getInstance().getCountRecorder() != null)) {
			pbRequestMessage
					.setLoadCount(RecAppManager.getInstance()
							.getCountRecorder()
							.getLoadCount(getRecommendThreadId(), true) + 1);

			pbRequestMessage
					.setRefreshCount(RecAppManager.getInstance()
							.getCountRecorder()
							.getRefreshCount(getRecommendThreadId(), true));
		}
	}

	/**
	 * Acts only on a load-more.
	 */
	protected void trimPostList(int type) {
		ArrayList<PostData> mPostList = this.pbData.getPostList();
		if (type != UPDATE_TYPE_MORE)
			return;
		boolean isNeedClear = false;
		// Drop the oldest posts so the next page still fits under the limit
		while (mPostList.size() + 30 > com.baidu.tbadk.data.PostConfig.getMaxPostCount()) {
			// With a limit of 300 and 290 posts held, the 20 oldest are removed, leaving 270 plus
			// room for 30.
			isNeedClear = true;
			mPostList.remove(0);
		}
		if (isNeedClear == true) {

			// Once the oldest posts are gone there is a previous page to reload, and the callback
			// is told the range changed.
			this.pbData.getPageInfo().setHasPrevPage(1);
			if (this.listener != null)
				this.listener.onPageRangeChanged(this.pbData);
		}
	}

	/**
	 * An error discards the data. isLoading is cleared before the callback runs, so the callback
	 * may start another load. applyResult always gets needUpData false from here.
	 */
	public void onDataLoaded(StoryCommentData pbData, int loadType,
							 boolean hasError, int errCode, String errString, boolean isHttp,
							 int loadSize, long netTime, long pickTime) {
		if (hasError) {
			pbData = (null);
		}
		this.isLoading = false;
		if (pbData != null) {
			bindPosts(pbData);
		}
		applyResult(pbData, loadType, hasError, errCode, errString, isHttp,
				loadSize, netTime, pickTime, false);
	}

	/**
	 * Socket replies report their cost as pick time with net time 0; the HTTP handler below does
	 * the reverse.
	 */
	public void handleSocketResponse(
			StoryPageSocketResponseMessage pbResponseMessage) {
		int loadsize = pbResponseMessage.getDownSize();
		long picktime = pbResponseMessage.getCostTime();
		onDataLoaded(pbResponseMessage.getPbData(),
				pbResponseMessage.getUpdateType(),
				pbResponseMessage.hasError(), pbResponseMessage.getError(),
				pbResponseMessage.getErrorString(), false, loadsize, 0L,
				picktime);
	}

	public void handleHttpResponse(
			StoryPageHttptResponseMessage pbHttpResponseMessage) {
		int loadsize = pbHttpResponseMessage.getDownSize();
		long nettime = pbHttpResponseMessage.getCostTime();
		onDataLoaded(pbHttpResponseMessage.getPbData(),
				pbHttpResponseMessage.getUpdateType(),
				pbHttpResponseMessage.hasError(),
				pbHttpResponseMessage.getError(),
				pbHttpResponseMessage.getErrorString(), true, loadsize, nettime,
				0L);
	}

	protected void bindPosts(StoryCommentData pbData) {
		if (pbData == null)
			return;
		bindAllPosts(pbData);
	}

	/**
	 * threadAuthorId is "" rather than null once pbData exists, so the equals call is safe; a post
	 * with no author is never marked as the author.
	 */
	protected void bindAllPosts(StoryCommentData pbData) {
		if ((pbData == null) || (ListUtils.isEmpty(pbData.getPostList()))) {
			return;
		}
		String threadAuthorId = getThreadAuthorId(pbData);
		for (int i = 0; i < pbData.getPostList().size(); i++) {
			PostData post = (PostData) pbData.getPostList().get(i);

			boolean isPostAuthor = false;
			if (post.getAuthor() != null) {
				isPostAuthor = threadAuthorId
						.equals(post.getAuthor().getUserId());
			}

			post.prepareContent(this.activity.getPageContext(), isPostAuthor);
		}
	}

	protected void bindLatest(StoryCommentData isLatest) {
		if (isLatest == null)
			return;
		bindLatestPost(isLatest);
	}

	/**
	 * Prepares only the last post in the list, using the same author test as bindAllPosts.
	 */
	protected void bindLatestPost(StoryCommentData isLatest) {
		if ((isLatest == null) || (ListUtils.isEmpty(isLatest.getPostList()))) {
			return;
		}
		String threadAuthorId = getThreadAuthorId(isLatest);

		PostData post = (PostData) isLatest.getPostList().get(
				isLatest.getPostList().size() - 1);

		boolean isPostAuthor = false;
		if (post.getAuthor() != null) {
			isPostAuthor = threadAuthorId
					.equals(post.getAuthor().getUserId());
		}

		post.prepareContent(this.activity.getPageContext(), isPostAuthor);
	}

	/**
	 * Returns null only for a null pbData; otherwise it returns "" when the thread or its author
	 * is missing.
	 */
	protected String getThreadAuthorId(StoryCommentData pbData) {
		String threadAuthorId = null;
		if (pbData != null) {
			if ((pbData.getThreadData() != null)
					&& (pbData.getThreadData().getAuthor() != null)) {
				threadAuthorId = pbData.getThreadData().getAuthor().getUserId();
			}
			if (threadAuthorId == null) {
				threadAuthorId = "";
			}
		}

		return threadAuthorId;
	}

	/**
	 * Fails on null data, or on an empty post list for type 5 while pageState is 1. A failure puts
	 * isFirstPage back and reports null data, but only when a callback is set. Any other success
	 * saves isFirstPage, updates the page window and merges posts by type; type 5 leaves the list
	 * unchanged.
	 */
	protected void applyResult(StoryCommentData pbData, int loadType,
							   boolean hasError, int errCode, String errString, boolean isHttp,
							   int loadSize, long netTime, long pickTime, boolean needUpData) {
		if ((pbData == null)
				|| ((this.pageState == 1)
						&& (loadType == 5) && (pbData.getPostList() != null) && (pbData
						.getPostList().size() < 1))) {
			if (this.listener != null) {
				this.isFirstPage = this.savedIsFirstPage;
				this.listener.onResult(false, errCode, loadType, 0, null, errString, 1);
			}
			return;
		}

		savedIsFirstPage = this.isFirstPage;

		isLoadFinished = false;

		if (pbData.getPageInfo() != null) {
			updatePageRange(pbData.getPageInfo().getCurrentPage());
			this.totalPage = pbData.getPageInfo().getTotalPage();
		}
		this.totalPage = (this.totalPage < 1 ? 1 : this.totalPage);

		ArrayList<PostData> tempList = this.pbData.getPostList();
		switch (loadType) {
		// A refresh replaces the posts already held.
		case UPDATE_TYPE_UPDATE:
			tempList.clear();
			tempList.addAll(pbData.getPostList());
			break;
		case UPDATE_TYPE_MORE:
			this.pbData.updatePageInfo(pbData.getPageInfo(), 1);
			// mergePostList avoids adding the boundary post twice before the ads are filtered out.
			mergePostList(pbData, tempList);

			// Remove ad posts from the merged list, at most 30 of them
			List<PostData> sticky = new ArrayList<>();
			if (!ListUtils.isEmpty(tempList)) {
				int tempPostSize = tempList.size();
				for (int i = 0; i < tempPostSize; i++) {
					if ((tempList.get(i) != null) && (((PostData) tempList.get(i)).isAdPost)) {
						sticky.add(tempList.get(i));
					}
				}
				if (!ListUtils.isEmpty(sticky)) {
					// With 35 ad posts, only the first 30 are removed and 5 stay in the list.
					if (sticky.size() < 30) {
						tempList.removeAll(sticky);
					} else {
						for (int i = 0; i < 30; i++) {
							tempList.remove(sticky.get(i));
						}
					}
				}
			}
		}

		if ((this.pbData != null)
				&& (this.pbData.getThreadData() != null)) {
			// First-page items are replaced only by a page-1 result that has some; the reply count
			// is copied on every success.
			if ((pbData.getPageInfo() != null)
					&& (pbData.getPageInfo().getCurrentPage() == 1)
					&& (pbData.getThreadData() != null)
					&& (pbData.getThreadData().getFirstPageItems() != null)
					&& (pbData.getThreadData().getFirstPageItems().size() > 0)) {
				this.pbData.getThreadData().setFirstPageItems(
						pbData.getThreadData().getFirstPageItems());
			}

			this.pbData.getThreadData().setReplyNum(pbData.getThreadData().getReplyNum());
		}
		// Copies only the user's background image URL and its end time.
		if ((this.pbData != null) && (this.pbData.getUserData() != null) && pbData.getUserData() != null) {
			this.pbData.getUserData().setBimg_end_time(pbData.getUserData().getBimg_end_time());
			this.pbData.getUserData().setBimg_url(pbData.getUserData().getBimg_url());
		}

		this.pbData.setPostList(tempList);
		if (pbData.getThreadData() != null) {
			this.pbData.getThreadData().setAuthor(
					pbData.getThreadData().getAuthor());
			this.totalCount = pbData.getThreadData().getReplyNum();
		}

		this.pbData.setForumData(pbData.getForumData());
		// The has-next-page flag always follows the latest result, even after a load-more.
		this.pbData.getPageInfo()
				.setHasNextPage((pbData.hasNextPage() ? 1 : 0));
		// The error code and string come from the inherited model state, not from this reply.
		if (this.listener != null)
			this.listener.onResult(true, getErrorCode(), loadType, 0, this.pbData,
					this.mErrorString, 1);
	}

	/**
	 * Drops the first incoming post when its id equals the last local post id. This edits the
	 * response's own list before appending it, so one post repeated across a page boundary appears
	 * once.
	 */
	protected void mergePostList(StoryCommentData pbData,
								 ArrayList<PostData> localPostList) {
		if ((localPostList == null) || (pbData.getPostList() == null)) {
			return;
		}
		PostData firstPost = (PostData) ListUtils.getItem(
				pbData.getPostList(), 0);
		if (firstPost != null) {
			String lastPostId = getLastPostId(localPostList);
			if ((lastPostId != null) && (lastPostId.equals(firstPost.getId()))) {
				pbData.getPostList().remove(firstPost);
			}
		}
		localPostList.addAll(pbData.getPostList());
	}

	/**
	 * Returns the id of the last non-null post with a non-empty id, or null. Unlike the walk in
	 * requestData, ad posts count here.
	 */
	private String getLastPostId(ArrayList<PostData> postList) {
		int size = ListUtils.getCount(postList);

		if (size > 0) {
			for (int i = size - 1; i >= 0; i--) {
				PostData tmpPost = (PostData) ListUtils.getItem(
						postList, i);
				if ((tmpPost != null) && (!StringUtils.isNull(tmpPost.getId()))) {
					return tmpPost.getId();
				}
			}
		}
		return null;
	}

	@Override
	public WriteData createWriteData(String type) {
		WriteData writeData = null;
		if ((this.pbData != null) && (this.pbData.getThreadData() != null)
				&& (this.pbData.getForumData() != null)) {
			writeData = new WriteData();
			if (this.pbData.getThreadData().isWithoutForum()) {
				writeData.setForumId("0");

				writeData.setForumName("");
			} else {
				writeData.setForumId(this.pbData.getForumData().getId());

				writeData.setForumName(this.pbData.getForumData()
						.getName());
			}
			writeData.setThreadId(this.threadId);
			writeData.setIsAd(this.isAd);
			writeData.setType(1);
		}

		return writeData;
	}

	public void setDataCallback(DataCallback call) {
		this.listener = call;
	}

	@Override
	public String getPostId() {
		return this.postID;
	}

	public boolean reload() {
		return loadWithType(UPDATE_TYPE_UPDATE);

	}

	/**
	 * Listens on both the HTTP and socket commands used by the two tasks.
	 */
	private com.baidu.adp.framework.listener.NetMessageListener responseListener = new com.baidu.adp.framework.listener.NetMessageListener(
			1001801, 302001) {
		public void onMessage(ResponsedMessage<?> responsedMessage) {
			if (!(responsedMessage instanceof StoryPageSocketResponseMessage)
					&& !(responsedMessage instanceof StoryPageHttptResponseMessage)) {
				return;
			}
			// Compares against this model's unique id, so replies to other models' requests are
			// ignored.
			if (responsedMessage.getOrginalMessage().getTag() != CommentModel.this
					.getUniqueId()) {
				return;
			}
			// Shows a toast for errors other than code 4, only when the network is available and
			// the thread id is not "0". The reply is still passed on, and onDataLoaded discards
			// its data.
			if((responsedMessage.hasError() && responsedMessage.getError() != 4) && (NetworkUtils.isNetworkAvailable())&& ("0".equals(getThreadId())!=true)){
	      				activity.showToast(responsedMessage.getErrorString());
	      		}
			if (responsedMessage instanceof StoryPageSocketResponseMessage) {
				StoryPageSocketResponseMessage data = (StoryPageSocketResponseMessage) responsedMessage;
				CommentModel.this.handleSocketResponse(data);
			}
			if ((responsedMessage instanceof StoryPageHttptResponseMessage)) {
				StoryPageHttptResponseMessage data2 = (StoryPageHttptResponseMessage) responsedMessage;
				CommentModel.this.handleHttpResponse(data2);
			}
		}
	};

	/**
	 * onResult reports each load outcome, always with extraType 0 and source 1 here;
	 * onPageRangeChanged fires after trimPostList drops old posts.
	 */
	public static abstract interface DataCallback {
		public abstract void onResult(boolean isSuccess, int errorCode,
									  int updateType, int extraType, StoryCommentData data,
									  String errorString, int source);

		public abstract void onPageRangeChanged(StoryCommentData data);
	}

}
