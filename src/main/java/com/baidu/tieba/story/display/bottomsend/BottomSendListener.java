/*
 * Callbacks the bottom bar views use to report a submitted comment and a toggled praise.
 */
package com.baidu.tieba.story.display.bottomsend;

public interface BottomSendListener {
    void onCommentSubmit(String text);

    void onPraiseChanged(boolean hasAgree);
}
