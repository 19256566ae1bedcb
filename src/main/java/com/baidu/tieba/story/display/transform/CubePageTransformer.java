/*
 * Gives a pager a cube-turn effect. Each page's rotation around Y comes from StoryUtil.mapRange,
 * applied to its position with the ranges -1..1 and -90..90. Pages turn around the edge that faces
 * the centered page.
 */
package com.baidu.tieba.story.display.transform;

import android.view.View;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.story.StoryUtil;

public class CubePageTransformer extends BasePageTransformer {
    @Override // com.baidu.tieba.story.display.transform.BasePageTransformer
    public void transformPage(View page, float position) {
        float rotation = (float) StoryUtil.mapRange(position, -1.0d, 1.0d, -90.0d, 90.0d);
        page.setCameraDistance(DisplayUtils.getDimens(TbadkCoreApplication.getInst(), AppResources.dimen.story_camera_distance) * 1.0f);
        // Pages to the right hinge on their left edge and pages to the left on their right edge,
        // both with a hardware layer (type 2). The centered page is reset and its layer removed
        // (type 0).
        if (position > 0.0f) {
            page.setRotationY(rotation);
            page.setPivotX(0.0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setLayerType(2, null);
        } else if (position < 0.0f) {
            page.setRotationY(rotation);
            page.setPivotX(page.getWidth() * 1.0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setLayerType(2, null);
        } else {
            page.setRotationY(0.0f);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setLayerType(0, null);
        }
    }

    @Override // com.baidu.tieba.story.display.transform.BasePageTransformer
    public boolean isCubeEffect() {
        return true;
    }
}
