/*
 * Runnable that sends one blocking GET request to the ad's download URL and logs only the status
 * code. It does network I/O inside run, so it must be handed to a background thread or executor,
 * not run on the UI thread.
 */
package com.baidu.dq.advertise.task;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class FinalRedirectTask implements Runnable {
	public AdInfo adInfo = null;

	public FinalRedirectTask(AdInfo adInfo) {
		this.adInfo = adInfo;
	}

	@Override
	public void run() {
		sendRedirectRequest();
	}

	private void sendRedirectRequest() {
		HttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		// Both connecting and each socket read give up after 3000 ms, and the resulting exception
		// is caught and logged below.
		HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
		HttpConnectionParams.setSoTimeout(httpParams, 3000);
		try {
			// The response body is never read, and only the status line is used.
			HttpGet param = new HttpGet(adInfo.downLoadUrl);
			HttpResponse response = client.execute(param);
			int code = response.getStatusLine().getStatusCode();
			LogUtil.d("最终跳转结果:" + code);
		} catch (Exception ex) {
			LogUtil.e(ex);
		}
	}
}
