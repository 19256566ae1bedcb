package com.baidu.tieba.recapp.lego.model;

import com.baidu.tieba.lego.card.model.BaseLegoCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A form lego card: a title, items to fill in, a commit button (with the URL the answers are
 * posted to), a background and what shows once committed. Sizes are of the card as designed
 * (mWidth x mHeight); the card shows only when legal.
 */
public class FormCard extends BaseLegoCardInfo {
    public String itemId;
    public FormItemInfo titleInfo;
    public CommitItem commitInfo;
    public BackgroundInfo backgroundInfo;
    public ResultInfo resultInfo;
    /**
     * Starts empty rather than null.
     */
    public List<FormItemInfo> itemList = new ArrayList<>();
    public int mWidth;
    public int mHeight;
    public boolean mIsLegal;
    public boolean mHasShown;
    public String showExtra;
    /**
     * False until setCommitState reports success. It is changed only through that setter.
     */
    private boolean commitSuccess;

    public String getItemId() {
        return this.itemId;
    }

    public boolean isCommitSuccess() {
        return this.commitSuccess;
    }

    public void setCommitState(boolean success) {
        this.commitSuccess = success;
    }

    /** What the show report carries. */
    public String getShowExtra() {
        return this.showExtra;
    }

    /** An item's text. */
    public static class FormItem {
        public String content;
    }

    /** An item: its type (1 title, 2 check box, 3-5 text, 6 options, 7 date, 8 time) and tag. */
    public static class FormItemInfo extends FormItem {
        public int type;
        public String tag;
    }

    public static class PickerItemInfo extends FormItemInfo {
        public String[] options;
    }

    /** The commit button's text, the check box's text (none: no box) and where answers go. */
    public static class CommitItem extends FormItem {
        public String checkBoxText;
        public String postUrl;
    }

    /** The background picture, how it fills the card (1 its width, 2 the card) and its colour. */
    public static class BackgroundInfo {
        public String img;
        public int mode;
        public String color;
    }

    public static class ResultInfo {
        public String title;
        public String desc;
    }
}
