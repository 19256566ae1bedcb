package com.baidu.tieba.launcherGuide.guide;

import com.baidu.tieba.launcherGuide.model.GuideController;

/** Puts the loaded pages into the guide's pager. */
class GuideCallback implements GuideController.GuideListener {
    private final NewUserGuideActivity activity;

    GuideCallback(NewUserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPagesLoaded(String[] pages) {
        ((GuidePagerAdapter) this.activity.getViewPager().getAdapter()).setPages(pages);
    }
}
