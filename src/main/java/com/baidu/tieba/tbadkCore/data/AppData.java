package com.baidu.tieba.tbadkCore.data;

import tbclient.App;
import tbclient.AppGoods;

/** An app promoted in a page's banner: its id and the goods it offers. */
public class AppData {
    public String id;
    public AppGoods goods;

    public void parserProtobuf(App app) {
        // A null app leaves both fields as they were.
        if (app != null) {
            this.id = app.id;
            this.goods = app.goods;
        }
    }
}
