package com.baidu.tieba.im;

import com.baidu.tieba.im.localtask.DbGroupLocalTask;
import com.baidu.tieba.im.localtask.ExistingGroupLocalTask;
import com.baidu.tieba.im.localtask.GroupSettingListLocalTask;
import com.baidu.tieba.im.localtask.GroupSettingLocalTask;
import com.baidu.tieba.im.localtask.GroupsByUidLocalTask;
import com.baidu.tieba.im.localtask.SearchHistoryAddLocalTask;
import com.baidu.tieba.im.localtask.SearchHistoryClearLocalTask;
import com.baidu.tieba.im.localtask.SearchHistoryLoadLocalTask;

/**
 * Registers the IM's local tasks on the user's groups: their settings (2001144, 2001150), the
 * groups in the IM database (2001147, 2001151), the kept list of them (2001106) and the group
 * search history (add 2001207, clear 2001206, load 2001153).
 */
public class TiebaIMActivityStatic {
    static {
        MessageTypeRegistry.registerLocalTask(2001144, GroupSettingLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001150, GroupSettingListLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001147, DbGroupLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001151, ExistingGroupLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001106, GroupsByUidLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001207, SearchHistoryAddLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001206, SearchHistoryClearLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001153, SearchHistoryLoadLocalTask.class);
    }
}
