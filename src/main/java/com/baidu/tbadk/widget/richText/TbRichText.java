package com.baidu.tbadk.widget.richText;

import java.util.ArrayList;

/**
 * A post's content as a list of parts (text, links, pictures...). isChanged asks the view to lay
 * it out anew; hasAppendTime tells that the post's time is already part of it.
 */
public class TbRichText {
    /**
     * Public and never reset by this class. TbRichTextView.setText clears it once the text is
     * shown.
     */
    public boolean isChanged;
    public boolean hasAppendTime;
    /**
     * The list itself is returned, not a copy, so callers such as parseRichText add parts through
     * getItems.
     */
    private final ArrayList<TbRichTextData> items = new ArrayList<>();

    public ArrayList<TbRichTextData> getItems() {
        return this.items;
    }

    /** The text of all parts, one after another. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (TbRichTextData item : this.items) {
            // Null parts and parts with null text are skipped. Every other part adds its text,
            // whatever its type, and no parts give an empty string.
            if (item != null && item.getText() != null) {
                sb.append(item.getText());
            }
        }
        return sb.toString();
    }
}
