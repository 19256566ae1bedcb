/*
 * Inflates a layout of three tip images, sets their drawables and adds the layout as this
 * LinearLayout's only child. A GoOnAnimHandler bound to this view is posted message 0. onStart
 * restarts that message, onStop cancels it, and onDestroy cancels it and drops the images'
 * drawables.
 */
package com.baidu.tieba.launcherGuide.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.adp.lib.layout.LayoutInflaterHelper;
import com.baidu.tieba.Drawables;
import com.baidu.tieba.Layouts;
import com.baidu.tieba.ViewIds;

public class GoOnAnimView extends LinearLayout {
	Handler mHandler = null;
	int tag;
	ImageView tipImage1;
	ImageView tipImage2;
	ImageView tipImage3;

	public GoOnAnimView(Context context) {
		super(context);
		// The handler is created before init in both constructors, so onStart can use it as soon
		// as the view exists.
		mHandler = new GoOnAnimHandler(this);
		init(context);
	}

	public GoOnAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHandler = new GoOnAnimHandler(this);
		init(context);
	}

	private void init(Context context) {
		LinearLayout view = (LinearLayout) LayoutInflaterHelper.getInstance().inflate(context, Layouts.go_on_anim, null, false);
		this.tipImage1 = (ImageView) view.findViewById(ViewIds.tip_go_on_1);
		this.tipImage2 = (ImageView) view.findViewById(ViewIds.tip_go_on_2);
		this.tipImage3 = (ImageView) view.findViewById(ViewIds.tip_go_on_3);
		this.tipImage1.setImageResource(Drawables.pic_startpage1_next_1);
		this.tipImage2.setImageResource(Drawables.pic_startpage1_next_2);
		this.tipImage3.setImageResource(Drawables.pic_startpage1_next_3);
		addView(view);
	}

	public void onStart() {
		// Pending messages are cleared first, so calling onStart twice queues a single message 0,
		// not two.
		this.mHandler.removeMessages(0);
		this.mHandler.sendEmptyMessage(0);
	}

	public void onStop() {
		this.mHandler.removeMessages(0);
	}

	public void onDestroy() {
		this.mHandler.removeMessages(0);
		// Drawables are cleared here as well as messages, so a late onStart after onDestroy would
		// find images with nothing to show.
		if (this.tipImage1 != null) {
			this.tipImage1.setImageDrawable(null);
		}
		if (this.tipImage2 != null) {
			this.tipImage2.setImageDrawable(null);
		}
		if (this.tipImage3 != null) {
			this.tipImage3.setImageDrawable(null);
		}
	}
}
