/*
 * A full-size FrameLayout that holds placed stickers as child views and also keeps them in a list.
 * addSticker wraps a bitmap in a StickerImageView that fills the layout and wires its callbacks. A
 * cleared sticker leaves both the view tree and the list, a selected one moves to the front, and
 * delete and move events go to the OnStickerClickListener. captureBitmap clears edit mode on every
 * sticker, then renders the whole layout to a bitmap.
 */
package com.baidu.tieba.story.preview.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.story.preview.sticker.callback.StickerActionListener;
import com.baidu.tieba.story.preview.sticker.geometry.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class StickerLayout extends FrameLayout {
    private Context mContext;
    private LayoutParams layoutParams;
    private int removeRes;
    OnStickerClickListener stickerClickListener;
    /**
     * Must stay in step with the child views, because refreshStickers and captureBitmap only look
     * at this list.
     */
    private List<StickerImageView> stickers;

    public interface OnStickerClickListener {
        void onStickerClick(StickerImageView stickerImageView);

        void onStickerLongClick(StickerImageView stickerImageView);
    }

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.stickers = new ArrayList<>();
        // Both -1 values mean MATCH_PARENT, and this single params instance is shared by every
        // sticker.
        this.layoutParams = new LayoutParams(-1, -1);
    }

    public StickerImageView addSticker(Bitmap bitmap) {
        final StickerImageView sticker = new StickerImageView(this.mContext);
        sticker.setImageBitmap(bitmap);
        sticker.setLayoutParams(this.layoutParams);
        // onStickerDeleted is passed on as onStickerClick and onStickerMoved as
        // onStickerLongClick; either is skipped when no click listener is set.
        sticker.setmOnStickerActionListener(new StickerActionListener() {
            @Override
            public void onStickerCleared() {
                // Removing the sticker from both the view tree and the list keeps later refreshes
                // and captures from touching a detached sticker.
                StickerLayout.this.removeView(sticker);
                StickerLayout.this.stickers.remove(sticker);
                StickerLayout.this.refreshStickers();
            }

            @Override
            public void onStickerSelected(StickerImageView self, boolean isHighligt) {
                self.setEdit(isHighligt);
                if (isHighligt) {
                    // In a FrameLayout a later child draws above earlier ones, so moving the
                    // selected sticker to the front lifts it over the rest.
                    self.bringToFront();
                }
            }

            @Override
            public void onStickerDeleted(StickerImageView self) {
                if (StickerLayout.this.stickerClickListener != null) {
                    StickerLayout.this.stickerClickListener.onStickerClick(self);
                }
            }

            @Override
            public void onStickerMoved(StickerImageView self) {
                if (StickerLayout.this.stickerClickListener != null) {
                    StickerLayout.this.stickerClickListener.onStickerLongClick(self);
                }
            }
        });
        addView(sticker);
        this.stickers.add(sticker);
        // Adding a sticker resets every sticker, the new one included, to non-edit mode and
        // applies the current removeRes.
        refreshStickers();
        return sticker;
    }

    public void refreshStickers() {
        // With no stickers there is nothing to update.
        if (this.stickers.size() <= 0) {
            return;
        }
        for (StickerImageView sticker : this.stickers) {
            if (sticker != null) {
                sticker.setRemoveRes(this.removeRes);
                sticker.setEdit(false);
            }
        }
    }

    public Bitmap captureBitmap() {
        // Returns null whenever no stickers are tracked, even if the layout has other children.
        if (ListUtils.isEmpty(this.stickers)) {
            return null;
        }
        refreshStickers();
        return BitmapUtil.viewToBitmap(this);
    }

    /**
     * The value reaches stickers only at the next refreshStickers call, which runs on add, clear
     * and capture.
     */
    public void setRemoveRes(int removeRes) {
        this.removeRes = removeRes;
    }

    public void setStickerClickListener(OnStickerClickListener stickerClickListener) {
        this.stickerClickListener = stickerClickListener;
    }
}
