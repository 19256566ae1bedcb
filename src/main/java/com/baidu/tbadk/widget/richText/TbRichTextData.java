package com.baidu.tbadk.widget.richText;

/** One part of a rich text: its type (0 text) and its text. */
public class TbRichTextData {
    /**
     * Fixed at construction. The text may be null, and TbRichText skips it then.
     */
    private final int type;
    private final String text;

    public TbRichTextData(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return this.type;
    }

    public String getText() {
        return this.text;
    }
}
