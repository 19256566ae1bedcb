/*
 * Static bitmap helpers for grayscale, rounded corners and circles, rotation, scaling, square
 * cropping, and downsampled decoding from files and resources. toRoundCorner(Bitmap, int) recycles
 * its source, and the drawable variants built on it pass in either the caller's bitmap or a scaled
 * copy, so callers must not reuse a bitmap after handing it over. rotateImage also recycles its
 * input when it returns a new bitmap. decodeFile, which ImageLoader uses, picks a power-of-two
 * sample size from the Config limits.
 */
package com.baidu.hao123sdk.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageTool {

	/**
	 * 
	 * @param source 原始图片
	 * @return 灰色效果图片
	 */
	public static Bitmap toGray(Bitmap source){

		if(null!=source){
			int maxHeight = source.getHeight(); 
			//原图高度

			Bitmap grayImage = Bitmap.createBitmap
					(source.getWidth(), maxHeight, Bitmap.Config.ARGB_8888);
			Canvas gCanvas = new Canvas(grayImage);
			Paint gPaint = new Paint();
			// Alpha 200 of 255 draws the gray copy slightly transparent over a transparent canvas.
			gPaint.setAlpha(200);
			ColorMatrix gMatrix = new ColorMatrix();
			gMatrix.setSaturation(0); 
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(gMatrix);
			gPaint.setColorFilter(cf);
			gCanvas.drawBitmap(source, 0, 0, gPaint);
			return grayImage;

		}

		return source;

	}

	/**
	 * 
	 * @param source 原始图片
	 * @param pixels 圆角半径
	 * @return 灰色圆角图片
	 */
	public static Bitmap toGrayscale(Bitmap source, int pixels) {
		if(null!=source){
			// toGray returns a new bitmap, and toRoundCorner recycles that intermediate, so the
			// caller's source stays usable.
			Bitmap grayImage = toRoundCorner(toGray(source), pixels);	
			return grayImage;
		}
		return source;
	}

	/**
	 * @param source 原始图片
	 * @param pixels 圆角半径
	 * @return 圆角图片
	 */
	public static Bitmap toRoundCorner(Bitmap source, int pixels) {
		Bitmap roundCornerImage;

		if(null!=source){

			final Bitmap bitmap = source;

			roundCornerImage = Bitmap.createBitmap(
					bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(roundCornerImage);

			Paint paint = new Paint();

			Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

			RectF rectF = new RectF(rect);

			float roundPx = pixels;

			//图片抗锯齿
			paint.setAntiAlias(true);

			//先画出与原始图片大小相同的圆角矩形，作为back ground
			canvas.drawARGB(0, 0, 0, 0);

			//设置paint的颜色
			paint.setColor(0xFF424242);

			//圆角矩形
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			// SRC_IN keeps the image's pixels only where the opaque rounded rectangle was drawn,
			// so the corners stay transparent; the rectangle's gray color never shows.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			//把原始图片画到圆角矩形上
			canvas.drawBitmap(bitmap, rect, rect, paint);

			//求终后释放原始图片内存
			if (!bitmap.isRecycled()) {
				// The caller's bitmap is unusable after this call.
				bitmap.recycle();
			}

			return roundCornerImage;	

		}

		return source;
	}


	/**
	 * @param source 原始图片
	 * @return 原始图片（不做圆角处理）
	 */
	public static Bitmap toRoundCorner(Bitmap source) {
		if(null!=source){
			int pixels = (int)source.getWidth()/5;
		}
		return source;
	}

	/**
	 * 
	 * @param bitmap 原来的Bitmap图片
	 * @param pixels 圆角角度
	 * @return BitmapDrawable类型图片
	 */
	public static BitmapDrawable toRoundCorner( BitmapDrawable  bitmap, int pixels ){

		if(null!=bitmap){
			// The passed drawable's bitmap is recycled by this call.
			Bitmap roundBitmap = toRoundCorner(bitmap.getBitmap(), pixels);

			return new BitmapDrawable(roundBitmap);
		}
		else{
			return null;
		}

	}	
	
	/**
	 * 
	 * @param bitmap 原来的Bitmap图片
	 * @return BitmapDrawable类型圆形图（先缩放为120x120） 
	 */
	public static BitmapDrawable toRound(BitmapDrawable  bitmap){

		int droidWidth = 120;//防止内存溢出过大
		int droidHeight = 120;
		
		if(null!=bitmap){
			// Scaling straight to 120x120 ignores the aspect ratio, so non-square images are
			// stretched.
			Bitmap roundBitmap = Bitmap.createScaledBitmap(
					bitmap.getBitmap(), droidWidth, droidHeight, false);
			// A radius of half the 120-pixel side, 60, turns the square into a circle.
			int pixels = roundBitmap.getWidth()/2;
			return new BitmapDrawable( toRoundCorner(roundBitmap, pixels) );
		}
		else{
			return null;
		}

	}
	
	/**
	 * 
	 * @param bitmap 原来的Bitmap图片
	 * @return BitmapDrawable类型圆角图（先缩放为120x120，圆角为宽度20%） 
	 */
	public static BitmapDrawable toRoundCorner(BitmapDrawable  bitmap){

		int droidWidth = 120;//防止内存溢出过大
		int droidHeight = 120;

		if(null!=bitmap){
			Bitmap roundBitmap = Bitmap.createScaledBitmap(
					bitmap.getBitmap(), droidWidth, droidHeight, false);
			// 120 / 5 gives a 24-pixel corner radius.
			int pixels = roundBitmap.getWidth()/5;
			return new BitmapDrawable( toRoundCorner(roundBitmap, pixels) );
		}
		else{
			return null;
		}

	}
	
	/**
	 * 
	 * @param f 要做缩小处理的文件
	 * @param squareSize 缩小后的参考宽度（0或负数表示使用默认最大宽度）
	 * @return 缩小后的Bitmap图片文件
	 */
	public static Bitmap decodeFile(File f, int squareSize){  

		try {  
			//decode image size  
			BitmapFactory.Options o = new BitmapFactory.Options();  
			// Bounds-only decoding fills outWidth and outHeight without allocating pixels.
			o.inJustDecodeBounds = true;  
			FileInputStream boundsIn = new FileInputStream(f);
			try {
				BitmapFactory.decodeStream(boundsIn,null,o);  
			} finally {
				closeQuietly(boundsIn);
			}

			//Find the correct scale value. It should be the power of 2.  
			final int REQUIRED_HEIGHT= Config.IMAGE_MAX_HEIGHT_PX;
			int REQUIRED_WIDTH= Config.IMAGE_MAX_WIDTH_PX;
			
			// Zero or negative keeps the configured maximum width.
			if ( squareSize > 0 )
			{
				REQUIRED_WIDTH = squareSize;
			}

			int scale=1;  

			// While image loading is stopped, nothing is decoded and null is returned.
			if (!Config.isStopLoadImage) {
			
			int width_tmp = o.outWidth, height_tmp = o.outHeight;  
			
			while(true){  
				// Halving stops once one more halving would put both sides below their limits.
				// With limits of 400 wide and 800 high, a 1600x1200 image halves to 800x600 and
				// then 400x300; the next halving would give 200x150, below both, so scale is 4.
				if(width_tmp/2 < REQUIRED_WIDTH && height_tmp/2 < REQUIRED_HEIGHT)   
					break;        
				width_tmp/=2;  
				height_tmp/=2;     
				scale*=2;     
			}  

			//decode with inSampleSize       
			BitmapFactory.Options o2 = new BitmapFactory.Options();   
			o2.inSampleSize=scale;       
			FileInputStream in = new FileInputStream(f);
			try {
				return BitmapFactory.decodeStream(in, null, o2);  
			} finally {
				closeQuietly(in);
			}

			} else {
				LogUtil.i("ImageTool", "isStopLoadImage ==== true");
			}
			
		} catch (FileNotFoundException e) {} catch(OutOfMemoryError e){}  

		// Reached when loading is stopped, the file is missing, or decoding runs out of memory.
		return null;  
	} 

	private static void closeQuietly(FileInputStream in) {
		try {
			in.close();
		} catch (IOException e) {
		}
	}


	/**
	 * 旋转图片
	 * @param bmp 是原来的bitmap对象
	 * @param orientation 是旋转角度
	 * @return 旋转后的图片
	 */
	public static Bitmap rotateImage(Bitmap bmp, int orientation) {
		int width = bmp.getWidth();  
		int height = bmp.getHeight();  
		Matrix matrix = new Matrix();  
		// The matrix form of createBitmap sizes the result to the rotated bounds, so a 90-degree
		// turn swaps width and height; filtering smooths the result.
		matrix.postRotate(orientation);  
		// Returns a new bitmap and recycles the input, unless the platform hands back the input itself.
		Bitmap resize_bmp = Bitmap.createBitmap(bmp, 0, 0, width, height,  
				matrix, true); 

		if (resize_bmp != bmp && !bmp.isRecycled()) {
			bmp.recycle();
		}

		return resize_bmp;
	}


	/**
	 * 缩放图片
	 * @param bmp 是原bitmap对象
	 * @param width 是缩放的宽
	 * @param height 是缩放的高
	 * @return 缩放后的图片
	 */
	public static Bitmap ImageScale(Bitmap bmp, int width, int height){
		int bmpWidth = bmp.getWidth(); 
		int bmpHeight = bmp.getHeight(); 
		Matrix matrix = new Matrix();
		// Separate ratios allow non-uniform scaling, for example 200x100 to 100x100 gives 0.5 and
		// 1.0. The input is not recycled.
		float scaleWidth = ((float)width / bmpWidth);   
		float scaleHeight = ((float)height / bmpHeight);  
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0,bmpWidth, bmpHeight, matrix, true);
		return resizeBmp;
	}


	/**
	 * 裁剪图片
	 * @param bmp 是原bitmap对象
	 * @return 是个正方形的图片
	 */
	public static Bitmap ImageCrop(Bitmap bmp){
		if (bmp == null) {
			return null;
		}

		int w = bmp.getWidth(); 
		int h = bmp.getHeight(); 
		// The square is centred on the longer side: 300x200 gives an x offset of 50, a y offset of
		// 0 and a side of 200. Equal sides give offsets of 0.
		int retX = w > h ? (w - h) / 2 : 0; 
		int retY = w > h ? 0 : (h - w) / 2; 
		int wh = w > h ? h : w; 

		return Bitmap.createBitmap(bmp, retX, retY, wh, wh, null, false);

	}

	/**
	 * 按资源ID解码缩小后的图片并包装为Drawable
	 */
	public static Drawable getZoomDrawable(Context context, int imageResourceId){
		Bitmap bitmap = decodeBitmap(context,imageResourceId);
		if(bitmap !=null){
			return new BitmapDrawable(context.getResources(),bitmap);
		}
		return null;
		
	}
	
	public static Bitmap decodeBitmap(Context context, int imageResourceId){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
	    Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), imageResourceId,options);
	    int sampleSize;
	    // A missing or undecodable resource leaves the bounds non-positive, and the method returns
	    // null.
	    if(options.outWidth <= 0 || options.outHeight <= 0){
	    	return null;
	    }
	    int w = options.outWidth;
	    int h = options.outHeight;
	    int max = h > w ? h : w;
	    // Aims for about 100 pixels on the longest side: 1000x400 gives 10, and anything under 200
	    // pixels gives 1 or 0, which is raised to 1 so the image decodes at full size.
	    sampleSize = (int) (max/100f);
	    if(sampleSize <= 0){
	    	sampleSize = 1;
	    }
	    options.inSampleSize = sampleSize;
	    options.inJustDecodeBounds = false;
	    // Full decode with the chosen sample size.
	    srcBitmap = BitmapFactory.decodeResource(context.getResources(), imageResourceId,options);
	    return srcBitmap;
	}
}
