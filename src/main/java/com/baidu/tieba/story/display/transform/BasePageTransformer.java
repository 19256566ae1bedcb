package com.baidu.tieba.story.display.transform;

import android.view.View;

import com.baidu.tbadk.core.view.BaseViewPager;

/** A transform of the story pages while the pager moves between them. */
public abstract class BasePageTransformer implements BaseViewPager.PageTransformer {
    @Override
    public abstract void transformPage(View page, float position);

    /** Whether the pages turn like the faces of a cube. */
    public abstract boolean isCubeEffect();
}
