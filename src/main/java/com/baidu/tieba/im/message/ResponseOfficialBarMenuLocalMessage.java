/*
 * Turns the menu bytes kept on the device for an official bar's chat into MenuData items read
 * through getMenus. The list only grows inside decodeInBackGround, so kept bytes without a data
 * part leave it empty, and no error code is set either way.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.data.MenuData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protobuf.OfficialBarMenu.Menu;
import protobuf.OfficialBarMenu.OfficialBarMenuResIdl;

/** The kept menus of an official bar's chat (2001177); empty when none are kept. */
public class ResponseOfficialBarMenuLocalMessage extends CustomResponsedMessage<Object> {
    private final List<MenuData> menus = new ArrayList<>();

    public ResponseOfficialBarMenuLocalMessage() {
        super(2001177);
    }

    public List<MenuData> getMenus() {
        return this.menus;
    }

    /** Nothing kept (null) leaves the menus empty. */
    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        if (bytes == null) {
            return;
        }
        OfficialBarMenuResIdl res = new Wire(new Class[0]).parseFrom(bytes, OfficialBarMenuResIdl.class);
        if (res.data != null) {
            // One MenuData is added per menu, in the order the kept reply lists them.
            for (Menu menu : res.data.menu) {
                this.menus.add(new MenuData(menu));
            }
        }
    }
}
