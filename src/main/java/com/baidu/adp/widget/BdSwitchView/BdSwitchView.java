/*
 * A View that draws one of two track bitmaps, plus a handle bitmap, according to a two-value
 * state, and flips that state on each click. Every change goes through setState. It ignores a
 * change to the current state, redraws, and calls the listener only when asked to. The view's size
 * comes from the track bitmap, so setSwitchFrames asks for a new layout as well as a redraw.
 */
package com.baidu.adp.widget.BdSwitchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * An on/off switch drawn from three frames: the open and the closed track and the handle, which
 * sits at the right end when on. A tap toggles it. turnOn/turnOff tell the listener when the state
 * changes; the NoCallback forms only set the state.
 */
public class BdSwitchView extends View implements View.OnClickListener {
    public enum SwitchState {
        ON, OFF
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(View view, SwitchState state);
    }

    private Bitmap openFrame;
    private Bitmap closeFrame;
    private Bitmap handleFrame;
    /**
     * The switch starts OFF, so it is drawn with the closed track until a turn method or a click
     * changes it.
     */
    private SwitchState state = SwitchState.OFF;
    private OnSwitchStateChangeListener listener;

    public BdSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSwitchFrames(SkinManager.getBitmap(R.drawable.bg_switch_open), SkinManager.getBitmap(R.drawable.bg_switch_close),
                SkinManager.getBitmap(R.drawable.btn_handle));
        // The view listens to its own clicks, so calling setOnClickListener with another listener
        // stops the tap toggle.
        setOnClickListener(this);
    }

    public void setSwitchFrames(Bitmap open, Bitmap close, Bitmap handle) {
        this.openFrame = open;
        this.closeFrame = close;
        this.handleFrame = handle;
        // requestLayout is needed because onMeasure sizes the view from the track frames;
        // invalidate alone would keep the old size.
        requestLayout();
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isOn() {
        return this.state == SwitchState.ON;
    }

    public void turnOn() {
        setState(SwitchState.ON, true);
    }

    public void turnOff() {
        setState(SwitchState.OFF, true);
    }

    public void turnOnNoCallback() {
        setState(SwitchState.ON, false);
    }

    public void turnOffNoCallback() {
        setState(SwitchState.OFF, false);
    }

    @Override
    public void onClick(View v) {
        setState(isOn() ? SwitchState.OFF : SwitchState.ON, true);
    }

    private void setState(SwitchState newState, boolean notify) {
        // Because of this early return, turnOn on a switch that is already on neither redraws nor
        // calls the listener, so listeners hear only real changes.
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        invalidate();
        // The state is already updated when the listener runs, so isOn inside the callback reports
        // the new state.
        if (notify && this.listener != null) {
            this.listener.onSwitchStateChange(this, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When both tracks are set, the open frame decides the size.
        Bitmap track = this.openFrame != null ? this.openFrame : this.closeFrame;
        if (track == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize follows the parent's limits. For a 100-pixel track, AT_MOST 80 gives 80,
        // EXACTLY 120 gives 120, and UNSPECIFIED gives 100.
        setMeasuredDimension(resolveSize(track.getWidth(), widthMeasureSpec), resolveSize(track.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap track = isOn() ? this.openFrame : this.closeFrame;
        if (track != null) {
            canvas.drawBitmap(track, 0, 0, null);
        }
        if (this.handleFrame != null) {
            // When on, the handle is placed so its right edge meets the view's right edge. When
            // off, it starts at 0.
            float left = isOn() ? getWidth() - this.handleFrame.getWidth() : 0;
            // The handle is centred vertically: a 40-pixel view with a 30-pixel handle puts the
            // handle's top at 5.
            canvas.drawBitmap(this.handleFrame, left, (getHeight() - this.handleFrame.getHeight()) / 2f, null);
        }
    }
}
