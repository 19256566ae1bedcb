package com.baidu.tieba.recapp;

/** The in-app ad implementation. The ad server is not part of the app, so it serves no ads. */
public class RecAppImpl {
}
