package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.lib.convert.NumberParser;
import com.baidu.tbadk.core.TbadkCoreApplication;

/** At the end of the list, loads the next page when the last one was full. */
class MuteScrollListener implements UserMuteListAdapter.ScrollListener {
    private final UserMuteListActivity activity;

    MuteScrollListener(UserMuteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToEnd() {
        // A short page means nothing more to load. With pageNum 2 and pageSize 10, 20 rows are
        // needed to ask for page 3; 17 rows stops here.
        if (this.activity.muteUsers.size() < this.activity.pageNum * this.activity.pageSize) {
            return;
        }
        // pageNum is raised before the request, so it names the page being asked for.
        this.activity.pageNum++;
        this.activity.dataModel.requestMuteList(NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L),
                this.activity.pageNum, this.activity.pageSize);
    }
}
