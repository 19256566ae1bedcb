/*
 * Shares content that another screen passes in. About 200 ms after creation it reads a
 * ShareInfoData parcelable from the "shareInfo" extra and copies its title, content, link, image
 * and location into a ShareContent. It then hands that content to SocialShare with the target from
 * getShareTo. Every listener callback finishes the activity, with a success toast on completion
 * and a failure toast on error. A focus counter also finishes the activity on its own.
 */
package com.baidu.tieba.social_share_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.adp.lib.util.ToastUtil;
import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.tieba.Strings;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareHelperActivity extends Activity {
  private int stateChangeCount = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The Handler is created on the main thread in onCreate, so doShare runs there after the
    // delay.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        doShare();
      }
    }, 200L);
  }

  public void doShare() {
    ShareInfoData shareInfo;
    // Any Throwable while reading the extra ends the activity quietly, just as a missing extra
    // does.
    try {
      shareInfo = getIntent().getParcelableExtra("shareInfo");
    } catch (Throwable t) {
      finish();
      return;
    }

    if (shareInfo == null) {
      finish();
      return;
    }
    ShareContent content = new ShareContent();
    content.setTitle(shareInfo.getTitle());
    content.setContent(shareInfo.getContent());
    content.setLinkUrl(shareInfo.getLinkUrl());
    content.setImageUri(shareInfo.getImageUri());
    content.setLocation(shareInfo.getLocation());
    String module = shareInfo.getShareTo();
    SocialShare.getInstance(this).share(content, module, new IBaiduListener() {
      @Override
      public void onCancel() {
        finish();
      }

      @Override
      public void onComplete() {
        ToastUtil.showToast(ShareHelperActivity.this, Strings.share_alert_success);
        finish();
      }

      @Override
      public void onComplete(JSONObject arg0) {
        ToastUtil.showToast(ShareHelperActivity.this, Strings.share_alert_success);
        finish();
      }

      @Override
      public void onComplete(JSONArray arg0) {
        ToastUtil.showToast(ShareHelperActivity.this, Strings.share_alert_success);
        finish();
      }

      @Override
      public void onError(BaiduException arg0) {
        ToastUtil.showToast(ShareHelperActivity.this, Strings.share_alert_fail);
        finish();
      }
    }, true);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Only gains of focus are counted. On the second gain, for example after the share window
    // takes focus and gives it back, the activity finishes even if no callback came. Later gains
    // go past 2 and trigger nothing.
    if (hasFocus)
      stateChangeCount++;

    if (stateChangeCount == 2)
      finish();
  }
}
