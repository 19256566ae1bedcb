/*
 * Draws a filled rounded bar whose width is mProgress/maxProgress of the view, inset by
 * strokeWidth, with one line of text centered over it. Colors, max, progress, text, text size and
 * radius come from styled attributes with resource defaults. The setters other than setMax update
 * their field or Paint and post a redraw. setText clears the bar while setProgress replaces the
 * text with a percentage, so whichever runs last decides what shows.
 */
package com.baidu.tieba.recapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.AppResources;

/**
 * 下载进度样式控件
 */
@SuppressLint("DrawAllocation")
public class FeedAdProgressButton extends View {

	private String text;
	private int mProgress=0;
	private int mTextColor = Color.WHITE;
	private float textSize = 10;
	private int maxProgress = 100;

	private Paint bgPaint;
	private Paint textPaint;

	private int foregroundColor;

	//控件设置
	private int mRadius=0;
	private int strokeWidth = 0;

	public FeedAdProgressButton(Context context, AttributeSet attrs) {
		super(context,attrs);
		init(context,attrs);
	}

	public FeedAdProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		init(context,attrs);
	}

	private void init(Context context, AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.ResStyleable.feed_ad_progress);
		int blue = getResources().getColor(AppResources.ColorRes.cp_link_tip_a);
		int blueAlpha = getResources().getColor(AppResources.ColorRes.cp_link_tip_a_alpha15);
		int defaultTextSize = (int) getResources().getDimension(AppResources.ResDimen.fontsize24);
		int defaultRadius = getResources().getDimensionPixelSize(AppResources.ResDimen.ds1);
		strokeWidth = getResources().getDimensionPixelSize(AppResources.ResDimen.ds1);

		//颜色设置
		foregroundColor = typedArray.getInteger(AppResources.ResStyleable.feed_ad_progress_btn_foreground, blueAlpha);
		mTextColor = typedArray.getColor(AppResources.ResStyleable.feed_ad_progress_btn_textColor, blue);
		// 设定最大值
		maxProgress = typedArray.getInteger(AppResources.ResStyleable.feed_ad_progress_btn_max, maxProgress);
		// 当前下载值
		mProgress = typedArray.getInteger(AppResources.ResStyleable.feed_ad_progress_btn_progress, 0);
		// 文字
		text = typedArray.getString(AppResources.ResStyleable.feed_ad_progress_btn_text);
		textSize = typedArray.getDimension(AppResources.ResStyleable.feed_ad_progress_btn_textSize, defaultTextSize);
		mRadius = typedArray.getDimensionPixelSize(AppResources.ResStyleable.feed_ad_progress_btn_radius, defaultRadius);

		typedArray.recycle();
		initPaint();
	}

	private void initPaint(){
		bgPaint = new Paint();
		textPaint = new Paint();

		//文字的Paint
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setColor(mTextColor);

		bgPaint.setAntiAlias(true);
		//设置成实心
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(foregroundColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//绘制背景
		if(mProgress>0){
			// Integer math: width 200, progress 30, max 100 puts the right edge at 60 -
			// strokeWidth; at progress 0 no bar is drawn.
			RectF bgRect = new RectF((float)strokeWidth, (float) strokeWidth,
					(float)((getWidth()*mProgress/maxProgress) - strokeWidth), getHeight() - strokeWidth);
			canvas.drawRoundRect(bgRect,mRadius,mRadius,bgPaint);
		}

		//绘制文字
		if(!TextUtils.isEmpty(text)){
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			// Centers the text vertically: with ascent -20, descent 5 and height 40, the baseline
			// is 20 - 5 + 12.5 = 27.5.
			float baseLine = getHeight()/2 - fontMetrics.descent+((fontMetrics.descent-fontMetrics.ascent)/2);
			float startX = (getMeasuredWidth() - textPaint.measureText(text))/2.0f;
			canvas.drawText(text, startX, baseLine, textPaint);
		}
	}

	public void setMax(int max){
		this.maxProgress = max;
	}

	public void setText(String text){
		this.text = text;
		// Plain text hides the bar, because onDraw paints it only when progress is above 0.
		this.mProgress = 0;
		postInvalidate();
	}

	public void setTextAndProgress(String text, int progress){
		this.text = text;
		this.mProgress = progress;
		postInvalidate();
	}

	public void setForeground(int foreground){
		this.foregroundColor = foreground;
		bgPaint.setColor(foreground);
		postInvalidate();
	}

	public void setTextSize(int size){
		this.textSize = size;
		textPaint.setTextSize(size);
		postInvalidate();
	}

	/** 设置progress 的文字颜色 */
	public void setTextColor(int textColor){
		this.mTextColor = textColor;
		textPaint.setColor(textColor);
		postInvalidate();
	}

	public void setProgress(int progress){
		// Values above maxProgress are ignored, leaving bar and text unchanged; accepted values
		// also overwrite the text with the percentage.
		if(progress<=maxProgress){
			this.mProgress = progress;
			this.text = progress+"%";
			postInvalidate();
		}
	}


	public int getMax(){
		return this.maxProgress;
	}

	public int getProgress(){
		return mProgress;
	}

	public void onChangeSkinType(){
		// Replaces the attribute colors with the current skin's colors and resets the background
		// drawable.
		SkinManager.setBackgroundResource(this, AppResources.ResDrawable.feed_ad_progress_button_bg);
		this.mTextColor = SkinManager.getColor(AppResources.ColorRes.cp_link_tip_a);
		this.foregroundColor = SkinManager.getColor(AppResources.ColorRes.cp_link_tip_a_alpha15);
		textPaint.setColor(mTextColor);
		bgPaint.setColor(foregroundColor);
		postInvalidate();
	}
}
