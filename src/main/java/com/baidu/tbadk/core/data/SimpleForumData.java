package com.baidu.tbadk.core.data;

/** The name some callers use for ForumData. */
public class SimpleForumData extends ForumData {
}
