/*
 * setImageData rebuilds the row on every call: it first returns the old thumbnails to the shared
 * picture pool and drops the old children, then adds new thumbnails and an optional count label.
 * The ids and imageFrom given through the setters are read only when a thumbnail is tapped, so
 * setting them after setImageData still changes what the tap sends.
 */
package com.baidu.tieba.tbadkCore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.pool.ImageRefHolder;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.widget.TbImageView;

import java.util.ArrayList;

/**
 * The pictures of a thread row: up to three thumbnails (larger when showBig), and with drawNum
 * the count of the pictures not shown. A tap opens the picture viewer at that picture. The
 * thumbnails come from the page's picture pool when the page is a ThreadCallback.
 */
public class FrsCommonImageLayout extends LinearLayout {
    /**
     * Caps both the number of thumbnails added and the number subtracted from realNum for the "+N"
     * label.
     */
    private static final int MAX_SHOWN = 3;
    private String forumName;
    private String forumId;
    private String threadId;
    private String imageFrom;
    private boolean showBig;
    private boolean drawNum;
    private ImageRefHolder<TbImageView> holder;

    public FrsCommonImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * The pool's factory builds each TbImageView on the given context; size is passed straight to
     * ImageRefHolder.
     */
    public static ImageRefHolder<TbImageView> createImageHolder(Context context, int size) {
        return new ImageRefHolder<>(() -> new TbImageView(context), size);
    }

    /**
     * The three ids are read by the tap listeners when a tap happens, not when this is called.
     */
    public void setThreadInfo(String postId, String forumName, String forumId, String threadId) {
        this.forumName = forumName;
        this.forumId = forumId;
        this.threadId = threadId;
    }

    public void setShowBig(boolean showBig) {
        this.showBig = showBig;
    }

    public void setDrawNum(boolean drawNum) {
        this.drawNum = drawNum;
    }

    /** Thumbnails are loaded from the pictures' own URLs, CDN or not. */
    public void setFromCDN(boolean fromCDN) {
    }

    public void setImageFrom(String imageFrom) {
        this.imageFrom = imageFrom;
    }

    public void setImageData(TbPageContext<?> pageContext, MediaData[] images, int realNum) {
        // The pool is looked up only while none is held, so a page that is not a ThreadCallback is
        // checked again on the next call.
        if (this.holder == null && pageContext.getOrignalPage() instanceof ThreadCallback) {
            this.holder = ((ThreadCallback) pageContext.getOrignalPage()).getImageRefHolder();
        }
        // Walks backwards so that removeViewAt never shifts the children still to be visited. Only
        // TbImageViews go back to the pool; the "+N" TextView is simply dropped.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (this.holder != null && getChildAt(i) instanceof TbImageView) {
                this.holder.returnObject((TbImageView) getChildAt(i));
            }
            removeViewAt(i);
        }
        // Holds every picture's URL, not just the shown ones, so the viewer can page through all
        // of them. Thumbnail i opens at position i.
        ArrayList<String> urls = new ArrayList<>();
        for (MediaData image : images) {
            urls.add(image.getPicUrl());
        }
        // A 120dp or 80dp square, converted to pixels for this screen.
        int size = DisplayUtils.dip2px(getContext(), this.showBig ? 120 : 80);
        for (int i = 0; i < images.length && i < MAX_SHOWN; i++) {
            TbImageView view = this.holder != null ? this.holder.borrowObject() : new TbImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = DisplayUtils.dip2px(getContext(), 4);
            addView(view, params);
            view.startLoad(images[i].getPicUrl(), 13, false);
            // The loop counter is copied so that the lambda can capture it.
            int index = i;
            view.setOnClickListener(v -> MessageManager.getInstance().sendMessage(new CustomMessage<>(2010000,
                    new ImageViewerConfig(getContext()).createConfig(urls, index, this.forumName, this.forumId, this.threadId, this.imageFrom))));
        }
        // realNum is the thread's total picture count and can exceed images.length; with realNum 7
        // the label reads "+4".
        if (this.drawNum && realNum > MAX_SHOWN) {
            TextView more = new TextView(getContext());
            more.setText("+" + (realNum - MAX_SHOWN));
            addView(more);
        }
    }
}
