package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItem;
import com.baidu.tbadk.core.view.NoDataViewFactory;

/**
 * The card a forum's groups tab shows when it has no group: a picture, tips and a button whose
 * action is to sign in (1) or to create a group (0), with the tab's permission as its data.
 */
public class EmptyGroupCard implements ListItem {
    /**
     * Generated once per process and shared by every empty card, so all of them get the same view
     * type.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private String buttonText;
    private String tipText;
    private String subTipText;
    private NoDataViewFactory.ImgType imgType;
    /**
     * 1 signs in and 0 creates a group; other values are not handled by this class.
     */
    private int actionType;
    private Object extraData;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTipText() {
        return this.tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getSubTipText() {
        return this.subTipText;
    }

    public void setSubTipText(String subTipText) {
        this.subTipText = subTipText;
    }

    public NoDataViewFactory.ImgType getImgType() {
        return this.imgType;
    }

    public void setImgType(NoDataViewFactory.ImgType imgType) {
        this.imgType = imgType;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public Object getExtraData() {
        return this.extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
