/*
 * Copies a forum's id (turned into a string) and its name from the protobuf; a null message leaves
 * both fields unchanged.
 */
package com.baidu.tbadk.core.data;

import tbclient.SimpleForum;

/** A forum: its id and name. */
public class ForumData {
    private String id;
    private String name;

    public void parserProtobuf(SimpleForum forum) {
        if (forum != null) {
            // The null check keeps a missing id as null; String.valueOf on a null Long would store
            // the text "null".
            this.id = forum.id == null ? null : String.valueOf(forum.id);
            this.name = forum.name;
        }
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
