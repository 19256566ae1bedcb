/*
 * Loads story data for a list of users and hands it to one StoryDataListener. requestStory builds
 * a tagged request and sends it. The shared StoryPageNetListener receives the socket or HTTP
 * reply, drops any reply whose request tag differs from currentTag, and passes the decoded DataRes
 * to notifyResult, which turns it into a MetaData user and UserStoryData items. mIsLoading allows
 * one request in flight: it is set when a request goes out and cleared only when a matching reply
 * arrives. The constructor registers the listener and both transport tasks before any request can
 * be sent.
 */
package com.baidu.tieba.story.display.model;

import android.text.TextUtils;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.BdPageContext;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.story.StoryDataListener;
import com.baidu.tieba.story.StoryModel;
import com.baidu.tieba.story.StoryUtil;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.display.message.StoryPageHttpResponseMessage;
import com.baidu.tieba.story.display.message.StoryPageRequestMessage;
import com.baidu.tieba.story.display.message.StoryPageSocketResponsedMessage;
import com.baidu.tieba.story.display.parser.StoryDataParser;
import com.baidu.tieba.tbadkCore.registry.TbadkCoreMessageRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tbclient.Storypage.DataRes;
import tbclient.Storypage.Story;

public class StoryPageModel extends BdBaseModel implements StoryModel {
    /**
     * Tag of the latest request; it starts empty and is compared with each reply's uniqueTag.
     */
    private String currentTag;
    private StoryDataListener listener;
    private boolean mIsLoading = false;
    private NetMessageListener mNetMessageListener = new StoryPageNetListener(1003342, 309472);

    public StoryPageModel(BdPageContext<?> pageContext) {
        super(pageContext);
        this.currentTag = "";
        // The listener is tied to this page's unique id and registered through the page context;
        // onDestory removes it from MessageManager.
        this.mNetMessageListener.setTag(pageContext.getUniqueId());
        this.mNetMessageListener.getSocketMessageListener().setSelfListener(true);
        this.mNetMessageListener.getHttpMessageListener().setSelfListener(true);
        pageContext.registerListener(this.mNetMessageListener);
        registerHttpMessage();
        registerSocketTask();
    }

    public boolean isLoading() {
        return this.mIsLoading;
    }

    public void setListener(StoryDataListener listener) {
        this.listener = listener;
    }

