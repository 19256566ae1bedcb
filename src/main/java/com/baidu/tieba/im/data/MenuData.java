/*
 * Copies an official bar's Menu protobuf message, wrapping each of its sub menus in a
 * SubMenuItemData kept in the message's order.
 */
package com.baidu.tieba.im.data;

import protobuf.OfficialBarMenu.Menu;
import protobuf.OfficialBarMenu.SubMenu;

import java.util.ArrayList;
import java.util.List;

/** A menu of an official bar's chat: type 0 opens its sub menu, any other type opens its link. */
public class MenuData {
    private final String name;
    private final int type;
    private final String content;
    private final List<SubMenuItemData> subMenu = new ArrayList<>();

    public MenuData(Menu menu) {
        this.name = menu.name;
        // An unset type becomes 0, so a menu with no type is handled as one that opens its sub
        // menu.
        this.type = menu.type == null ? 0 : menu.type;
        this.content = menu.content;
        // Loops over menu.subMenu with no null check, so the message must carry a list, even an
        // empty one.
        for (SubMenu item : menu.subMenu) {
            this.subMenu.add(new SubMenuItemData(item));
        }
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Returns the field itself rather than a copy, so changes made by callers show up here.
     */
    public List<SubMenuItemData> getSubMenu() {
        return this.subMenu;
    }
}
