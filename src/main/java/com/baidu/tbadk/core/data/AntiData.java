package com.baidu.tbadk.core.data;

import tbclient.Anti;

/** What the server's anti-spam says of the user: non-zero block_stat when they may not post. */
public class AntiData {
    private int blockStat;

    public void parserProtobuf(Anti anti) {
        if (anti != null) {
            this.blockStat = anti.block_stat == null ? 0 : anti.block_stat;
        }
    }

    public int getBlock_stat() {
        return this.blockStat;
    }
}
