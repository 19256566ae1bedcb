package com.baidu.tbadk.data;

/** What a page reply carries besides its posts. */
public class ExtraData {
}
