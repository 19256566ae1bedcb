package cn.peldarel.baobao.sdk;

/**
 * The steps of the screen: text entry, editing the text on a found picture, and the finished
 * picture with its text.
 */
public enum SubmitStatus {
    /**
     * SUBMIT_STATUS_EDITED is the finished picture; listeners check for it to tell typing from
     * done.
     */
    SUBMIT_STATUS_INPUT,
    SUBMIT_STATUS_EDITING,
    SUBMIT_STATUS_EDITED
}