    class StoryPageNetListener extends NetMessageListener {
        StoryPageNetListener(int httpCmd, int socketCmd) {
            super(httpCmd, socketCmd);
        }

        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            // A reply with no original request, or whose extra is not a StoryPageRequestMessage,
            // is ignored and leaves mIsLoading unchanged.
            if (responsedMessage != null && responsedMessage.getOrginalMessage() != null) {
                Message<?> requestMessage = responsedMessage.getOrginalMessage();
                if ((requestMessage.getExtra() instanceof StoryPageRequestMessage)) {
                    StoryPageRequestMessage extra = (StoryPageRequestMessage) requestMessage.getExtra();
                    // Only the reply to the newest tagged request is delivered; a reply carrying
                    // another tag is dropped without clearing mIsLoading.
                    if (TextUtils.equals(extra.uniqueTag, StoryPageModel.this.currentTag)) {
                        int errorCode = responsedMessage.getError();
                        String errorString = responsedMessage.getErrorString();
                        // otherUid comes from the request, not the reply, so each story is stamped
                        // with the first requested user id.
                        int newUid = extra.otherUid;
                        if (responsedMessage instanceof StoryPageSocketResponsedMessage) {
                            StoryPageSocketResponsedMessage socketResponsedMessage = (StoryPageSocketResponsedMessage) responsedMessage;
                            StoryPageModel.this.notifyResult(errorCode, errorString, socketResponsedMessage.dataRes, newUid);
                        } else if (responsedMessage instanceof StoryPageHttpResponseMessage) {
                            StoryPageHttpResponseMessage httpMessage = (StoryPageHttpResponseMessage) responsedMessage;
                            StoryPageModel.this.notifyResult(errorCode, errorString, httpMessage.dataRes, newUid);
                        }
                        // Cleared for either transport, after the listener has been called.
                        StoryPageModel.this.mIsLoading = false;
                    }
                }
            }
        }
    }

    /**
     * Turns a reply into listener data. A null dataRes gives the listener the error with a null
     * user and a null list. Otherwise the user is parsed when present, and each Story becomes a
     * UserStoryData. An empty story list yields a null list, so the listener can get a user with
     * no stories.
     */
    private void notifyResult(int errorCode, String info, DataRes dataRes, int newUid) {
        if (dataRes == null) {
            if (this.listener != null) {
                this.listener.onStoryDataLoaded(errorCode, info, null, null);
                return;
            }
            return;
        }
        MetaData user = null;
        if (dataRes.user != null) {
            user = new MetaData();
            user.parserProtobuf(dataRes.user);
        }
        // An errorCode equal to this constant marks every story in this reply as timed out; any
        // other code leaves isTimeout false.
        boolean isTimeout = errorCode == 2690001;
        ArrayList<UserStoryData> list = null;
        if (!ListUtils.isEmpty(dataRes.story)) {
            list = new ArrayList<>();
            for (Story story : dataRes.story) {
                UserStoryData storyData = new UserStoryData();
                StoryDataParser.fillStoryData(story, storyData);
                storyData.isTimeout = isTimeout;
                storyData.otherUid = newUid;
                list.add(storyData);
            }
        }
        if (this.listener != null) {
            this.listener.onStoryDataLoaded(errorCode, info, user, list);
        }
    }

    /**
     * Maps the HTTP command and the socket command to the c/f/story/storypage path, with the HTTP
     * response class.
     */
    private void registerHttpMessage() {
        TbadkCoreMessageRegistry.registerTask(309472, 1003342, "c/f/story/storypage", StoryPageHttpResponseMessage.class, true, true, true, true);
    }

    private void registerSocketTask() {
        // Socket replies for this command need an ack, are sent uncompressed, and are decoded into
        // StoryPageSocketResponsedMessage.
        SocketMessageTask storySyncSocketTask = new SocketMessageTask(309472);
        storySyncSocketTask.setNeedAck(true);
        storySyncSocketTask.setResponsedClass(StoryPageSocketResponsedMessage.class);
        storySyncSocketTask.setNeedCompress(false);
        MessageManager.getInstance().registerTask(storySyncSocketTask);
    }

    /**
     * Calls made while a request is in flight are dropped without notice. The tag is built from
     * the id list, so the reply that gets through is the one for this list.
     */
    public void requestStory(List<Long> storyUserIdList, long forumId, long threadId) {
        if (!this.mIsLoading) {
            this.mIsLoading = true;
            this.currentTag = StoryUtil.buildMessageKey(storyUserIdList);
            StoryPageRequestMessage msg = new StoryPageRequestMessage();
            msg.forumId = forumId;
            msg.threadId = threadId;
            msg.storyUserIdList = storyUserIdList;
            msg.uniqueTag = this.currentTag;
            // otherUid takes the first id's intValue, which keeps only its low 32 bits; when
            // getItem yields null, otherUid stays 0.
            Long createUid = (Long) ListUtils.getItem(storyUserIdList, 0);
            if (createUid != null) {
                msg.otherUid = createUid.intValue();
            }
            sendMessage(msg);
        }
    }

    public void onDestory() {
        MessageManager.getInstance().unRegisterListener(this.mNetMessageListener);
    }

    protected boolean LoadData() {
        return false;
    }

    public boolean cancelLoadData() {
        return false;
    }

    @Override // com.baidu.tieba.story.StoryModel
    public void requestStoryByMetaData(ArrayList<MetaData> targetUsers, int position, long forumId, long threadId, StoryDataListener listener) {
        if (!this.mIsLoading && targetUsers != null) {
            this.listener = listener;
            List<Long> createUids = new ArrayList<>();
            Iterator<MetaData> it = targetUsers.iterator();
            while (it.hasNext()) {
                MetaData user = it.next();
                createUids.add(Long.valueOf(user.getUserIdLong()));
            }
            requestStory(createUids, forumId, threadId);
        }
    }
}
