package com.baidu.tbadk.core.data;

import tbclient.User;

/** The signed-in user as a page reply describes them: MetaData plus their own settings. */
public class UserData extends MetaData {
    private String bimg_url;
    private int bimg_end_time;
    private int isSelectTail;

    @Override
    public void parserProtobuf(User user) {
        super.parserProtobuf(user);
        if (user != null) {
            this.bimg_url = user.bimg_url;
            this.bimg_end_time = user.bimg_end_time == null ? 0 : user.bimg_end_time;
            this.isSelectTail = user.is_select_tail == null ? 0 : user.is_select_tail;
        }
    }

    public String getBimg_url() {
        return this.bimg_url;
    }

    public void setBimg_url(String bimg_url) {
        this.bimg_url = bimg_url;
    }

    public int getBimg_end_time() {
        return this.bimg_end_time;
    }

    public void setBimg_end_time(int bimg_end_time) {
        this.bimg_end_time = bimg_end_time;
    }

    public int getIsSelectTail() {
        return this.isSelectTail;
    }
}
