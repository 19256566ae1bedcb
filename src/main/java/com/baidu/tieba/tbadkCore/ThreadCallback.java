package com.baidu.tieba.tbadkCore;

import com.baidu.adp.lib.pool.ImageRefHolder;
import com.baidu.tbadk.widget.TbImageView;

/** A page of thread rows that lends its picture views to the rows' picture layouts. */
public interface ThreadCallback {
    /**
     * The holder whose picture views the rows' picture layouts borrow.
     */
    ImageRefHolder<TbImageView> getImageRefHolder();
}
