/*
 * Fills a paged list's position from a protobuf Page and lets callers read or overwrite each value
 * afterward. Any Page field the reply leaves out becomes 0. The has-more and has-prev flags are
 * kept as ints, not booleans. setHasNextPage and setHasPrevPage only forward to setHasMore and
 * setHasPrev, so both names of each setter write the same field.
 */
package com.baidu.tbadk.core.data;

import tbclient.Page;

/** Where a paged list stands: counts, the current page and whether more pages come after or before. */
public class PageData {
    private int totalCount;
    private int totalPage;
    private int currentPage;
    private int offset;
    private int pageSize;
    private int hasMore;
    private int hasPrev;

    public void parserProtobuf(Page page) {
        // A null page changes nothing, so an instance that is reused keeps the values of the
        // previous page.
        if (page != null) {
            this.totalCount = value(page.total_count);
            this.totalPage = value(page.total_page);
            this.currentPage = value(page.current_page);
            this.offset = value(page.offset);
            this.pageSize = value(page.page_size);
            this.hasMore = value(page.has_more);
            this.hasPrev = value(page.has_prev);
        }
    }

    /**
     * Unboxes a protobuf field that may be absent, with null giving 0. For example, a Page without
     * total_count yields getTotalCount() 0 instead of a NullPointerException from auto-unboxing.
     */
    private static int value(Integer i) {
        return i == null ? 0 : i;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** 1 when a next page exists. */
    public int getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Another name for setHasMore; both write hasMore.
     */
    public void setHasNextPage(int hasNextPage) {
        setHasMore(hasNextPage);
    }

    /** 1 when a page before exists. */
    public int getHasPrev() {
        return this.hasPrev;
    }

    public void setHasPrev(int hasPrev) {
        this.hasPrev = hasPrev;
    }

    /**
     * Another name for setHasPrev; both write hasPrev.
     */
    public void setHasPrevPage(int hasPrevPage) {
        setHasPrev(hasPrevPage);
    }
}
