package com.baidu.tieba.story;

/** The loading mark of a story page: told when loading starts, progresses, fails and ends. */
public interface StoryLoadingListener {
    void startProgress();

    void setProgress(float progress);

    void onLoadingError();

    void finishLoading();
}
