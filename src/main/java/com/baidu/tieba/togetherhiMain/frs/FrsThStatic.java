package com.baidu.tieba.togetherhiMain.frs;

import android.util.Log;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.frs.FrsTypeRegistry;
import com.baidu.tieba.tbadkCore.registry.TbadkCoreMessageRegistry;

/**
 * Plugs the togetherhi tab (type 6) into the forum page: its items (2003011), its list request
 * (HTTP 1001712 at c/f/frs/frshighlist, socket 309368; the code names no path, this Static does)
 * and its cache read (2003016: a forum's cache key gives FrsThResponseCacheMessage).
 */
public class FrsThStatic {
    static {
        Log.e("thdebug", "FrsThStatic .....");
        FrsTypeRegistry.getInstance().register(6);
        FrsThMessageListener httpMsgListener = new FrsThMessageListener(2003011);
        MessageManager.getInstance().registerListener(httpMsgListener);
        TbadkCoreMessageRegistry.registerSocketTask(309368, ResponsedFrsThSocketMessage.class, false);
        TbHttpMessageTask httpTask = new TbHttpMessageTask(1001712, TbadkCoreMessageRegistry.buildHttpUrl("c/f/frs/frshighlist", 309368));
        httpTask.setResponsedClass(ResponsedFrsThHttpMessage.class);
        MessageManager.getInstance().registerTask(httpTask);
        MessageManager.getInstance().registerTask(new CustomMessageTask(2003016, new CustomMessageTask.CustomRunnable<String>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<String> message) {
                FrsThResponseCacheMessage response = new FrsThResponseCacheMessage();
                response.decodeInBackGround(2003016, new FrsPageCache().get(message.getData()));
                return response;
            }
        }));
    }
}
