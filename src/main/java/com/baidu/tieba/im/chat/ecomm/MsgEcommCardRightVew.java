/*
 * Renders an outgoing deal card chat row, adding send-state indicators around the card drawn by
 * EcommCardView. init caches the avatar, time view, progress bar, resend button, read and sent
 * labels and card. It also wires click and long-click listeners on the content area. bindMessage
 * hides all four indicators, shows those that match the message's local status, attaches a resend
 * listener when needed, and then fills the card from the parsed content. The avatar shows the
 * logged-in account's portrait, not an image taken from the message.
 */
package com.baidu.tieba.im.chat.ecomm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.DealInfoIMData;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.im.chat.MsglistActivity;
import com.baidu.tieba.im.chat.BaseMsgView;
import com.baidu.tieba.im.message.chat.ChatMessage;
import com.baidu.tieba.R;

public class MsgEcommCardRightVew extends BaseMsgView {

    private ProgressBar progressBar;
    private ImageButton resendButton;
    private TextView readView;
    private TextView sentView;
    private ViewGroup contentView;
    private EcommCardView cardView;
    private HeadImageView headImage;

    public MsgEcommCardRightVew(TbPageContext<MsglistActivity<?>> pageContext) {
        super(pageContext, R.layout.msg_msgright_ecomm);
        init();
    }

    private void init() {
        initHeadImage();
        this.timeView = (TextView) findViewById(R.id.tex_msgitem_time);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.resendButton = (ImageButton) findViewById(R.id.btn_msgitem_resend);
        readView = (TextView) findViewById(R.id.has_read);
        sentView = (TextView) findViewById(R.id.has_sent);
        contentView = (ViewGroup) findViewById(R.id.msg_content);
        contentView.setOnClickListener(new RightContentClickListener(this));
        contentView.setOnLongClickListener(new RightContentLongClickListener(this));
        cardView = (EcommCardView) findViewById(R.id.card_root);
    }

    public void bindMessage(TbPageContext<?> context, ChatMessage message, View rootView) {
        if (message != null) {
            bindCommonInfo(message);
            bindAvatar(message);
            // Rows are reused, so every indicator is reset here first. Without the reset, a
            // recycled view could keep a progress bar or resend button from another message. If
            // the status is null or isn't 1, 2 or 3, every indicator stays hidden.
            resendButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            readView.setVisibility(View.GONE);
            sentView.setVisibility(View.GONE);
            if (message.getLocalData() != null && message.getLocalData().getStatus() != null) {
                // 1: sending, 2: failed (can resend), 3: sent
                switch (message.getLocalData().getStatus()) {
                    case 1:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        resendButton.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // The read or sent label is shown only when the inherited showReadState
                        // flag is on, and then exactly one of the two. For example, a sent but
                        // unread message shows only the sent label. With the flag off, both labels
                        // stay hidden from the reset above.
                        progressBar.setVisibility(View.GONE);
                        if (showReadState) {
                            if (message.isHasRead()) {
                                readView.setVisibility(View.VISIBLE);
                                sentView.setVisibility(View.GONE);
                            } else {
                                readView.setVisibility(View.GONE);
                                sentView.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
            // The resend button is visible only when status 2 was matched, so only failed sends
            // get a handler. A new listener object is created on each such bind.
            if (resendButton.getVisibility() == View.VISIBLE) {
                resendButton.setOnClickListener(new RightResendClickListener(this));
            }
            DealInfoIMData data = DealInfoIMData.parseData(message.getContent());
            if (data != null) {
                cardView.setData(data);
            }
        }
    }

    private void initHeadImage() {
        headImage = (HeadImageView) findViewById(R.id.img_msgitem_photo);
        headImage.setAutoChangeStyle(false);
        headImage.setDrawerType(1);
        headImage.setRadius(com.baidu.adp.lib.util.DimenUtils.dip2px(mContext.getPageActivity(), 4f));
        headImage.setOnClickListener(new RightHeadClickListener(this));
    }

    /**
     * The default resource is set on every bind. The user id and description come from the
     * message, but the image key is the current account's portrait. A load starts only when user
     * info exists, someone is logged in and that portrait is non-empty. Otherwise no image load is
     * started on this bind.
     */
    private void bindAvatar(ChatMessage message) {
        headImage.setDefaultResource(R.drawable.photo);
        String urlKey = null;
        if (message.getUserInfo() != null) {
            headImage.setUserId(message.getUserInfo().getUserId());
            if (TbadkCoreApplication.isLogin()) {
                urlKey = TbadkCoreApplication.getCurrentPortrait();
            }
            if (urlKey != null && urlKey.length() > 0) {
                headImage.loadImage(urlKey, 12, false);
            }
            headImage.setContentDescription(message.getUserInfo().getName_show());
        }
    }
}
