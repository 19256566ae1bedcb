package com.baidu.tieba.frs;

/** What a forum page asks of its groups tab: the forum and the page (-1 reloads from the first). */
public class FrsGroupRequestData {
    /**
     * Ids travel here as strings, unlike the long forumId of FrsAdapterList.
     */
    public String forumId;
    public String forumName;
    public int pn;
}
