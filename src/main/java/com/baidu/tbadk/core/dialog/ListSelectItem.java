package com.baidu.tbadk.core.dialog;

/** A SingleChoiceItem that carries a tag naming what it stands for. */
public class ListSelectItem extends SingleChoiceItem {
    private final String tag;

    public ListSelectItem(String text, String description, boolean checked, String tag) {
        super(text, description, checked);
        // Fixed at construction and never changed.
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }
}
