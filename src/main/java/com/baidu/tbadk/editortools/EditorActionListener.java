package com.baidu.tbadk.editortools;

/** Hears the actions of one code in an editor bar. */
public interface EditorActionListener {
    /**
     * One listener per code, set with EditorTools.setActionListener.
     */
    void onAction(EditorAction action);
}
