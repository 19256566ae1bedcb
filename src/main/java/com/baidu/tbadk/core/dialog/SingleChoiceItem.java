package com.baidu.tbadk.core.dialog;

/** One choice of a SingleChoiceDialog: its text, an optional description, and whether it is the current one. */
public class SingleChoiceItem {
    /**
     * Fixed at construction; the fields are final, so a changed choice needs a new item.
     */
    final String text;
    final String description;
    final boolean checked;

    public SingleChoiceItem(String text, String description, boolean checked) {
        this.text = text;
        this.description = description;
        this.checked = checked;
    }
}
