package com.baidu.tieba.barcode.result;

/**
 * The text read from a scanned code.
 */
public class ZxingResult {
    /**
     * The content is null until setContent is called.
     */
    private String content;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
