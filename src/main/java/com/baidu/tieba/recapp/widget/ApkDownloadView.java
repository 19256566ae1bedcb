/*
 * Shows the state of one download on a FeedAdProgressButton and keeps it current from framework
 * messages. setData stores a clone, tags the view with it and renders it through updateStatus.
 * updateStatus maps the status code to a percentage, a resume label with a partial bar, or an
 * install label. enableDownloadListener lazily builds two MessageManager listeners that match
 * incoming data by id: one reads progress lists, the other single status updates. They are
 * registered on attach or when made visible, and unregistered on detach or when hidden.
 */
package com.baidu.tieba.recapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tbadk.download.DownloadMessage;
import com.baidu.tieba.AppResources;

import java.util.List;

public class ApkDownloadView extends FrameLayout {
    private FeedAdProgressButton progressButton;
    private DownloadData downloadData;
    private CustomMessageListener downloadListener = null;
    private CustomMessageListener statusListener = null;

    public ApkDownloadView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet);
        init(context);
    }

    public ApkDownloadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ApkDownloadView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(AppResources.ResLayout.apk_download_view_layout, this, true);
        progressButton = (FeedAdProgressButton) findViewById(AppResources.ResId.feed_ad_operate_progress_button);
        onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
    }


    public void setData(DownloadData downloadData) {
        if (downloadData == null) {
            return;
        }
        // The stored clone is what the tag holds and what both listeners compare ids against; the
        // first render uses the argument itself.
        this.downloadData = (DownloadData) downloadData.clone();
        if (this.downloadData != null) {
            this.setTag(this.downloadData);
            this.updateStatus(downloadData);
        }
    }

    public void updateStatus(DownloadData downloadData) {
        if (downloadData == null) {
            return;
        }
        // Statuses 1 and 5 show the percentage, 2 and 7 a resume label over the partial bar, and 3
        // and 6 two different install labels, with the bar cleared by setText. Any other status
        // leaves the button as it was.
        switch (downloadData.getStatus()) {
            case 1:
            case 5: {
                showDownloadProgress(downloadData);
                break;
            }
            case 2:
            case 7: {
                showResumeProgress(downloadData);
                break;
            }
            case 3: {
                progressButton.setText(this.getResources().getString(AppResources.ResString.install));
                break;
            }
            case 6: {
                showInstallText(downloadData);
                break;
            }
            default:
                break;
        }
    }

    public void showResumeProgress(DownloadData downloadData) {
        progressButton.setTextAndProgress(this.getResources().getString(AppResources.ResString.go_on), downloadData.getProcess());
    }

    public void showDownloadProgress(DownloadData downloadData) {
        setProgressValue(downloadData.getProcess());
    }

    public void showInstallText(DownloadData downloadData) {
        progressButton.setText(this.getResources().getString(AppResources.ResString.install_app));
    }

    private void setProgressValue(int size) {
        // Negative progress shows as 0; FeedAdProgressButton.setProgress drops values above its
        // max.
        size = Math.max(0, size);
        progressButton.setProgress(size);
    }

    public static int getStatus(DownloadData data) {
        return com.baidu.tieba.recapp.download.DownloadStatusHelper.getStatus(data);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListeners();
    }

    /**
     * Ties listener registration to visibility as well as to attachment, so a hidden view receives
     * no download updates.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            registerListeners();
        } else {
            unregisterListeners();
        }
    }

    public void onChangeSkinType(int skinType) {
        progressButton.onChangeSkinType();
    }

    private void registerListeners() {
        // The null checks let this run before enableDownloadListener, in which case nothing is
        // registered.
        if (downloadListener != null) {
            MessageManager.getInstance().registerListener(downloadListener);
        }
        if (statusListener != null) {
            MessageManager.getInstance().registerListener(statusListener);
        }
    }

    private void unregisterListeners() {
        if (downloadListener != null) {
            MessageManager.getInstance().unRegisterListener(downloadListener);
        }
        if (statusListener != null) {
            MessageManager.getInstance().unRegisterListener(statusListener);
        }
    }

    /**
     * Only builds the listeners. They start receiving messages at the next attach or
     * setVisibility(VISIBLE), the only places registerListeners is called.
     */
    public void enableDownloadListener() {
        if (downloadListener == null) {
            downloadListener = new CustomMessageListener(2001118) {
                @Override
                public void onMessage(CustomResponsedMessage<?> msg) {
                    // Ignores messages of another type and anything that arrives before setData.
                    if (!(msg instanceof DownloadMessage) || downloadData == null) {
                        return;
                    }
                    List<DownloadData> downloadDataList = (List<DownloadData>) ((DownloadMessage) msg).getData();
                    DownloadData curDownloadData = null;
                    // Looks for the entry whose id equals the stored data's id; if the stored id
                    // is empty, every entry is skipped and nothing updates.
                    for (int i = 0; i < downloadDataList.size(); i++) {
                        DownloadData downloadData = downloadDataList.get(i);
                        if (TextUtils.isEmpty(ApkDownloadView.this.downloadData.getId())) {
                            continue;
                        }
                        if (ApkDownloadView.this.downloadData.getId().equals(downloadData.getId())) {
                            curDownloadData = downloadData;
                            break;
                        }
                    }
                    if (curDownloadData != null) {
                        // DownloadStatusHelper status 1 shows the computed percent and 3 the
                        // install label. Anything else shows the resume label with the entry's own
                        // getProcess value.
                        int progress = computePercent(curDownloadData);
                        if (com.baidu.tieba.recapp.download.DownloadStatusHelper.getStatus(curDownloadData) == 1) {
                            setProgressValue(progress);
                        } else if (com.baidu.tieba.recapp.download.DownloadStatusHelper.getStatus(curDownloadData) == 3) {
                            progressButton.setText(getResources().getString(AppResources.ResString.install));
                        } else {
                            showResumeProgress(curDownloadData);
                        }
                        postInvalidate();
                    }
                }
            };
        }

        if (statusListener == null) {
            statusListener = new CustomMessageListener(2016484) {
                @Override
                public void onMessage(CustomResponsedMessage<?> message) {
                    if (message == null) {
                        return;
                    }
                    if (downloadData == null) {
                        return;
                    }
                    DownloadData data = (DownloadData) message.getData();
                    // Each status message carries one DownloadData, applied only when its id
                    // equals the stored one; a null stored id drops every message.
                    if (downloadData.getId() != null && data != null && downloadData.getId().equals(data.getId())) {
                        ApkDownloadView.this.updateStatus(data);
                    }
                }

            };
        }

    }

    private int computePercent(DownloadData downloadData) {
        if (downloadData == null) {
            return 0;
        }
        // 总大小未知时不计算百分比
        if (downloadData.getSize() <= 0) {
            return 0;
        }
        // Multiplying by 100L keeps the product in long arithmetic before the division. Example:
        // length 3,000,000 of size 12,000,000 gives 25.
        return (int) (downloadData.getLength() * 100L / downloadData.getSize());
    }
}
