package com.baidu.tieba.im.recommend.detail;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.RecommendDetailActivityConfig;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/** Registers the big-VIP recommendation screen and its request: HTTP 1001535 (its path is this build's) and socket 303025. */
public class RecommendDetailActivityStatic {
    static {
        // Runs once, when this class is first loaded; until then the config does not open this
        // screen.
        TbadkCoreApplication.getInst().RegisterIntent(RecommendDetailActivityConfig.class, RecommendDetailActivity.class);
        // 303025 is registered for both channels, so one request message can go over HTTP or the
        // socket.
        TaskRegisterHelper.registerHttpTask(303025, 1001535, "c/u/user/bigvip", RecommendDetailHttpResponseMessage.class, false, false, false, false);
        TaskRegisterHelper.registerSocketTask(303025, RecommendDetailSocketResponseMessage.class, false);
    }
}
