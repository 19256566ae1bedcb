package com.baidu.tbadk.core.view;

/** A pop-up with more actions on a post. */
public class MorePopupWindow {
}
