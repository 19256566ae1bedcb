/*
 * Callbacks through which the view hands its two row taps to the owning activity.
 */
package com.baidu.tieba.setting.threadPrivacy.intermediate;

public interface ThreadPrivacyIntermediateListener {
    void onOpenClick();

    void onHideSomeClick();
}
