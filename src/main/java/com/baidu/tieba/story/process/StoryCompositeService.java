/*
 * Runs composed stories one at a time from two queues, serving publish tasks before save-only
 * tasks. onStartCommand builds a StoryTask from the intent, picks an output path and enqueues it,
 * then calls processNext only when no task is running. A task stays at the head of its list while
 * it is worked on. Every finishing path, whether convert success, failure or abort, publish
 * success or failure, or early rejection, removes it with deleteCompletedStory and calls
 * processNext again, which chains the queue until it empties. Progress goes out as messages
 * carrying the task with its state field; a message listener can clear both queues at any time.
 */
package com.baidu.tieba.story.process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LocalVideoCompressActivityConfig;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.imageManager.ImageMemoryCache;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.story.StoryPaths;

import java.util.ArrayList;

public class StoryCompositeService extends Service {
    private VideoCompositeClient mVideoProcessController;
    private StoryPublisher mPublishController;
    private PublishListener mPublishListener;
    /**
     * True while a chain of processNext calls is under way; it is cleared only when processNext
     * finds both queues empty.
     */
    private boolean isRunning = false;
    private ArrayList<StoryTask> storySaveList = new ArrayList<>();
    private ArrayList<StoryTask> storyPublishList = new ArrayList<>();

    private CompositeListener mVideoListener = new CompositeListener() {
        @Override
        public void onProgress(StoryTask task, int progress) {
        }

        @Override
        public void onSuccess(StoryTask task) {
            if (task == null) {
                processNext();
                return;
            }
            if (task.needPublish) {
                // 视频处理完成，开始发送视频
                task.needProcess = false;
                publishVideo(task);
            } else {
                task.state = 5;
                MessageManager.getInstance().sendMessage(new CustomMessage(2921056, task));
                // For a local save, the converted file is registered with the media store and
                // album before the task is dropped.
                StoryMediaUtils.insertVideoToMediaStore(task.outputVideoPath);
                StoryMediaUtils.addToAlbum(task.outputVideoPath, 1);
                deleteCompletedStory(task);
                processNext();
            }
        }

        @Override
        public void onFailed(StoryTask task) {
            if (task == null) {
                processNext();
                return;
            }
            if (task.needPublish) {
                // A publishing task first reports state 3 through the publish channel, then, like
                // any failed task, also sends state 6.
                task.state = 3;
                task.needProcess = true;
                sendPublishStateInfo(task);
            }
            task.state = 6;
            MessageManager.getInstance().sendMessage(new CustomMessage(2921056, task));
            deleteCompletedStory(task);
            processNext();
        }

        @Override
        public void onAborted(StoryTask task) {
            // Unlike onFailed, an abort reports either through the publish channel or with the
            // 2921056 message, not both.
            if (task.needPublish) {
                task.state = 3; // 发送失败
                task.needProcess = true;
                sendPublishStateInfo(task);
            } else {
                task.state = 6;
                MessageManager.getInstance().sendMessage(new CustomMessage(2921056, task));
            }
            deleteCompletedStory(task);
            processNext();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's lifetime and unregistered in onDestroy.
        MessageManager.getInstance().registerListener((MessageListener) stopListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        StoryTask task = new StoryTask();
        task.readIntent(intent);

        if (task.needPublish) {
            task.outputVideoPath = StoryPaths.storyCacheDir + System.currentTimeMillis() + "_story.mp4";
        } else {
            task.outputVideoPath = StoryPaths.externalDcimTiebaDir + System.currentTimeMillis() + "_story.mp4";
        }
        // clearStoryProcessQueue empties the lists without touching isRunning, so the flag is
        // reset here to let the new task start a chain.
        if (storySaveList.size() == 0 && storyPublishList.size() == 0) {
            isRunning = false;
        }
        if (task.needPublish) {
            storyPublishList.add(task);
        } else {
            storySaveList.add(task);
        }
        // When a chain is already running, the new task waits in its list until earlier tasks
        // finish and call processNext.
        if (!isRunning) {
            processNext();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    CustomMessageListener stopListener = new CustomMessageListener(2921046) {
        @Override
        public void onMessage(CustomResponsedMessage<?> responsedMessage) {
            clearStoryProcessQueue();
        }

    };

    private void process(StoryTask task) {
        if (task == null) {
            processNext();
            return;
        }
        if (task.type == 0) {// 图片处理
            // A picture task without a path is dropped at once.
            if (StringUtils.isNull(task.picturePath)) {
                deleteCompletedStory(task);
                processNext();
                return;
            }
            StoryMediaUtils.addToAlbum(task.picturePath, 0);
            // 发布则直接发送图片
            if (task.needPublish) {
                publishPicture(task);
            } else {
                deleteCompletedStory(task);
                processNext();
            }
        } else if (task.type == 1) {// 视频处理
            if (StringUtils.isNull(task.inputVideoPath)) {
                deleteCompletedStory(task);
                processNext();
                return;
            }
            // A plain save needs no conversion. The copy runs asynchronously and the queue moves
            // on immediately, without waiting for the copy.
            if (StringUtils.isNull(task.stickerPath) && !task.needMute && !task.needPublish) {
                // The copy is announced once it is done, so no half-written file is listed.
                StoryMediaUtils.copyFileAsync(task.inputVideoPath, task.outputVideoPath, copied -> {
                    if (copied) {
                        StoryMediaUtils.addToAlbum(task.outputVideoPath, 1);
                        StoryMediaUtils.insertVideoToMediaStore(task.outputVideoPath);
                    }
                });
                deleteCompletedStory(task);
                processNext();
            } else {
                // Conversion needs the video-compress component; without it the user sees a toast
                // and the task is dropped.
                if (!TbadkCoreApplication.getInst().appResponseToIntentClass(LocalVideoCompressActivityConfig.class)) {
                    DisplayUtils.showToast(this, AppResources.ResString.tip_video_plugin_install_error);
                    deleteCompletedStory(task);
                    processNext();
                    return;
                }
                // The converter is created once and reused; its listener drives the queue onward
                // after each task.
                if (mVideoProcessController == null) {
                    mVideoProcessController = new VideoCompositeClient(this);
                    mVideoProcessController.setCompositeListener(mVideoListener);
                }
                if (task.needPublish) {
                    // State 1 is announced before conversion, which is why publishVideo skips
                    // announcing it again.
                    task.state = 1;// 开始发送
                    sendPublishStateInfo(task);
                }
                mVideoProcessController.setTask(task);
                mVideoProcessController.startConvert();
            }
        }
    }

    private void publishPicture(StoryTask task) {
        if (task != null && !StringUtils.isNull(task.picturePath)) {
            if (mPublishListener == null) {
                initPublishListener();
            }
            if (mPublishController == null) {
                mPublishController = new StoryPublisher(this);
                mPublishController.setPublishListener(mPublishListener);
            }
            task.state = 1;// 开始发送
            sendPublishStateInfo(task);
            // The task stays queued until the publish listener reports a result and removes it.
            mPublishController.startPublish(task);
        } else {
            task.state = 3;// 发送失败
            sendPublishStateInfo(task);
            deleteCompletedStory(task);
            processNext();
        }

    }

    private void publishVideo(StoryTask task) {
        if (task != null && !StringUtils.isNull(task.outputVideoPath)) {
            // 创建发布器，发送视频
            if (mPublishListener == null) {
                initPublishListener();
            }
            if (mPublishController == null) {
                mPublishController = new StoryPublisher(this);
                mPublishController.setPublishListener(mPublishListener);
            }
            // Tasks that came through conversion already announced state 1 in process; a retried,
            // already converted video has not.
            if (task.state != 1) {// 视频有可能在处理中，这里分开处理
                task.state = 1;// 开始发送
                sendPublishStateInfo(task);
            }
            mPublishController.startPublish(task);
        } else {
            task.state = 3;// 发送失败
            sendPublishStateInfo(task);
            deleteCompletedStory(task);
            processNext();
        }

    }

    private void sendPublishStateInfo(StoryTask task) {
        if (task != null) {
            // Each state message is stamped with the send time, so listeners can order updates for
            // the same task.
            task.timestamp = "" + System.currentTimeMillis();
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2921042, task));
        }
    }

    /**
     * 发布监听器，包括发布成功、发布失败
     */
    private void initPublishListener() {
        mPublishListener = new PublishListener() {

            @Override
            public void onPublishSucceeded(StoryTask task) {
                task.state = 2;
                sendPublishStateInfo(task);
                deleteCompletedStory(task);
                processNext();
            }

            @Override
            public void onPublishFailed(StoryTask task, int errorCode) {
                task.state = 3;
                sendPublishStateInfo(task);
                deleteCompletedStory(task);
                processNext();
            }

        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        storyPublishList.clear();
        storySaveList.clear();
        if (mVideoProcessController != null) {
            mVideoProcessController.onDestroy();
        }
        if (mPublishController != null) {
            mPublishController.onDestroy();
        }
        MessageManager.getInstance().unRegisterListener((MessageListener) stopListener);
    }

    private boolean deleteCompletedStory(StoryTask task) {
        if (task == null) {
            return true;
        }
        if (task.needPublish) {
            // Removal uses the list matching needPublish, the same list onStartCommand added the
            // task to.
            return storyPublishList.remove(task);
        } else {
            return storySaveList.remove(task);
        }
    }

    private void processNext() {
        isRunning = true;
        StoryTask processingTask = null;
        // The memory cache is cleared only once both queues are empty, since queued pictures may
        // still need cached bitmaps.
        if (storySaveList.size() == 0 && storyPublishList.size() == 0) {
            isRunning = false;
            ImageMemoryCache.getInstance().clearCache();
            return;
        }
        if (storyPublishList.size() > 0) {
            // The head is read but not removed; it leaves the list only when its result comes
            // back.
            processingTask = (StoryTask) ListUtils.getItem(storyPublishList, 0);
        } else if (storySaveList.size() > 0) {
            processingTask = (StoryTask) ListUtils.getItem(storySaveList, 0);
        }
        if (processingTask == null) {
            processNext();
            return;
        }

        // Dispatch is by the task's flags: a new task is processed; a processed picture is
        // published; a processed video is published unless needProcess asks for conversion again.
        if (!processingTask.processed) {// 未处理
            process(processingTask);
        } else {// 已处理，进入发布
            if (processingTask.type == 0) {
                publishPicture(processingTask);
            } else {
                if (!processingTask.needProcess) {// 视频已处理完成，上传视频
                    publishVideo(processingTask);
                } else {
                    process(processingTask);
                }
            }
        }
    }

    /**
     * Drops all waiting tasks and stops any conversion; isRunning is left as it is, and
     * onStartCommand resets it when the lists are empty.
     */
    public void clearStoryProcessQueue() {
        storyPublishList.clear();
        storySaveList.clear();
        if (mVideoProcessController != null) {
            mVideoProcessController.onDestroy();
        }
    }

}
