package com.baidu.tieba.im.chat;

/** Whether a view of a message row is being long-pressed, so that the press ends without a click. */
public class TouchType {
    /**
     * Set by a long press and cleared by the next press down; the click that ends the press checks
     * it.
     */
    private boolean longPressed;

    public boolean get() {
        return this.longPressed;
    }

    public void set(boolean longPressed) {
        this.longPressed = longPressed;
    }
}
