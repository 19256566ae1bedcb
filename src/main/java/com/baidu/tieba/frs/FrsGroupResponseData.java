package com.baidu.tieba.frs;

/** What a forum page's groups tab got: for which forum, which page, whether more follow, from the cache or not, and the error. */
public class FrsGroupResponseData {
    public String forumId;
    public String forumName;
    public int pn;
    /**
     * Whether the tab can ask for another page after pn.
     */
    public boolean hasMore;
    public boolean isFinished;
    public boolean isLocal;
    public int errCode;
    public String errMsg;
}
