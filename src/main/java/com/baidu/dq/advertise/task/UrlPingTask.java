/*
 * Runnable that sends a blocking GET to each URL in turn and logs whether each status was 2xx. A
 * failing URL is logged and the loop moves on to the next one.
 */
package com.baidu.dq.advertise.task;

import com.baidu.dq.advertise.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class UrlPingTask implements Runnable {
	private ArrayList<String> urls = null;

	public UrlPingTask(ArrayList<String> itemUrl) {
		this.urls = itemUrl;
	}

	@Override
	public void run() {
		sendPings();
	}

	private void sendPings() {
		HttpURLConnection httpurlconnection = null;
		String url;
		// Requests run one after another, so one slow URL delays all the rest.
		for (int i = 0; i < urls.size(); i++) {
			try {
				url = urls.get(i);
				httpurlconnection = (HttpURLConnection) (new URL(url))
						.openConnection();
				// Only the connect phase has a timeout, and reading the response has none.
				httpurlconnection.setConnectTimeout(2000);
				httpurlconnection.setUseCaches(false);
				httpurlconnection.setRequestMethod("GET");
				httpurlconnection.setDoInput(true);
				// 转发结果
				int reCode = httpurlconnection.getResponseCode();
				// Statuses 200 to 299 count as success, so a 302 or 404 is logged as a failure.
				// The whole list is logged, not just the current URL.
				if (reCode >= 300 || reCode < 200) {
					LogUtil.d("转发失败", urls);
				} else {
					LogUtil.d("转发成功", urls);
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				// 断开连接
				if (httpurlconnection != null) {
					try {
						// Disconnecting in finally releases the connection whether the request
						// succeeded or threw.
						httpurlconnection.disconnect();
					} catch (Exception e) {
						LogUtil.e(e);
					}
				}
			}
		}

	}

}
