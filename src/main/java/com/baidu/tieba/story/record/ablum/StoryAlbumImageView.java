/*
 * Image view that skips drawing when its drawable is a BitmapDrawable whose bitmap is null or
 * recycled, because drawing a recycled bitmap throws; any other drawable draws normally.
 */
package com.baidu.tieba.story.record.ablum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StoryAlbumImageView extends ImageView {
	public StoryAlbumImageView(Context context) {
		super(context);
	}
	
	public StoryAlbumImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public StoryAlbumImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	 
    @Override
    protected void onDraw(Canvas canvas) {
    	// 判断图片是否存在
    	if (getDrawable() instanceof BitmapDrawable) {
    		Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        	// Returning here leaves the view blank for this frame instead of calling the normal
        	// draw.
        	if (bitmap == null || bitmap.isRecycled()) {
        		return;
        	}
    	}
    	
    	super.onDraw(canvas);
    }
}
