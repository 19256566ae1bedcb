/*
 * Collects images and videos under the external storage DCIM directory on a background task, sorts
 * them newest first and hands the list to the listener on the UI thread. scanDirectory walks the
 * tree recursively, adding items to the loader's single mediaList, which is the same list object
 * passed to the listener.
 */
package com.baidu.tieba.story.record.ablum;

import android.os.Environment;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.util.AsyncRunner;
import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tbadk.util.UiCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoryAlbumLoader {
	private OnLoadListener loadListener;
	private List<MediaItem> mediaList = new ArrayList<MediaItem>();
	private MediaTimeComparator comparator = new MediaTimeComparator();
	private static final String dcimPath = Environment.getExternalStorageDirectory() + "/DCIM";
	
	/**
	 * 加载本地媒体（图片和视频）
	 */
	public void loadMedia() {
		// 从dcim目录查询
		AsyncRunner.execute(new BackgroundTask<Object>() {
			@Override
			public Object doInBackground() {
				// 扫描文件夹
				scanDirectory(dcimPath, mediaList, true);
				// 根据时间对数据进行排序
				Collections.sort(mediaList, comparator);
				return null;
			}
		}, new UiCallback<Object>() {
			@Override
			public void onReturnDataInUI(Object data) {
				if (loadListener != null) {
					loadListener.onLoaded(mediaList);
				}
			}
		});
	}
	
	/**
	 * 通过遍历扫描文件夹
	 */
	private void scanDirectory(String path, List<MediaItem> list, boolean recursion) {
		if (list == null || StringUtils.isNull(path)) {
			return;
		}
		File directory = new File(path);
		File[] fileList = directory.listFiles();
		// An unreadable or empty directory adds nothing.
		if (fileList == null || fileList.length == 0) {
			return;
		}
		int size = fileList.length;
		for (int i = 0; i < size; i++) {
			File fd = fileList[i];
			if (fd == null || StringUtils.isNull(fd.getPath())) {
				continue;
			}
			String name = fd.getPath();
			if (fd.isFile()) {
				MediaItem item = new MediaItem();
				item.setLastModified(fd.lastModified());
				item.setFilePath(fd.getPath());
				// Type is chosen by substring of the whole path, not the suffix, and
				// case-sensitively: "clip.mp4.tmp" becomes a video, while "photo.JPG" is skipped.
				if (name.contains(".mp4")) {
					item.setType(1);
					list.add(item);
				} else if (name.contains(".jpg") || name.contains(".jpeg") || name.contains(".png")) {
					item.setType(0);
					list.add(item);
				}
			} else if (fd.isDirectory()) {
				// Directories with a path segment starting with a dot are skipped along with
				// everything inside them.
				if (name.contains("/.")) {
					continue;
				}
				if (recursion) {
					scanDirectory(name, list, recursion);
				}
			}
		}
	}
	
	/**
	 * 设置加载完成监听器
	 */
	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}
	
	/**
	 * 媒体加载完成监听
	 */
	public interface OnLoadListener {
		public void onLoaded(List<MediaItem> list);
	}
}
