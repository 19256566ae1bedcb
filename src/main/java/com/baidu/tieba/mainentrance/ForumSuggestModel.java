/*
 * Holds the suggested forums in the order SearchListSocketResMessage.decode reads them; the list
 * starts empty and is filled in place, never replaced.
 */
package com.baidu.tieba.mainentrance;

import java.util.ArrayList;

/**
 * The forums suggested for a typed word.
 */
public class ForumSuggestModel {
    public final ArrayList<Forum> forum_list = new ArrayList<>();

    public static class Forum {
        public String avatar;
        public String forum_name;
        public String slogan;
        public int member_num;
        public int thread_num;
        public int is_offical;
    }
}
