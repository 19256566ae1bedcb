/*
 * View that shows one ad picture through a GL texture view driven by an external player, with
 * loading and error indicators. Its layout is inflated only when a task with id 2016481 is
 * registered; without one, every bind returns without doing anything. The player follows the
 * window: becoming visible resumes it, invisible or gone pauses it, and detaching destroys it and
 * drops the renderer. A load callback pushes the decoded bitmap into the renderer and retries at
 * half size when memory runs out. A page-tagged message listener shows the error tip.
 */
package com.baidu.tieba.recapp.lego.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.image.LoadedImage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.vr.player.framework.GLTextureView;

/**
 * Shows one picture through a GL view. The player is built on the first bind after creation or
 * destroy, and the picture is loaded only after the player hands over its renderer.
 */
public class VrPicView extends RelativeLayout {
    private View contentView;
    private View errorTips;
    private GLTextureView glView;
    private View loadingImg;
    private TbPageContext<?> mPageContext;
    private String url;
    private int picWidth = 0;
    private int picHeight = 0;
    /**
     * Null until bindInfo builds it and again after onDestroy; a null player is what makes
     * bindInfo build a new one.
     */
    private com.a.a.g player = null;
    /**
     * Set only by the player's renderer callback; until then loadImage does nothing.
     */
    private com.a.a.d.a.b renderer = null;
    private com.baidu.adp.lib.loader.LoadCallback<LoadedImage> mCallback = new com.baidu.adp.lib.loader.LoadCallback<LoadedImage>() {
        @Override
        protected void onLoaded(LoadedImage imgInfo, String originUrl, int mProgressVal) {
            // The error tip shows if the renderer was dropped before the image arrived, or if the
            // result has no bitmap.
            if (VrPicView.this.renderer != null && imgInfo != null && imgInfo.getBitmap() != null) {
                VrPicView.this.setLoadingVisible(false);
                Bitmap b = imgInfo.getBitmap();
                // The player gets the picture size before the bitmap is handed to the renderer.
                VrPicView.this.player.b(b.getWidth(), b.getHeight());
                try {
                    VrPicView.this.renderer.b(b);
                } catch (OutOfMemoryError e) {
                    try {
                        int width = b.getWidth();
                        int height = b.getHeight();
                        Bitmap temp = BitmapHelper.resizeBitmap(b, width / 2, height / 2, true);
                        VrPicView.this.player.b(width / 2, height / 2);
                        VrPicView.this.renderer.b(temp);
                    } catch (OutOfMemoryError e2) {
                        VrPicView.this.setErrorVisible(true);
                    }
                }
            } else {
                VrPicView.this.setErrorVisible(true);
            }
        }
    };
    /**
     * Any message with this id shows the error tip; bindInfo tags the listener with the page's id.
     */
    private CustomMessageListener resultListener = new CustomMessageListener(2016487) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            if (message != null) {
                VrPicView.this.setErrorVisible(true);
            }
        }
    };

    public VrPicView(Context context) {
        super(context);
        init(context);
    }

    public VrPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VrPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (MessageManager.getInstance().findTask(2016481) != null) {
            // With attach set, inflate returns this view itself, so the lookups below search this
            // view's children.
            this.contentView = LayoutInflater.from(context).inflate(R.layout.card_vr_pic_view, this, true);
            this.glView = (GLTextureView) this.contentView.findViewById(R.id.lego_gl_view);
            this.errorTips = this.contentView.findViewById(R.id.error_tips);
            this.loadingImg = this.contentView.findViewById(R.id.loading_img);
        }
    }

    /**
     * The listener is registered on every bind. A bind without a player builds one, and its
     * renderer callback starts the first load, so that path returns without calling start. Later
     * binds reuse the player and load directly.
     */
    public void bindInfo(TbPageContext<?> pageContext, AdvertAppInfo info) {
        if (pageContext != null && info != null && info.adContent != null && this.contentView != null) {
            this.mPageContext = pageContext;
            // The listener is tagged and registered on every bind, before the URL is checked.
            this.resultListener.setTag(this.mPageContext.getUniqueId());
            this.mPageContext.registerListener((MessageListener) this.resultListener);
            this.url = info.adContent.picUrl;
            // An empty URL shows a toast and leaves any existing player and picture as they were.
            if (TextUtils.isEmpty(this.url)) {
                this.mPageContext.showToast(R.string.lego_error_url);
                return;
            }
            this.picWidth = info.adContent.width;
            this.picHeight = info.adContent.height;
            if (this.player == null) {
                this.player = com.a.a.g.d(pageContext.getPageActivity()).r(101).s(3).a(new com.a.a.g.c() {
                    @Override
                    public void a(com.a.a.d.a.b rendererImpl) {
                        VrPicView.this.renderer = rendererImpl;
                        VrPicView.this.loadImage();
                    }
                }).j(true).b(this.glView);
                this.player.onResume(this.mPageContext.getPageActivity());
                return;
            }
            start(this.url);
        }
    }

    private void loadImage() {
        // Does nothing without a URL or before the renderer exists.
        if (!StringUtils.isNull(this.url) && this.renderer != null) {
            setErrorVisible(false);
            setLoadingVisible(true);
            // Requests the picture at the ad's width and height, under the page's id; the result
            // arrives in mCallback.
            com.baidu.adp.lib.loader.ResourceLoader.getInstance().loadResource(this.url, 10, this.mCallback, this.picWidth, this.picHeight, this.mPageContext.getUniqueId(), new Object[0]);
        }
    }

    public void start(String url) {
        loadImage();
    }

    public void onDestroy() {
        if (this.player != null) {
            this.player.onDestroy();
            this.player = null;
            this.renderer = null;
        }
    }

    /**
     * Uses mPageContext from an earlier bind; a player can only exist after one.
     */
    public void onResume() {
        if (this.player != null) {
            this.player.onResume(this.mPageContext.getPageActivity());
        }
    }

    public void onPause() {
        if (this.player != null) {
            this.player.onPause(this.mPageContext.getPageActivity());
        }
    }

    private void setErrorVisible(boolean show) {
        if (this.errorTips == null) {
            return;
        }
        if (show) {
            this.errorTips.setVisibility(View.VISIBLE);
        } else {
            this.errorTips.setVisibility(View.GONE);
        }
    }

    private void setLoadingVisible(boolean show) {
        if (this.loadingImg == null) {
            return;
        }
        if (show) {
            this.loadingImg.setVisibility(View.VISIBLE);
        } else {
            this.loadingImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching destroys the player, so showing the picture again takes a new bindInfo.
        onDestroy();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Other visibility values are ignored.
        switch (visibility) {
            case View.VISIBLE:
                onResume();
                return;
            case View.INVISIBLE:
            case View.GONE:
                onPause();
                return;
            default:
                return;
        }
    }
}
