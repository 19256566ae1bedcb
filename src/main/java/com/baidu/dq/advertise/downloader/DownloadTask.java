/*
 * Downloads one app package over HTTP, splitting the file into one byte range per worker thread
 * and recording per-block progress in a DAO so that a later task for the same package can resume.
 * The constructor restores any saved location, size and block progress. run() then calls
 * prepareDownload, which fetches the size if needed, preallocates the file and starts a
 * DownloadThread for each unfinished block. restartStalledThreads waits until the shared state,
 * byte count or cancel flag ends the transfer, then relaunches dead or failed workers. Workers
 * report back through addDownloaded, setBlockProgress and saveProgress; notification and install
 * helpers handle the finished file.
 */
package com.baidu.dq.advertise.downloader;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.baidu.dq.advertise.dto.DownloadInfo;
import com.baidu.dq.advertise.enumeration.ResourceType;
import com.baidu.dq.advertise.util.AdUtil;
import com.baidu.dq.advertise.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Runs on the pool from DownloadExecutor once start2() submits it; run() holds the whole download
 * and returns only after workers stop or fail.
 */
public class DownloadTask implements Runnable {
	/**
	 * Total bytes expected, taken either from the DAO or from the HTTP response; 0 means the size
	 * is not yet known.
	 */
	int contentLength;
	File targetFile;
	private long startTime;
	/**
	 * Status code mirrored into the DAO on most changes; pause() and cancel() set 4, a finished or
	 * exhausted download sets 5, and failures set 6, 7 or 9.
	 */
	private int state;
	private DownloadDao store;
	private String url;
	private String savePath;
	private String fileName;
	private DownloadInfo info;
	private boolean cancelled;
	public Context context;
	/**
	 * Limits timeout recovery to one extra downloadLoop call; it is set before the retry and
	 * cleared after the second failure.
	 */
	private boolean retried;
	private DownloadTask self;
	private DownloadListener listener;
	/**
	 * Set by pause() when the task has not started transferring, so that prepareDownload stops
	 * before launching workers.
	 */
	private boolean resumePending;
	int retryLimit;
	/**
	 * Sum of bytes written by all workers, increased through the synchronized addDownloaded.
	 */
	private int downloaded;
	/**
	 * Maps worker index to bytes already written in that worker's block; a ConcurrentHashMap
	 * because workers update it while other threads read it.
	 */
	private Map<Integer, Integer> blockProgress;
	private DownloadThread[] threads;
	/**
	 * Byte length of each worker's block, recomputed whenever contentLength changes.
	 */
	private int[] blockSizes;
	public NotificationManager notificationManager;
	private NotificationHelper notificationHelper;
	public int notificationId;
	/**
	 * Registered on the context at the end of the constructor for the progress and finish actions.
	 */
	BroadcastReceiver progressReceiver;


	/**
	 * Builds the task in an order that matters: prepareDirectory loads any saved file size first,
	 * then computeBlockSizes splits that size, and only then is saved progress summed. With
	 * threadNum 3 and a stored size of 10, the blocks are 3, 3 and 4 bytes, and saved progress
	 * {0:3, 1:1, 2:0} gives downloaded = 4.
	 */
	public DownloadTask(Context context, DownloadInfo appInfo, File root,
						int threadNum, DownloadListener listener) {
		startTime = 0;
		downloaded = 0;
        blockProgress = new ConcurrentHashMap<Integer, Integer>();
		store = SnailDownloadService.getDownloadDao();
		state = 0;
		cancelled = false;
		retried = false;
		resumePending = false;
		this.retryLimit = 5;
		notificationHelper = null;
		notificationId = 0;
		this.progressReceiver = new ProgressReceiver(this);

		this.context = context;
		this.self = this;
		this.info = appInfo;
		this.listener = listener;
		this.url = appInfo.getApkDownloadPath();
		this.savePath = root.getPath();
		this.threads = new DownloadThread[threadNum];
		this.blockSizes = new int[threadNum];
		System.out.println("init downloadUrl:" + url);

		prepareDirectory(root);

		computeBlockSizes();
        // Copies the saved per-thread progress into the concurrent map, keyed by worker index.
        Map<Integer, Integer> blockProgress = store.getThreadProgress(appInfo.getPackageName());
        if (blockProgress.size() > 0) {
            for(Map.Entry<Integer, Integer> entry: blockProgress.entrySet()) {
                this.blockProgress.put(entry.getKey(), entry.getValue());
            }
        }
		// Sums the entries by index 0..size-1, so the saved keys must be consecutive indexes
		// starting at 0.
		if (this.blockProgress.size() > 0)
			for (int i = 0; i < this.blockProgress.size(); i++) {
				this.downloaded += this.blockProgress.get(i);
			}
		registerProgressReceiver();
	}

