package com.baidu.tbadk.editortools;

/**
 * What happened in an editor bar: the action's code, the id of the tool it concerns and its data.
 * A tool's launcher sends code 1 when tapped; the send tool sends 8 with the input's text; the
 * input tool sends 4 with its text when it changes.
 */
public class EditorAction {
    /**
     * Selects the listener that EditorTools.sendAction calls; the type of data depends on the
     * code.
     */
    public final int code;
    public final int id;
    public final Object data;

    public EditorAction(int code, int id, Object data) {
        this.code = code;
        this.id = id;
        this.data = data;
    }
}
