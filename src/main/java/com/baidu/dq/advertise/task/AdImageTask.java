/*
 * Downloads an ad image over HTTP and decodes it into a Bitmap, blocking the calling thread for
 * the whole request.
 */
package com.baidu.dq.advertise.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.dq.advertise.util.LogUtil;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdImageTask {
    public static Bitmap getAdBitmap(String imageUrl) {
        Bitmap bitmap = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
            HttpGet getRequest = new HttpGet(imageUrl);
            HttpResponse getResponse = httpClient.execute(getRequest);
            HttpEntity getHttpEntity = getResponse.getEntity();
            // The entity is buffered fully in memory before decoding, so BitmapFactory reads from
            // that buffer rather than from the connection.
            BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(getHttpEntity);
            InputStream inputStream = bufferedHttpEntity.getContent();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (Exception e) {
            LogUtil.e(e);
        }
        // The result is null when any step throws or when the body is not a decodable image; the
        // status code is not checked.
        return bitmap;
    }
}
