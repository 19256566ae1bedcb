package com.baidu.tieba.vr.player.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The surface a 360° player draws its picture on. */
public class GLTextureView extends TextureView {
    /**
     * Only the inflation constructor is declared, so the view cannot be built from a Context
     * alone.
     */
    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
