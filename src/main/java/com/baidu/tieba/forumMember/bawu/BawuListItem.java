/*
 * Common type for rows of the team list; the adapter picks a row layout from getItemType.
 */
package com.baidu.tieba.forumMember.bawu;

public interface BawuListItem {
    int getItemType();
}
