package com.baidu.tbadk.core.dialog;

import com.baidu.tbadk.TbPageContext;

/** The name some callers use for SingleChoiceDialog. */
public class ListSelectDialog extends SingleChoiceDialog {
    public ListSelectDialog(TbPageContext<?> pageContext) {
        super(pageContext);
    }

    /**
     * Same as setSelectedPosition; it has an effect only after create.
     */
    public void setSelectedIndex(int index) {
        setSelectedPosition(index);
    }
}
