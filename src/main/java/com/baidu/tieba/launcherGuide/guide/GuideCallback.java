/*
 * Hands forums loaded by GuideController to the adapter of the activity's view pager, whose
 * setForums rebuilds the pages.
 */
package com.baidu.tieba.launcherGuide.guide;

import com.baidu.tieba.launcherGuide.model.GuideController;
import com.baidu.tieba.launcherGuide.topRec.TRForumListData;

/** Puts the loaded forums on the guide's pages. */
class GuideCallback implements GuideController.GuideListener {
    private final NewUserGuideActivity activity;

    GuideCallback(NewUserGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * The view pager's adapter must be a GuidePagerAdapter, or this cast fails.
     */
    @Override
    public void onForumsLoaded(TRForumListData.TRForum[] forums) {
        ((GuidePagerAdapter) this.activity.getViewPager().getAdapter()).setForums(forums);
    }
}
