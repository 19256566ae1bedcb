/*
 * Registers two synchronous message tasks when the class initializes. Command 2001287 answers with
 * the drawable id icon_new_test wrapped as an Integer. Command 2001299 answers with a new
 * IValidateModel whose two conversion methods forward to ValidateModel's static converters.
 * Callers can therefore get both values by sending a message instead of referring to this
 * package's classes.
 */
package com.baidu.tieba.im.validate;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.im.data.ValidateItemData;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tieba.im.model.IValidateModel;
import com.baidu.tieba.im.model.ValidateModel;

import java.util.LinkedList;
import java.util.List;

public class ValidateStatic {
    static {
        CustomMessageTask.CustomRunnable<Void> runner = new CustomMessageTask.CustomRunnable<Void>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<Void> customMessage) {
                // The incoming message is not read. Every request gets a new response carrying the
                // same drawable id.
                return new CustomResponsedMessage<>(2001287, Integer.valueOf(AppResources.ResDrawable.icon_new_test));
            }
        };
        CustomMessageTask newFlagTask = new CustomMessageTask(2001287, runner);
        newFlagTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(newFlagTask);
        CustomMessageTask.CustomRunnable<Void> newRunner = new CustomMessageTask.CustomRunnable<Void>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<Void> customMessage) {
                // Each request receives a new proxy. The proxy holds no state, so any instance
                // behaves the same.
                return new CustomResponsedMessage<>(2001299, new ValidateModelProxy());
            }
        };
        CustomMessageTask newTask = new CustomMessageTask(2001299, newRunner);
        newTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(newTask);
    }

    /**
     * Stateless bridge from the IValidateModel interface to ValidateModel's static methods. It
     * passes the arguments through and returns the results unchanged.
     */
    static class ValidateModelProxy implements IValidateModel {
        ValidateModelProxy() {
        }

        @Override
        public List<ValidateItemData> convertToValidateItemDataList(LinkedList<GroupNewsPojo> pojos) {
            return ValidateModel.convertToValidateItemDataList(pojos);
        }

        @Override
        public ValidateItemData convertToValidateItemData(GroupNewsPojo pojo) {
            return ValidateModel.convertToValidateItemData(pojo);
        }
    }
}
