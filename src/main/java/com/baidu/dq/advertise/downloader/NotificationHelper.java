/*
 * Collects notification settings through setters and turns them into a Notification in build(),
 * choosing how to construct it by the device's API level. The setters may be called in any order,
 * and only build reads the stored values.
 */
package com.baidu.dq.advertise.downloader;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

@SuppressWarnings("deprecation")
public class NotificationHelper {
	private String title;
	private String text;
	private String ticker;
	private long when;
	private PendingIntent contentIntent;
	private int icon;
	private int progressMax;
	private int progress;
	private boolean indeterminate;
	private final Context context;

	public NotificationHelper(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTicker(String ticker) {
		this.ticker = ticker;
	}

	public void setWhen(long when) {
		this.when = when;
	}

	public void setContentIntent(PendingIntent contentIntent) {
		this.contentIntent = contentIntent;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	/**
	 * Until this is called, the progress fields keep their default zero and false values.
	 */
	public void setProgress(int progressMax, int progress, boolean indeterminate) {
		this.progressMax = progressMax;
		this.progress = progress;
		this.indeterminate = indeterminate;
	}

	public Notification build() {
		Notification notification = null;

		// Below API 11 there is no Notification.Builder, so only the ticker, time, intent and icon
		// are set; the title, text and progress are dropped.
		if (Build.VERSION.SDK_INT < 11) {
			notification = new Notification();
			notification.tickerText = this.ticker;
			notification.when = this.when;
			notification.contentIntent = this.contentIntent;
			notification.icon = this.icon;
		} else {
			Notification.Builder builder = new Notification.Builder(
					this.context);
			builder.setTicker(this.ticker);
			builder.setWhen(this.when);
			builder.setContentIntent(this.contentIntent);
			builder.setSmallIcon(this.icon);
			builder.setContentTitle(this.title);
			builder.setContentText(this.text);

			// Progress bars need API 14, so on API 11 to 13 the progress values are ignored.
			if (Build.VERSION.SDK_INT >= 14) {
				builder.setProgress(this.progressMax, this.progress,
						this.indeterminate);
			}

			// Builder.build() exists from API 16; earlier builders only offer getNotification().
			if (Build.VERSION.SDK_INT >= 16)
				notification = builder.build();
			else {
				notification = builder.getNotification();
			}
		}
		return notification;
	}
}
