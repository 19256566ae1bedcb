package com.baidu.tieba.recapp;

/** The in-app ads' processor of feed data; with no ads served it changes nothing. */
public class RecAppProcessor {
}
