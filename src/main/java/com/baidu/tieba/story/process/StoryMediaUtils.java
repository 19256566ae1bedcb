package com.baidu.tieba.story.process;


import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.MediaScannerHelper;
import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tbadk.util.BackgroundTaskExecutor;
import com.baidu.tbadk.util.UiCallback;
import com.baidu.tieba.story.record.ablum.MediaItem;

import java.io.File;

public class StoryMediaUtils {
    /**
     * Registers an existing file in the external video MediaStore so galleries can list it. Empty
     * paths and missing files are skipped.
     */
    public static void insertVideoToMediaStore(String videoPath) {
        if (!StringUtils.isNull(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                // A scan registers the file where it is; writing its path (_data) into the media store
                // is refused from Android 11 on.
                new MediaScannerHelper(TbadkCoreApplication.getInst()).scanFile(file.getAbsolutePath(), "video/mp4");
            }
        }
    }

    /**
     * Announces the file to the in-app album over the message bus; an empty path is ignored.
     */
    public static void addToAlbum(String path, int type) {
        if (!StringUtils.isNull(path)) {
            MediaItem mediaItem = new MediaItem();
            mediaItem.setType(type);
            mediaItem.setFilePath(path);
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2921036, mediaItem));
        }
    }

    /**
     * Copies on a background thread; the callback then gets, on the main thread, whether the copy
     * worked.
     */
    public static void copyFileAsync(final String srcPath, final String dstPath, UiCallback<Boolean> callback) {
        if (!StringUtils.isNull(srcPath) && !StringUtils.isNull(dstPath)) {
            BackgroundTaskExecutor.execute(new BackgroundTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    return FileHelper.copyFile(srcPath, dstPath);
                }
            }, callback);
        }
    }
}
