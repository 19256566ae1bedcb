/*
 * Renders an incoming deal card chat row, with the sender's avatar on the left. The constructor
 * lets BaseMsgView inflate the left layout, and init then caches the avatar, time view, bubble and
 * embedded EcommCardView. It also attaches click, long-click and touch listeners, each built
 * around this view. For each row the adapter calls bindMessage, which fills the shared info, the
 * sender avatar and, when the content parses to deal data, the card.
 */
package com.baidu.tieba.im.chat.ecomm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.DealInfoIMData;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.im.chat.MsglistActivity;
import com.baidu.tieba.im.chat.TouchType;
import com.baidu.tieba.im.chat.BaseMsgView;
import com.baidu.tieba.im.message.chat.ChatMessage;
import com.baidu.tieba.R;

public class MsgEcommCardLeftVew extends BaseMsgView {

    private HeadImageView headImage;
    private EcommCardView cardView;
    private ViewGroup bubble;

    final TouchType touchType = new TouchType();

    public MsgEcommCardLeftVew(TbPageContext<MsglistActivity<?>> pageContext) {
        super(pageContext, R.layout.msg_msgleft_ecomm);
        init();
    }

    private void init() {
        initHeadImage();
        this.timeView = (TextView) findViewById(R.id.tex_msgitem_time);
        bubble = (ViewGroup) findViewById(R.id.box_msgitem_bubble);
        cardView = (EcommCardView) findViewById(R.id.card_root);
        bubble.setOnClickListener(new LeftBubbleClickListener(this));
        bubble.setOnLongClickListener(new LeftBubbleLongClickListener(this));
    }

    public void bindMessage(TbPageContext<?> context, ChatMessage message, View rootView) {
        // A null message leaves the whole row unchanged. Content that doesn't parse leaves the
        // card showing whatever it showed before, which on a reused row comes from an earlier
        // message.
        if (message != null) {
            bindCommonInfo(message);
            bindAvatar(message);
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
        // Sets the avatar's corner radius to 4dp, converted to pixels for the page activity's
        // display density.
        headImage.setRadius(com.baidu.adp.lib.util.DimenUtils.dip2px(mContext.getPageActivity(), 4f));
        headImage.setOnClickListener(new LeftHeadClickListener(this));
        headImage.setLongClickable(true);
        headImage.setOnLongClickListener(headLongClickListener);
        headImage.setOnTouchListener(new LeftHeadTouchListener(this));

    }

    /**
     * Field initializers run right after the super constructor returns and before init() in the
     * constructor body. So this listener already exists when initHeadImage passes it to the
     * avatar.
     */
    View.OnLongClickListener headLongClickListener = new LeftHeadLongClickListener(this);

    private void bindAvatar(ChatMessage message) {
        String urlKey = null;
        if (message.getUserInfo() != null) {
            this.headImage.setUserId(message.getUserInfo().getUserId());
            urlKey = message.getUserInfo().getPortrait();
        }
        // The image load runs even when the message has no user info, in which case it gets a null
        // key. The user id and content description are set only when user info exists.
        this.headImage.loadImage(urlKey, 12, false);
        if (message.getUserInfo() != null) {
            this.headImage.setContentDescription(message.getUserInfo().getName_show());
        }
    }

}
