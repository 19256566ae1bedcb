package com.baidu.tbadk.core.data;

import tbclient.Page;

/**
 * Which page of a list a reply holds (0 until a page has been read).
 */
public class PageData {
    private int currentPage;

    public void parserProtobuf(Page page) {
        if (page != null && page.current_page != null) {
            this.currentPage = page.current_page;
        }
    }

    public int getCurrentPage() {
        return this.currentPage;
    }
}
