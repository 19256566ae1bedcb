/*
 * Shows why a big VIP user is recommended. onCreate builds the page, titles it with the name from
 * the intent, registers one listener for both the HTTP and the socket reply, then sends a request
 * for the user id from the intent. The listener hides the progress bar, takes the detail from
 * whichever reply kind arrived and, on success, fills the title, portrait and intro. The listener
 * is registered before the request is sent, so an early reply still reaches it.
 */
package com.baidu.tieba.im.recommend.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.RecommendDetailActivityConfig;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;

import tbclient.Bigvip.DataRes;

/** Why a big VIP user is recommended (RecommendDetailActivityConfig), from the server (HTTP 1001535, socket 303025). */
public class RecommendDetailActivity extends BaseActivity<RecommendDetailActivity> {
    private NavigationBar navigationBar;
    private HeadImageView portraitView;
    private TextView introView;

    /**
     * One listener takes both reply kinds, so the page fills whichever transport answers.
     */
    private final NetMessageListener detailListener = new NetMessageListener(1001535, 303025) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            hideProgressBar();
            DataRes detail = message instanceof RecommendDetailHttpResponseMessage ? ((RecommendDetailHttpResponseMessage) message).getDetail()
                    : message instanceof RecommendDetailSocketResponseMessage ? ((RecommendDetailSocketResponseMessage) message).getDetail() : null;
            // An error, or a reply of neither known kind (detail stays null), shows the server's
            // error text, or the generic network error when that text is empty, and leaves the
            // page as it was.
            if (message.hasError() || detail == null) {
                showToast(TextUtils.isEmpty(message.getErrorString()) ? getString(R.string.neterror) : message.getErrorString());
                return;
            }
            // An empty user name keeps the title that onCreate set from the intent.
            if (!TextUtils.isEmpty(detail.user_name)) {
                navigationBar.setTitleText(detail.user_name);
            }
            portraitView.startLoad(detail.portrait, 12, false);
            introView.setText(detail.intro);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_detail_activity);
        this.navigationBar = (NavigationBar) findViewById(R.id.view_navigation_bar);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(getIntent().getStringExtra(RecommendDetailActivityConfig.USER_NAME));
        this.portraitView = (HeadImageView) findViewById(R.id.recommend_portrait);
        this.introView = (TextView) findViewById(R.id.recommend_intro);
        registerListener(this.detailListener);
        RecommendDetailRequestMessage request = new RecommendDetailRequestMessage();
        // A missing user id extra gives 0.
        request.setUserId(getIntent().getLongExtra(RecommendDetailActivityConfig.USER_ID, 0));
        showProgressBar();
        sendMessage(request);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.navigationBar.onChangeSkinType(getPageContext(), skinType);
    }
}
