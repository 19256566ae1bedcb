package com.baidu.tbadk.editortools.pb;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.BdPageContext;
import com.baidu.tbadk.coreExtra.data.WriteData;

/** The model behind a page's reply editor: what a reply is written into and which post it answers. */
public abstract class DataModel<T> extends BdBaseModel<T> {
    public DataModel(BdPageContext<T> pageContext) {
        super(pageContext);
    }

    /**
     * Builds the data a reply is written into, for the given type.
     */
    public abstract WriteData createWriteData(String type);

    public abstract String getPostId();
}
