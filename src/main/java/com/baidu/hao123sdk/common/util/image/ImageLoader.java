/*
 * Loads an image for a URL asynchronously, trying Cache's memory map first, then a disk file named
 * by the lowercase MD5 of the URL, then a download on a new thread. Every outcome is delivered
 * through a Handler made in loadDrawable, so the callback runs on the caller's thread, which needs
 * a Looper. Downloads are written to disk through Cache.cache2local and decoded again from that
 * file, downsampled to the requested width. The static mWriting list, guarded by its own lock,
 * keeps readers off files that a worker is still writing. No path here puts results into Cache's
 * memory map.
 */
package com.baidu.hao123sdk.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.Md5;
import com.baidu.hao123sdk.common.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
	/**
	 * Built from the same expression as Cache's folder, because Cache.cache2local writes the files
	 * this class reads back.
	 */
	public static final String mCacheFolder = Config.BASE_FOLDER_CACHE() +"down/image/";
	public static final String mSaveFolder = Config.BASE_FOLDER_SDCARD() +"save/";
	// URLs whose cache file a worker thread is still writing, one entry per running worker.
	private static final List<String> mWriting = new ArrayList<String>();
	/**
	 * Constructor
	 * @param context 应用程序context
	 */
	public ImageLoader(Context context){
		if (context != null){
			Utils.resetImageSizeByAvailMemory(context.getApplicationContext());
		}
	}


	/* 异步载入图片，以透明PNG的默认形式保存
	 * @param url 图片远程地址
	 * @param callback 回调函数接口（回调函数用于处理返回后程序的UI反映）
	 */
	public void loadDrawable(final String url, final ImageCallback callback){


		// Width 0 makes decodeFile use the configured maximum width, and true selects PNG output.
		loadDrawable(url, 0, true, callback);

	}
	
	/* 异步载入图片，以透明PNG的默认形式保存
	 * @param url 图片远程地址
	 * @param measuredWidth 图片要缩放的宽度（0为使用默认最大宽度）
	 * @param callback 回调函数接口（回调函数用于处理返回后程序的UI反映）
	 */
	public void loadDrawable(final String url, int measuredWidth, final ImageCallback callback){


		loadDrawable(url, measuredWidth, true, callback);

	}

	/* 异步载入图片
	 * @param url 图片远程地址
	 * @param callback 回调函数接口（回调函数用于处理返回后程序的UI反映）
	 * @param measuredWidth 图片要缩放的宽度（0为使用默认最大宽度）
	 * @param isTransparent 图片是否透明
	 */
	public void loadDrawable(final String url, int measuredWidth,final Boolean isTransparent, final ImageCallback callback){

		// Created on the calling thread, so it delivers results on that thread; a null result
		// still reaches the callback.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if(callback!=null){				
					callback.imageLoaded((BitmapDrawable) message.obj, url);
				}
			}
		};

		BitmapDrawable bmpDrawable = Cache.get(url);
		if (bmpDrawable != null){
			handler.sendMessage(handler.obtainMessage(0, bmpDrawable));
		} else {

			File fileLocal = new File(mCacheFolder + Md5.md5LowerCase(url));
			boolean cached;
			synchronized (mWriting) {
				// A file still being written by a worker thread is not read here.
				cached = fileLocal.exists() && !mWriting.contains(url);
				// The check and the mark happen under one lock. A second request for a URL already
				// being written adds its own entry and downloads too, and each worker later
				// removes one entry.
				if (!cached) {
					mWriting.add(url);
				}
			}

			if (cached){

				// A failed decode leaves the drawable null, and the callback receives null.
				Bitmap cb = ImageTool.decodeFile(fileLocal, measuredWidth);
				if (cb != null){
					bmpDrawable = new BitmapDrawable(cb);
				}
				handler.sendMessage(handler.obtainMessage(0, bmpDrawable));
			}else{
				new Thread() {
					@Override
					public void run() {

						BitmapDrawable drawable = getBitmapDrawableFromUrl(url);

						try {
							// Equal URL strings intern to one object, so workers for the same URL
							// take turns writing and reading the file.
							synchronized (url.intern()) {
								Cache.cache2local(Md5.md5LowerCase(url), drawable, isTransparent);//缓存到本地
								File file = new File(mCacheFolder + Md5.md5LowerCase(url));
								// The full-size download is recycled only after the smaller decode
								// succeeds; otherwise the downloaded drawable is delivered as is.
								if (drawable != null && file.exists()) {
									Bitmap cb = ImageTool.decodeFile(file, measuredWidth);
									if (cb != null){
										drawable.getBitmap().recycle();
										drawable = new BitmapDrawable(cb);
									}
								}
							}
						} finally {
							// Runs even if writing or decoding throws, so the URL is not kept
							// marked as being written.
							synchronized (mWriting) {
								mWriting.remove(url);
							}
						}
						handler.sendMessage(handler.obtainMessage(0, drawable));
					}
				}.start();
			}
		}

	}





	/*
	 * 获取指定图片的本地地址（实际上此函数不会对该地址是否存在做判断）
	 * @param url 图片远程地址
	 */
	public String getImageLocalPath(String url){

		return mCacheFolder + Md5.md5LowerCase(url);
	}

	/*
	 * 从远程地址下载图片，返回BitmapDrawable对象
	 * @param url 图片远程地址
	 */	
	final BitmapDrawable getBitmapDrawableFromUrl(String url) {
		
		BitmapDrawable drawable = null;
			if (!Config.isStopLoadImage && !TextUtils.isEmpty(url)) {
				InputStream is = null;
				try {

					is = (InputStream) new URL(url).getContent();


					drawable = (BitmapDrawable) BitmapDrawable.createFromStream(
							is, "src");

				} catch (MalformedURLException e) {
					LogUtil.e("hao123", "AsyncImageLoader:" + e.toString());
				} catch (IOException e) {
					LogUtil.e("hao123", "AsyncImageLoader:" + e.toString());
				} catch (NullPointerException e){
					LogUtil.e("hao123", "AsyncImageLoader:" + e.toString());
				} catch (OutOfMemoryError e) {
					// Catching OutOfMemoryError lets an oversized image yield null instead of
					// ending the worker thread.
					LogUtil.e("hao123", "AsyncImageLoader:" + e.toString());
				} catch (Exception e) {
					LogUtil.e("hao123", "AsyncImageLoader:" + e.toString());
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							LogUtil.i("hao123", "AsyncImageLoader:" + e.toString());
						}
					}
				}
			}
		return drawable;
	}


	/* 异步载入图片返回回调函数
	 */
	public interface ImageCallback {
		/**
		 * Image callback method.
		 * @param imageDrawable Image drawable object.
		 * @param imageUrl image URL.
		 */
		public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl);
	}
}
