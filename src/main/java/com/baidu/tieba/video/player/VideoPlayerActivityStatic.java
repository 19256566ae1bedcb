/*
 * Registers, when the class loads, the player page as the target of XiaoyingPlayerConfig intents
 * and two synchronized message tasks that build editor tools. Task 2001349 answers with a
 * XiaoyingWriteTool and task 2001350 with a XiaoyingEditorTool, each built from the Context
 * carried in the message.
 */
package com.baidu.tieba.video.player;

import android.content.Context;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.switches.SwitchManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.XiaoyingPlayerConfig;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tieba.xiaoying.editor.XiaoyingEditorTool;
import com.baidu.tieba.xiaoying.editor.XiaoyingWriteTool;

public class VideoPlayerActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(XiaoyingPlayerConfig.class, VideoPlayerActivity.class);
        CustomMessageTask.CustomRunnable<Context> customRunnable = new CustomMessageTask.CustomRunnable<Context>() {
            @Override
            public CustomResponsedMessage<EditorTool> run(CustomMessage<Context> customMessage) {
                // Returns no response when the message or its data is missing or not a Context, or
                // when the "xiaoying_write" switch state is 0, so the sender gets no tool in these
                // cases.
                if (customMessage == null || customMessage.getData() == null || !(customMessage.getData() instanceof Context) || SwitchManager.getInstance().getSwitchState("xiaoying_write") == 0) {
                    return null;
                }
                return new CustomResponsedMessage<>(2001349, new XiaoyingWriteTool(customMessage.getData()));
            }
        };
        CustomMessageTask customMessageTask = new CustomMessageTask(2001349, customRunnable);
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);
        CustomMessageTask.CustomRunnable<Context> customRunnable2 = new CustomMessageTask.CustomRunnable<Context>() {
            @Override
            public CustomResponsedMessage<EditorTool> run(CustomMessage<Context> customMessage) {
                // Same guard as the first task, including the same "xiaoying_write" switch, so
                // both tools are offered or withheld together.
                if (customMessage == null || customMessage.getData() == null || !(customMessage.getData() instanceof Context) || SwitchManager.getInstance().getSwitchState("xiaoying_write") == 0) {
                    return null;
                }
                return new CustomResponsedMessage<>(2001350, new XiaoyingEditorTool(customMessage.getData()));
            }
        };
        CustomMessageTask customMessageTask2 = new CustomMessageTask(2001350, customRunnable2);
        customMessageTask2.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask2);
    }
}
