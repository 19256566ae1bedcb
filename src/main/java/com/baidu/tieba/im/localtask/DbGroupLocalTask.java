/*
 * Ties the shared group database manager to command 2001147 through the DbLocalTask base.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.tieba.im.db.GroupDbManager;

public class DbGroupLocalTask extends DbLocalTask {
    public DbGroupLocalTask() {
        super(GroupDbManager.getInstance(), 2001147);
    }
}
