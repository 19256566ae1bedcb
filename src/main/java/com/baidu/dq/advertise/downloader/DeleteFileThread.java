/*
 * Deletes a download task's target file on a separate thread once started, keeping file I/O off
 * the caller's thread.
 */
package com.baidu.dq.advertise.downloader;

import com.baidu.dq.advertise.util.FileUtil;

class DeleteFileThread extends Thread {

	final DownloadTask task;

	DeleteFileThread(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
        FileUtil.deleteFile(this.task.targetFile);
	}
}
