package com.baidu.tbadk.download;

import com.baidu.adp.framework.message.CustomResponsedMessage;

import java.util.List;

/** The downloads in progress (cmd 2001118), sent whenever one of them moves on. */
public class DownloadMessage extends CustomResponsedMessage<List<DownloadData>> {
    public DownloadMessage(List<DownloadData> data) {
        // Listeners of 2001118 receive the list itself.
        super(2001118, data);
    }
}
