/*
 * Saves a remote image or video into the app's save directory and, once the download succeeds,
 * hands the file to MediaScannerHelper on a background task. downloadMedia stores the media type
 * as the download's extra. The shared callback reads that extra back to pick the MIME type for the
 * scan. The scan task then shows a success toast, while a failed download shows a failure toast.
 */
package com.baidu.tieba.story.display.frontView.model;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.FileNameUtil;
import com.baidu.tbadk.core.util.MediaScannerHelper;
import com.baidu.tbadk.download.DownloadCallback;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tbadk.download.DownloadManager;
import com.baidu.tieba.R;

public class MediaDownloader {

    /**
     * The file name comes from the URL. If it is null, nothing is downloaded and no toast appears.
     * The suffix is ".mp4" only for type 2 and ".jpg" for any other value, so type 2 with name
     * "abc" saves to the save dir plus "abc.mp4".
     */
    public static void downloadMedia(String mUrl, int mediaType) {
        String mName = FileNameUtil.getFileName(mUrl);
        if (mName != null) {
            String suffix = ".jpg";
            if (mediaType == 2) {
                suffix = ".mp4";
            }
            DownloadData mDownloadData = new DownloadData();
            mDownloadData.setUrl(mUrl);
            // The type goes in as an Integer because the success callback only reads it back
            // through an instanceof Integer check.
            mDownloadData.setExtra(mediaType);
            mDownloadData.setPath(FileHelper.getSaveDirPath() + mName + suffix);
            mDownloadData.setCallback(createDownloadCallback());
            DownloadManager.getInstance().startDownload(mDownloadData);
        }
    }


    /**
     * A new callback is built per download. The two pre hooks return true unconditionally, and
     * progress updates are ignored.
     */
    private static DownloadCallback createDownloadCallback() {
        return new DownloadCallback() {
            @Override
            public boolean onPreDownload(DownloadData downloadData) {
                return true;
            }

            @Override
            public boolean onFileDownloaded(DownloadData downloadData) {
                return true;
            }

            @Override
            public void onFileDownloadSucceed(DownloadData downloadData) {
                // 下载完成后，需要通知添加到数据库中
                if (downloadData != null && !StringUtils.isNull(downloadData.getPath())) {
                    int type = 0;
                    // A missing or non-Integer extra leaves type at 0, which maps to image/jpeg.
                    if (downloadData.getExtra() instanceof Integer) {
                        type = (int) downloadData.getExtra();
                    }
                    String mimeType = "image/jpeg";
                    if (type == 2) {
                        mimeType = "video/mp4";
                    }
                    // The path and MIME type travel in the task's fields, so execute is called
                    // with no arguments.
                    new MediaScanTask(downloadData.getPath(), mimeType).execute();
                }
            }

            @Override
            public void onFileUpdateProgress(DownloadData downloadData) {

            }

            @Override
            public void onFileDownloadFailed(DownloadData downloadData, int i, String s) {
                // The error code and message are not used; the user only sees the generic
                // save_fail text.
                DisplayUtils.showToast(TbadkCoreApplication.getInst().getContext(), R.string.save_fail);
            }
        };
    }

    /**
     * doInBackground ignores its varargs and scans the path given to the constructor.
     */
    private static class MediaScanTask extends BdAsyncTask<String, Integer, Boolean> {
        private final String mimeType;
        private final String mPath;

        public MediaScanTask(String path, String mimeType) {
            this.mPath = path;
            this.mimeType = mimeType;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            new MediaScannerHelper(TbadkCoreApplication.getInst().getContext()).scanFile(mPath, mimeType);
            // The task returns true whenever scanFile returns without throwing, which is what
            // makes onPostExecute show the success toast.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                DisplayUtils.showToast(TbadkCoreApplication.getInst().getContext(), R.string.save_success);
            }
        }
    }
}
