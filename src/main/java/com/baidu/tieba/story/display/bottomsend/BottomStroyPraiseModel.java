/*
 * Sends praise toggles for a story thread as HTTP messages through the shared MessageManager. The
 * constructor registers a task for command 1001601 that points at the agree endpoint. sendPraise
 * builds a message with that same command, so the framework routes it to this task. cancelLoadData
 * unregisters the task again, so it must not run while praise requests are still expected.
 */
package com.baidu.tieba.story.display.bottomsend;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * 点赞的发送类
 */
public class BottomStroyPraiseModel extends BdBaseModel {

    public BottomStroyPraiseModel() {
        initTask();
    }

    private void initTask() {
        TbHttpMessageTask task = new TbHttpMessageTask(1001601, TbConfig.SERVER_ADDRESS + "c/c/agree/opAgree");
        MessageManager.getInstance().registerTask(task);
    }

    @Override
    protected boolean LoadData() {
        // There is no load step; requests leave only through sendPraise.
        return false;
    }

    /**
     * 进行点赞操作
     */
    public void sendPraise(ThreadData threadData, boolean hasAgree) {
        if (threadData != null) {
            String postId = threadData.getPostId();
            // The flag is inverted into op_type: hasAgree true sends 0 and false sends 1. A null
            // thread sends nothing.
            int opType = hasAgree ? 0 : 1;
            HttpMessage httpMessage = new HttpMessage(1001601);
            httpMessage.addParam("post_id",postId);
            httpMessage.addParam("thread_id", threadData.getTid());
            httpMessage.addParam("op_type",opType);
            httpMessage.addParam("obj_type",3);
            httpMessage.addParam("agree_type",2);
            httpMessage.addParam("forum_id",threadData.getFid());
            MessageManager.getInstance().sendMessage(httpMessage);
        }
    }

    /**
     * 注销点赞任务
     */
    @Override
    public boolean cancelLoadData() {
        MessageManager.getInstance().unRegisterTask(1001601);
        return true;
    }
}
