/*
 * Decodes the IM server's reply with an official bar's menus. When the reply has no error, has
 * data and answers a RequestOfficialBarMenuMessage, the raw reply bytes go into the byte cache
 * under a key built from that request's forum id. The local menu message later parses those same
 * bytes.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.cache.CacheManager;
import com.squareup.wire.Wire;

import protobuf.OfficialBarMenu.OfficialBarMenuResIdl;

/**
 * The IM server's menus of an official bar (303006). Good ones are kept in the cache
 * tb.official_bar_menu under official_bar_menu_<forumId>, where the chat reads them (2001177).
 */
public class ResponseOfficialBarMenuMessage extends SocketResponsedMessage {
    public ResponseOfficialBarMenuMessage() {
        super(RequestOfficialBarMenuMessage.CMD);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        OfficialBarMenuResIdl res = new Wire(new Class[0]).parseFrom(bytes, OfficialBarMenuResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // getError is read after any setError above, so a failed reply never replaces the cached
        // copy; the request supplies the forum id for the key, so a reply without that request is
        // decoded but not stored.
        if (getError() == 0 && res.data != null && getOrginalMessage() instanceof RequestOfficialBarMenuMessage) {
            CacheManager.getInstance().getByteCache("tb.official_bar_menu")
                    .put("official_bar_menu_" + ((RequestOfficialBarMenuMessage) getOrginalMessage()).getForumId(), bytes);
        }
    }
}
