/*
 * An overlay panel holding a sticker grid that callers attach to a parent ViewGroup. show adds it
 * and plays the enter animation on the grid. dismiss plays the exit animation and removes the
 * panel 100 ms later through hideRunnable. Both report visibility to the
 * StickerVisibilityListener. A tap on the panel, a MENU or BACK key press, or a downward drag that
 * changed the grid height dismisses it. initialGridHeight is shared with hideRunnable and
 * StickerGridView so a shrunk grid gets its start height back when removed.
 */
package com.baidu.tieba.story.preview.sticker.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.baidu.adp.lib.handler.HandlerHolder;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.story.preview.sticker.adapter.StickerAdapter;
import com.baidu.tieba.story.preview.sticker.callback.StickerVisibilityListener;

import java.util.List;

public class StickerPopupView extends RelativeLayout implements View.OnClickListener {
    private StickerAdapter adapter;
    private GridView gridView;
    private StickerVisibilityListener gridVisibilityListener;
    /**
     * Runs only while the panel still has a ViewGroup parent. It restores the grid height first,
     * then clears initialGridHeight so the next gesture starts fresh.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (StickerPopupView.this.getParent() instanceof ViewGroup) {
                if (StickerPopupView.this.initialGridHeight > 0) {
                    // Only the params field is set here. The height takes effect at the next
                    // layout pass, such as when show adds the panel again.
                    StickerPopupView.this.gridView.getLayoutParams().height = StickerPopupView.this.initialGridHeight;
                    StickerPopupView.this.initialGridHeight = 0;
                }
                ((ViewGroup) StickerPopupView.this.getParent()).removeView(StickerPopupView.this);
            }
        }
    };
    private int initialGridHeight;
    private TbPageContext<?> mPageContext;
    private int mSkinType = 3;
    private float touchStartY;
    private float touchY;

    public StickerPopupView(TbPageContext<?> pageContext) {
        super(pageContext.getPageActivity());
        this.mPageContext = pageContext;
        init(pageContext.getPageActivity());
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sticker_list_layout, this, true);
        this.gridView = (GridView) findViewById(R.id.sticker_gridview);
        // The panel receives taps that its grid does not consume, and each such tap dismisses it.
        setOnClickListener(this);
        // The adapter only uses this panel to reach a context for inflating cells.
        this.adapter = new StickerAdapter(this);
        this.gridView.setAdapter(this.adapter);
        onChangeSkinType();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.gridView.setOnItemClickListener(listener);
    }

    /**
     * A null or empty list is ignored, so the grid keeps showing the previous stickers.
     */
    public void setData(List<String> urlList) {
        if (!ListUtils.isEmpty(urlList)) {
            this.adapter.setData(urlList);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setOnStickerGridVisiableListener(StickerVisibilityListener listener) {
        this.gridVisibilityListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Action 0 is key down; 82 and 4 are the MENU and BACK key codes. The event still goes to
        // super afterwards.
        if (event.getAction() == 0 && (event.getKeyCode() == 82 || event.getKeyCode() == 4)) {
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Unlike StickerGridView, this uses Y in the panel's own coordinates.
        this.touchY = event.getY();
        switch (action) {
            case 0:
                // Each gesture on the panel replaces any start height recorded earlier.
                this.initialGridHeight = this.gridView.getHeight();
                this.touchStartY = this.touchY;
                break;
            case 1:
            case 3:
                // On up or cancel, any height change from the drag dismisses the panel, and
                // hideRunnable later restores the recorded height.
                if (this.gridView.getHeight() != this.initialGridHeight) {
                    dismiss();
                    break;
                }
                break;
            case 2:
                float dy = this.touchY - this.touchStartY;
                // True only for downward drags. For example, a start height of 600 dragged 200
                // pixels down sets the grid to 400.
                if (((float) this.initialGridHeight) - dy <= ((float) this.initialGridHeight)) {
                    this.gridView.getLayoutParams().height = (int) (((float) this.initialGridHeight) - dy);
                    this.gridView.setLayoutParams(this.gridView.getLayoutParams());
                    break;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void show(ViewGroup parent) {
        // An addView on a view that already has a parent throws, so the panel is first detached
        // when it already sits in this same parent.
        if (getParent() == parent) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this);
        Animation enter = AnimationUtils.loadAnimation(this.mPageContext.getPageActivity(), R.anim.pop_enter_anim);
        // fillAfter keeps the animation's final frame applied once it ends.
        enter.setFillAfter(true);
        this.gridView.startAnimation(enter);
        if (this.gridVisibilityListener != null) {
            this.gridVisibilityListener.onStickerGridVisibilityChanged(true);
        }
    }

    public void dismiss() {
        // The panel stays attached during the 100 ms delay. A second call in that window posts the
        // hide again and notifies the listener again, and the later run finds no parent and does
        // nothing.
        if (isShow()) {
            Animation exit = AnimationUtils.loadAnimation(this.mPageContext.getPageActivity(), R.anim.pop_exit_anim);
            exit.setFillAfter(true);
            this.gridView.startAnimation(exit);
            HandlerHolder.getHandler().postDelayed(this.hideRunnable, 100L);
            if (this.gridVisibilityListener != null) {
                this.gridVisibilityListener.onStickerGridVisibilityChanged(false);
            }
        }
    }

    /**
     * Non-positive heights are ignored. StickerGridView uses this to hand over its pre-drag height
     * so hideRunnable can restore it.
     */
    public void setGridHeight(int height) {
        if (height > 0) {
            this.initialGridHeight = height;
        }
    }

    /**
     * Counts as shown whenever it has any parent, including during the exit animation.
     */
    public boolean isShow() {
        return getParent() != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        this.gridView.clearAnimation();
        // A hide still pending when the panel is detached some other way is dropped here.
        HandlerHolder.getHandler().removeCallbacks(this.hideRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Only records the current skin type when it changes; nothing else is restyled.
     */
    public void onChangeSkinType() {
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        if (skinType != this.mSkinType) {
            this.mSkinType = skinType;
        }
    }
}
