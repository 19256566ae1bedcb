package com.baidu.tieba.im.data;

import protobuf.OfficialBarMenu.SubMenu;

/** An item of an official bar's sub menu: its name and the link it opens. */
public class SubMenuItemData {
    private final String name;
    private final String content;

    public SubMenuItemData(SubMenu subMenu) {
        // The name and the link are taken exactly as they come, with no default.
        this.name = subMenu.name;
        this.content = subMenu.content;
    }

    public String getName() {
        return this.name;
    }

    public String getContent() {
        return this.content;
    }
}
