/*
 * Keeps decoded bitmaps in a static map keyed by image URL and writes bitmaps to a disk cache
 * folder. Each entry is held through a soft reference, so the garbage collector may clear it under
 * memory pressure. put stores an entry, get wraps a still-live bitmap in a new drawable, recycle
 * frees the bitmap and drops the key, and cache2local compresses a bitmap into a file named by the
 * caller. All callers share the one static map.
 */
package com.baidu.hao123sdk.common.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class Cache {

	private static HashMap<String, SoftReference<Bitmap>> mImageCache = new HashMap<String, SoftReference<Bitmap>>();//Bitmap图片容器（软引用，内存吃紧即被GC）
	private static String mCacheFolder = Config.BASE_FOLDER_CACHE() +"down/image/";
	private static String mSaveFolder = Config.BASE_FOLDER_SDCARD() +"save/";
	public static final String BlankImageFileName = "do_not_delete_hao123_blank_image";
	private static int mQulity = 90;//网络图片默认的图片质量（最终会保存在本地）

	/* 添加图片到缓存器
	 * @param url 缓存键（图片地址）
	 * @param image 图片对象
	 */
	public static void put(String url, BitmapDrawable image ){
		
		// The first entry for a URL wins. An existing key is kept even after its soft reference
		// has been cleared, so a later put for that URL stores nothing until recycle removes the
		// key.
		if(null!=image&&!mImageCache.containsKey(url)){
			mImageCache.put(url, new SoftReference<Bitmap>(image.getBitmap()));
		}
	}
	
	/* 添加图片到缓存器
	 * @param url 缓存键（图片地址）
	 * @param image 图片对象
	 */
	public static void put(String url, Bitmap image ){
		
		if(!mImageCache.containsKey(url)){
			mImageCache.put(url, new SoftReference<Bitmap>(image));
		}
	}

	/* 获取某个缓存图片BitmapDrawable对象
	 * @param url 缓存键（图片地址）
	 * @return BitmapDrawable对象
	 */
	public static BitmapDrawable get(String url){

		SoftReference<Bitmap> reference = mImageCache.get(url);
		if (reference != null && reference.get() != null) 
		{
			// Each call makes a new drawable around the same cached bitmap; null means never
			// cached or already collected.
			return new BitmapDrawable(reference.get());
		}
		else
		{
			return null;
		}

	}

	/*
	 * 释放图片缓存
	 */
	public static void recycle(String url){
		
		if(null!=Cache.get(url)){
			final Bitmap bitmap = Cache.get(url).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		// The key is dropped even when no live bitmap was found, so the next put for this URL can
		// store again.
		mImageCache.remove(url);

	}
	
	/*
	 * 缓存到本地文件
	 */
	public static void cache2local(String fileName, BitmapDrawable drawable, boolean isTransparent){
		
		if (drawable != null && drawable.getBitmap() != null && drawable.getBitmap().getHeight() != 0 && drawable.getBitmap().getWidth() != 0) {

			try {

				String localFile = mCacheFolder;
				File cache = new File(localFile);
				if (!cache.exists()) {
					cache.mkdirs();
				}
				File savedImage = new File(localFile + fileName);
				BufferedOutputStream bos;
				bos = new BufferedOutputStream(
						new FileOutputStream(savedImage));

				// PNG keeps the alpha channel and is lossless, so the quality value only shapes
				// JPEG output; an existing file of the same name is overwritten.
				drawable.getBitmap().compress(isTransparent?Bitmap.CompressFormat.PNG:Bitmap.CompressFormat.JPEG, mQulity, bos);
				bos.flush();
				bos.close();


			} catch (Exception e) {
				// Failures are only logged; the caller gets no signal that the file was not
				// written.
				LogUtil.e("hao123", "Cache cache2local: " + e.toString());
			}

		} 
	}	
}
