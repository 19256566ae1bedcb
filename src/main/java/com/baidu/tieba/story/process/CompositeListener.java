/*
 * Callbacks that report the progress and outcome of a video composite task, each with the task.
 */
package com.baidu.tieba.story.process;

public interface CompositeListener {
    void onSuccess(StoryTask task);

    void onFailed(StoryTask task);

    void onProgress(StoryTask task, int t);

    void onAborted(StoryTask task);
}