	public void run() {
		downloadLoop();
	}

	/**
	 * Returns the byte count reached. A non -1 result from prepareDownload means no workers were
	 * started, so that value is returned at once.
	 */
	private int downloadLoop() {
		try {
			URL url = new URL(this.url);
			int init = prepareDownload(url);
			System.out.println("初始化结果:" + init);
			if (init != -1) {
				return init;
			}

			// Blocks until the transfer ends and then relaunches workers that died before
			// finishing their block.
			restartStalledThreads(url);

			// 所有线程都完成了
			if (this.downloaded >= this.contentLength) {
				// Reached when the byte count covers the whole length, whatever state the workers
				// left behind.
				setState(5);
				if (this.listener != null)
					this.listener.onDownloadFinished(this.info
							.getPackageName());
			}

			// State 7 gets one extra attempt after a short pause by calling downloadLoop again; a
			// second state 7 clears the retry flag and ends in state 5.
			if (this.state == 7) {
				if (!this.retried) {
					this.retried = true;
					setState(8);
					// 暂停1.5秒后重试
					Thread.sleep(1500L);
					downloadLoop();
				} else {
                    setRetried(false);
					setState(5);
				}
			}

		} catch (IOException ioe) {// 若下载失败再重新下载
			ioe.printStackTrace();
            // A connect timeout gets the same single retry as state 7, while other I/O errors end
            // in state 9 if external storage is mounted and in state 6 if it is not.
            if (ioe instanceof ConnectTimeoutException) {//判断超时
                setState(7);
                if (!retried) {
                    //当前的retried状态是false 执行一次，防止无穷递归
                    retried = true;
                    setState(8);
                    downloadLoop();
                } else {
                    //再次超时
                    setRetried(false);
                    setState(9);
                }
            } else {
                //判断sd卡存在
                if (SnailDownloadService.isSdCardMounted()) {
                    setState(9);
                } else {
                    setState(6);
                }
            }

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Reached on success, after a retry returns, and after any caught exception.
		return this.downloaded;
	}

	/**
	 * Returns -1 only after it has launched workers; every other path returns the current byte
	 * count without starting anything. An early return for cancel, state 4 or state 6 leaves the
	 * file and the DAO as they are.
	 */
	private int prepareDownload(URL url) throws IOException {
		if (this.cancelled)
			return this.downloaded;

		if ((this.state == 4) || (this.state == 6)) {
			return this.downloaded;
		}
		File rf = new File(this.savePath);

		if (!rf.exists()) {
			rf.mkdir();
		}
		// 数据库中没有记录，重新下载整个文件
		if (!this.store.exists(this.info.getPackageName())) {

			// A new download inserts one DAO row per worker index before the size is known, so
			// contentLength is usually still 0 here.
			for (int i = 0; i < this.threads.length; i++) {
				this.store.insert(this.info, this.startTime, i, this.state,
						this.contentLength);
			}

			fetchFileInfo();
		} else {
			// A stored size of 0 means an earlier attempt never got the length, so it is fetched
			// again.
			if (this.store.getFileSize(this.info.getPackageName()) == 0) {
				fetchFileInfo();
			} else {
				// 初始化文件
				if (this.targetFile == null)
					this.targetFile = new File(this.savePath, this.fileName);

				// 文件不存在时，从头开始下载
				if (!this.targetFile.exists()) {
					// The record exists but the file was deleted, so all progress is zeroed and
					// every block restarts from its first byte.
					this.downloaded = 0;
                    if (this.blockProgress.size() > 0) {
                        for (int i = 0;
                                i < this.blockProgress.size(); i++) {
                            blockProgress.put(i, 0);
                        }
                    }
				}

			}
		}
        // Reached when fetchFileInfo did not set a positive length, for example after a non-200
        // response; the task ends in state 9 without creating the file.
        if (this.contentLength == 0) {
            setState(9);
            return this.downloaded;
        }
        // 判断剩余空间是否足够
        if (!hasEnoughSpace(this.savePath, this.contentLength)) {
            setState(9);
			ToastUtil.showToast(this.context, "剩余空间已不足 无法下载");
            return this.downloaded;
        }
		if (contentLength > 0) {
			// Sizing the file to the full length up front lets each worker write its own range at
			// its offset, in any order.
			RandomAccessFile raf = new RandomAccessFile(this.targetFile, "rw");
			raf.setLength(contentLength);
			raf.close();
		}

		// Progress saved under a different thread count cannot be mapped onto the current blocks,
		// so all of it is discarded.
		if (this.blockProgress.size() != this.threads.length) {
            this.blockProgress.clear();
			for (int i = 0; i < this.threads.length; i++) {
                this.blockProgress.put(i, 0);
			}
		}

        this.state = 2;
        this.store.setStatus(this.info.getPackageName(), this.state);
        // A pause() that arrived before transfer began is handled here: the task moves to state 4
        // and no worker is started.
        if (this.resumePending) {
            this.resumePending = false;
            this.state = 4;
            this.store.setStatus(this.info.getPackageName(), this.state);
        } else {
            // 为未完成的分块启动下载线程
            for (int i = 0; i < this.threads.length; i++) {
                // Only blocks with bytes still missing get a worker; finished slots are set to
                // null so restartStalledThreads skips them.
                if ((this.blockProgress.get(i) < this.blockSizes[i])
                        && (this.downloaded < this.contentLength)) {
                    int startPos = 0;
                    // Every block before the last has the same size, so adding blockSizes[i-1] i
                    // times gives i times the common size; with blocks 3, 3, 4 and i = 2, startPos
                    // = 6 and endPos = 9.
                    for (int j = 0; j < i; j++) {
                        startPos += this.blockSizes[(i - 1)];
                    }
                    int endPos = startPos + this.blockSizes[i] - 1;

                    this.threads[i] = new DownloadThread(this.self, url,
                            this.targetFile, startPos, endPos,
                            this.blockProgress.get(i), i, this.listener);

                    // Priority 7 is above the default thread priority of 5.
                    this.threads[i].setPriority(7);
                    this.threads[i].start();
                }else{
                    this.threads[i] = null;
                }
            }
            // Saves the progress map, which may have just been reset, before returning -1 to
            // signal that workers are running.
            store.updateThreadProgress(info.getPackageName(), this.blockProgress);
            return -1;
        }
		return this.downloaded;
	}

	/**
	 * Polls every 100 ms until the task is cancelled, its state becomes 4, 5, 6 or 7, or the byte
	 * count reaches the length. After a further 800 ms it checks each worker once.
	 */
	private void restartStalledThreads(URL url) throws InterruptedException {
		while (!this.isCancelled()
				&& this.state != 4
				&& this.state != 7
				&& this.state != 6
				&& this.state != 5
				&& this.downloaded < this.contentLength)
			Thread.sleep(100L);

		// 重新启动已失败或已停止的下载线程
		Thread.sleep(800L);

		for (int j = 0; j < this.threads.length; j++) {
			// Relaunches a worker that is not finished and that reports -1 bytes, reports failure,
			// or has stopped running. The new worker gets the same byte range and resumes from
			// that block's saved progress.
			if ((this.threads[j] != null) && (!this.threads[j].isFinished())) {
				if ((this.threads[j].getDownloaded() == -1)
						|| (this.threads[j].isFailed())
						|| (!this.threads[j].isAlive())) {
					int startPos = 0;
					for (int i = 0; i < j; i++) {
						startPos += this.blockSizes[(j - 1)];
					}
					int endPos = startPos + this.blockSizes[j] - 1;
					this.threads[j] = new DownloadThread(this.self, url,
							this.targetFile, startPos, endPos, this.blockProgress.get(j), j,this.listener);

					this.threads[j].setPriority(7);
					this.threads[j].start();
				}
			}

			// Runs once for each worker slot, so listeners receive the same progress values
			// several times.
			if (this.listener != null)
				this.listener.onProgress(this.info.getPackageName(),
						this.state, this.downloaded);
		}
	}

	/**
	 * Sets state 1 and queues the task before the notification exists; the id comes from the clock
	 * truncated to int and is later used by updateNotification.
	 */
	public synchronized void start2() {
		this.state = 1;
        this.store.setStatus(this.info.getPackageName(), this.state);
		DownloadExecutor.getThreadPool(context).execute(this);

		notificationId = (int) System.currentTimeMillis();
		initNotification();
        notificationManager.notify(notificationId, notificationHelper.build());
	}

	public int getState() {
		return this.state;
	}

	/**
	 * Unlike some direct assignments in this class, this always writes the new state to the DAO as
	 * well.
	 */
	public void setState(int state) {
		this.state = state;
        this.store.setStatus(this.info.getPackageName(), this.state);
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setRetried(boolean retried) {
		this.retried = retried;
	}

	/**
	 * Makes a GET request with a 3-second connect timeout. The file name is the package name plus
	 * ".apk" when a package name is present, and otherwise comes from the URL or headers. The name
	 * and location are saved even when the response is not 200.
	 */
	private void fetchFileInfo() throws IOException {
		this.state = 2;
		this.store.setStatus(this.info.getPackageName(), this.state);
		URL u = new URL(this.info.getApkDownloadPath());

		HttpURLConnection hc = (HttpURLConnection) u.openConnection();
		hc.setConnectTimeout(3000);
		hc.setRequestMethod("GET");

		int resCode = hc.getResponseCode();

		if (!TextUtils.isEmpty(this.info.getPackageName()))
			this.fileName = (this.info.getPackageName() + ".apk");
		else {
			this.fileName = getFileName(hc);
		}
		this.targetFile = new File(this.savePath, this.fileName);

		this.store.setFileLocation(this.info.getPackageName(), this.savePath,
				this.fileName);

		if (resCode == 200) {
			this.contentLength = hc.getContentLength();
			// A missing Content-Length header gives -1, which is treated as an I/O failure and
			// goes to the caller's error handling.
			if (this.contentLength <= 0) {
				throw new IOException("unknown file size");
			}

			// 记录所有文件大小
			for (int j = 0; j < this.threads.length; j++) {
				this.store.setFileSize(this.info.getPackageName(),this.contentLength);
			}
			// Blocks are recomputed because they were first computed when the size was still
			// unknown.
			computeBlockSizes();
			if (this.blockProgress.size() > 0) {
				for (int i = 0; i < this.blockProgress.size(); i++) {
					this.downloaded += this.blockProgress.get(i);
				}
			}
		}
	}

	/**
	 * Called by workers; the concurrent map allows updates from several threads without locking
	 * the task.
	 */
	protected void setBlockProgress(int pos, int progress) {
		this.blockProgress.put(pos, progress);
	}

	public int getDownloaded() {
		return this.downloaded;
	}

	/**
	 * Synchronized so that two workers cannot write the same package's progress to the DAO at the
	 * same time.
	 */
	protected synchronized void saveProgress() {
        this.store.updateThreadProgress(this.info.getPackageName(), this.blockProgress);
	}

	/**
	 * Synchronized because every worker adds to the same int counter.
	 */
	protected synchronized void addDownloaded(int length) {
		this.downloaded += length;
	}

	/**
	 * Uses the last path segment of the URL. If that segment is blank, it walks header fields by
	 * index until getHeaderField returns null, compares each lowercased field with
	 * "content-disposition", and takes the text after "filename=" from the lowercased value.
	 */
	private String getFileName(HttpURLConnection hc) {
		String[] urlArr = this.url.split("/");
		String fileName = urlArr[(urlArr.length - 1)];

		if ((fileName == null) || ("".equals(fileName.trim()))) {
			for (int i = 0;; i++) {
				String mine = hc.getHeaderField(i);
				if (mine == null) {
					break;
				}
				if ("content-disposition".equals(hc.getHeaderField(i)
						.toLowerCase())) {
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(
							mine.toLowerCase());
					if (m.find())
						return m.group(1);
				}
			}
		}
		return fileName;
	}

	/**
	 * Creates the root directory, then restores file name, size, state and start time from an
	 * existing DAO record if its file still exists.
	 */
	private void prepareDirectory(File root) {
		if (!root.exists())
			root.mkdirs();
		// 初始化文件下载位置
		if (this.store.exists(this.info.getPackageName())) {
			this.fileName = this.store.getFileName(this.info.getPackageName());
			this.targetFile = new File(this.savePath, this.fileName);

			// 文件不存在，数据库初始化
			if (!this.targetFile.exists()) {
				// A record whose file has been deleted is dropped, so prepareDownload later treats
				// the package as new.
				this.store.deleteByPackage(this.info.getPackageName());
				this.fileName = "";
				this.startTime = System.currentTimeMillis();
			} else {
				this.contentLength = this.store.getFileSize(this.info.getPackageName());

				this.fileName = this.store.getFileName(this.info.getPackageName());
				this.state = this.store.getStatus(this.info.getPackageName());
				this.startTime = this.store.getCreateTime(this.info.getPackageName());
			}
		} else {
			this.startTime = System.currentTimeMillis();
		}

	}

	/**
	 * Gives each block an equal share and puts the remainder in the last block: a length of 10
	 * with 3 threads gives 3, 3 and 10 - 2*3 = 4. A length of 0 gives all blocks 0.
	 */
	private void computeBlockSizes() {
		int threadCount = this.blockSizes.length;
		for (int i = 0; i < threadCount; i++) {
			this.blockSizes[i] = (this.contentLength / threadCount);
		}

		if (this.contentLength % threadCount != 0)
			this.blockSizes[(threadCount - 1)] = (this.contentLength - (threadCount - 1)
					* this.blockSizes[0]);
	}
	
	// 判断剩余空间是否足够
	private boolean hasEnoughSpace(String root, int contentlength) {
		// Paths under /data are checked against internal storage, and all other paths against
		// external storage.
		if (root.startsWith("/data")) {
			return hasSpaceOnDevice(Environment.getDataDirectory(),
					contentlength);
		} else {
			return hasSpaceOnDevice(Environment.getExternalStorageDirectory(),
					contentlength);
		}
	}

	private boolean hasSpaceOnDevice(File f, int contentLength) {
		StatFs stat = new StatFs(f.getPath());
		// Casting before the multiplication makes the product a long, so block count times block
		// size cannot overflow int on large volumes.
		long availSize = (long) stat.getAvailableBlocks()
				* stat.getBlockSize();
		return availSize >= contentLength;
	}

	// 暂停下载；尚未开始传输时标记为待恢复
	public void pause() {
		// States 0 and 2 come before any worker starts, so resumePending makes prepareDownload
		// stop before launching threads.
		if ((this.state == 2) || (this.state == 0))
			this.resumePending = true;
		else
			this.resumePending = false;
		this.state = 4;
        this.store.setStatus(this.info.getPackageName(), this.state);
		DownloadExecutor.getThreadPool(this.context).remove(this);
	}

	public long getStartTime() {
		return this.startTime;
	}

	public DownloadInfo getInfo() {
		return this.info;
	}

	/**
	 * Setting both state 4 and the cancel flag stops prepareDownload and ends the wait loop in
	 * restartStalledThreads.
	 */
	public void cancel() {
		this.state = 4;
		this.cancelled = true;

		DownloadExecutor.getThreadPool(this.context).remove(this);
		this.store.deleteByPackage(this.info.getPackageName());

		// Deletes the file on a separate thread so that cancel() does not wait on file I/O.
		new DeleteFileThread(this).start();

        // Removes the task from the service's map, which is keyed by package name.
        SnailDownloadService.getDownloadTasks().remove(
                this.info.getPackageName());
	}

	public void initNotification() {
		// The null check means the notification is built only once, so a second start2() reuses
		// the same helper.
		if (this.notificationManager == null) {
			this.notificationManager = ((NotificationManager) this.context
					.getSystemService("notification"));
			this.notificationHelper = new NotificationHelper(this.context);
            this.notificationHelper.setTicker("开始下载");
            this.notificationHelper.setIcon(AdUtil
					.getResourceId(this.context, ResourceType.DRAWABLE,
							"ic_launcher"));
			this.notificationHelper.setWhen(System.currentTimeMillis());
			this.notificationHelper.setContentIntent(createPendingIntent(134217728,
					this.context, (int) System.currentTimeMillis() + 10));
            this.notificationHelper.setTitle("正在下载");
            this.notificationHelper.setText("准备下载应用");
			this.notificationHelper.setProgress(100, 0, false);
		}
	}

	/**
	 * Requires initNotification() first, because both notification fields stay null until it runs;
	 * progress is a percentage out of 100.
	 */
	public void updateNotification(int progress) {
		this.notificationHelper.setProgress(100, progress, false);
        this.notificationHelper.setText("下载进度:" + progress + "%");
		this.notificationManager.notify(this.notificationId,
				this.notificationHelper.build());
	}

	/**
	 * Removes the record before installing, so a later task for this package starts fresh. The
	 * install is skipped if the file is missing.
	 */
	public void completeDownload(int notifid) {
		this.notificationManager.cancel(notifid);
		this.store.deleteByPackage(this.info.getPackageName());
        File apkFile = new File(this.savePath, this.fileName);
        if (apkFile.exists()) {
            installApk(this.context, apkFile);
        }
	}

    private void installApk(Context context, File apkFile) {
        Intent intent = ApkProvider.installIntent(context, apkFile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The intent is empty, and FLAG_IMMUTABLE is always ORed into the caller's flags; recent
     * Android versions require every PendingIntent to declare whether it is mutable.
     */
    public PendingIntent createPendingIntent(int intent_status,
											 Context context, int requestCode) {
		Intent intent = new Intent();
		return PendingIntent.getActivity(context, requestCode, intent,
				intent_status | PendingIntent.FLAG_IMMUTABLE);
	}

	public void registerProgressReceiver() {
		IntentFilter filter = new IntentFilter();
        filter.addAction("update_download_progress");
        filter.addAction("download_finish");
		// The actions come from the downloader itself, so other apps may not send them.
		if (Build.VERSION.SDK_INT >= 33) {
			// RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the
			// two-argument overload.
			this.context.registerReceiver(this.progressReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.context.registerReceiver(this.progressReceiver, filter);
		}
	}

}
