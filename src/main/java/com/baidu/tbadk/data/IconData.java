package com.baidu.tbadk.data;

/** A badge shown by a user's name. */
public class IconData {
}
