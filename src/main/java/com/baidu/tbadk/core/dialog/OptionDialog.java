package com.baidu.tbadk.core.dialog;

/** A dialog offering a list of actions on a post. */
public class OptionDialog {
}
