package com.baidu.tieba.im.chat;

/** The view of a chat's voice tool, which records while it is pressed; the chat screen hears its touches. */
public interface ISendVoiceView {
}
