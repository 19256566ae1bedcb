package com.baidu.tieba.tbadkCore.url;

import com.baidu.tieba.tbadkCore.registry.TbadkCoreMessageRegistry;

/** The name some callers use for TbadkCoreMessageRegistry.buildHttpUrl. */
public class UrlHelper {
    public static String buildUrl(String path, int socketCmd) {
        // Gives the same text as buildHttpUrl: the server address, the path, then ?cmd= and the
        // command.
        return TbadkCoreMessageRegistry.buildHttpUrl(path, socketCmd);
    }
}
