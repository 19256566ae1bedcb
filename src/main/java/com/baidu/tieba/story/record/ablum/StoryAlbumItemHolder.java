/*
 * Binds one album media item to a thumbnail view and duration label, reusing thumbnails cached by
 * file path or loading them on a background task. bind cancels the holder's previous task, clears
 * the views and records the current item; the task fills the shared image memory cache and then,
 * on the UI thread, shows the thumbnail only if the holder still points at the same path. Video
 * frames are extracted under a static lock, so only one retriever runs at a time across all
 * holders.
 */
package com.baidu.tieba.story.record.ablum;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.image.BdImage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.imageManager.ImageMemoryCache;
import com.baidu.tieba.R;

public class StoryAlbumItemHolder {
	public static final Object LOCK = new Object();
	
	private MediaItem item;
	private TbPageContext pageContext;
	private ImageView thumbnailView;
	private TextView durationView;
	private ThumbnailLoadTask loadTask;
	
	public StoryAlbumItemHolder(TbPageContext pageContext, View rootView) {
		this.pageContext = pageContext;
		thumbnailView = (StoryAlbumImageView) rootView.findViewById(R.id.img_thumbnail);
		durationView = (TextView) rootView.findViewById(R.id.textview_duration);
	}
	
	public void bind(MediaItem item) {
		// 取消之前的视频加载任务
		if (loadTask != null) {
			loadTask.cancel();
		}
		// 重置
		resetViews();
		
		if (item != null) {
			this.item = item;
			ImageMemoryCache imageMgr = ImageMemoryCache.getInstance();
			// 从缓存中获取图片，如果缓存不存在，再异步加载
			BdImage bitmap = imageMgr.getImage(item.getFilePath());
			// A cache hit shows at once with no task; the duration label then uses whatever
			// duration the item already holds.
			if (bitmap != null) {
				showThumbnail(item);
			} else {
				loadTask = new ThumbnailLoadTask();
				loadTask.execute(item);
			}
		}
	}
	
	private void resetViews() {
		// Clearing both the resource and the bitmap keeps a recycled view from showing the
		// previous item's image while loading.
		thumbnailView.setImageResource(0);
		thumbnailView.setImageBitmap(null);
		durationView.setVisibility(View.GONE);
	}
	
	private void showThumbnail(MediaItem item) {
		if (item != null) {
			// 清空显示
			thumbnailView.setImageResource(0);
			thumbnailView.setImageBitmap(null);
			ImageMemoryCache imageMgr = ImageMemoryCache.getInstance();
			BdImage bitmap = imageMgr.getImage(item.getFilePath());
			if (bitmap != null) {
				// 显示图片
				thumbnailView.setImageBitmap(bitmap.getRawBitmap());
			}
			// 判断该项是否为视频
			if (item.getType() == 1) {
				// 显示时长
				durationView.setText(StringUtils.translateSecondsToString((int) (item.getDuration() / 1000L)));
				// The label just set shows the millisecond duration in whole seconds, e.g. 65400
				// ms becomes 65.
				durationView.setVisibility(View.VISIBLE);
			} else {
				durationView.setVisibility(View.GONE);
			}
		}
	}
	
	public class ThumbnailLoadTask extends BdAsyncTask<MediaItem, Integer, MediaItem> {
		@Override
		protected MediaItem doInBackground(MediaItem... params) {
			// 如果加载数据属于视频，则通过MediaMetadataRetriever工具获取其缩略图
			MediaItem item = null;
			if (params != null && params.length != 0 && params[0] != null) {
				item = params[0];
				if (item.getType() == 1) {
					synchronized (LOCK) {
						String path = item.getFilePath();
						MediaMetadataRetriever retriever = new MediaMetadataRetriever();
						Bitmap bitmap = null;
						try {
							// 设置视频文件路径
							retriever.setDataSource(path);
							// 获取视频总时长, 填充MediaItem
							String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
							// Missing metadata leaves the duration unchanged; a present value is
							// parsed with a default of 0.
							if (duration != null) {
								item.setDuration(ParseUtils.toInt(duration, 0));
							}
							// 获取Bitmap对象
							bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
							// 调整大小
							BdImage bdBitmap = new BdImage(BitmapHelper.getResizedBitmap(bitmap, 150, 266), false);
							// 添加到缓存
							ImageMemoryCache.getInstance().putImage(item.getFilePath(), bdBitmap);
						} catch (Exception e) {
							// Any failure here skips caching; the item is still returned and shown
							// without an image.
							e.printStackTrace();
						} finally {
							try {
								// The extracted frame is recycled and the retriever released in
								// every outcome, including failure.
								if (bitmap != null) {
									bitmap.recycle();
								}
								retriever.release();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} else if (item.getType() == 0) {
					// Images are decoded to the same 150 by 266 bounds as video frames; other type
					// values cache nothing.
					BdImage bitmap = new BdImage(BitmapHelper.loadResizedBitmap(item.getFilePath(), 150, 266), false);
					ImageMemoryCache.getInstance().putImage(item.getFilePath(), bitmap);
				}
			}
			// The item is returned even when nothing was cached, so the path check in
			// onThumbnailLoaded still runs.
			return item;
		}
		
		@Override
		protected void onPostExecute(MediaItem item) {
			onThumbnailLoaded(item);
		}
		
		/**
		 * 当缩略图加载完成后
		 */
		protected void onThumbnailLoaded(MediaItem item) {
			// A result for a path this holder no longer shows, after the view was rebound to
			// another item, is not displayed and the views are reset.
			if (item != null && !StringUtils.isNull(item.getFilePath()) && StoryAlbumItemHolder.this.item != null
					&& item.getFilePath().equals(StoryAlbumItemHolder.this.item.getFilePath())) {
				// 显示缩略图
				showThumbnail(item);
			} else {
				// 重置
				resetViews();
			}
		}
	}
}
