/*
 * Receives the outcome of publishing a story task, with an error code on failure.
 */
package com.baidu.tieba.story.process;

public interface PublishListener {
    void onPublishSucceeded(StoryTask task);

    void onPublishFailed(StoryTask task, int errorCode);
}
