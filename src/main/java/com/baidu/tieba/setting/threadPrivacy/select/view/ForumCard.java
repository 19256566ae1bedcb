/*
 * Row view for one forum, showing its avatar, trimmed name and a checkbox. The whole row is the
 * click target. A click toggles the checkbox, writes the new state into the bound model and
 * reports it to the callback. Checking a further forum is refused with a toast when the callback
 * says the limit is reached.
 */
package com.baidu.tieba.setting.threadPrivacy.select.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.BarImageView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.card.BaseCard;
import com.baidu.tieba.setting.threadPrivacy.select.ThreadPrivacySelectCallback;
import com.baidu.tieba.setting.threadPrivacy.select.model.ForumItemModel;

public class ForumCard extends BaseCard<ForumItemModel> {
    private BarImageView avatar;
    private CheckBox checkBox;
    private final ThreadPrivacySelectCallback listener;
    private ForumItemModel model;
    private TextView nameView;
    private ViewGroup mRootView = null;
    /**
     * Starts at 3, so onChangeSkinType paints only when the first skin it receives is not 3. After
     * that it paints only when the skin changes.
     */
    private int mSkinType = 3;

    public ForumCard(ViewGroup parent, TbPageContext pageContext, ThreadPrivacySelectCallback listener) {
        super(pageContext, parent);
        this.listener = listener;
        this.mRootView = (ViewGroup) getView();
        this.mRootView.setOnClickListener(this);
        this.avatar = (BarImageView) this.mRootView.findViewById(AppResources.ResId.forum_avatar);
        this.nameView = (TextView) this.mRootView.findViewById(AppResources.ResId.forum_name);
        this.checkBox = (CheckBox) this.mRootView.findViewById(AppResources.ResId.check_box);
        // Taps on the checkbox itself do nothing, so they fall through to the row and onClick
        // stays the only path that changes the check.
        this.checkBox.setClickable(false);
    }

    public void onChangeSkinType(TbPageContext tbPageContext, int skinType) {
        if (this.mSkinType != skinType) {
            SkinManager.setBackgroundResource(this.mRootView, AppResources.ResDrawable.more_all);
            SkinManager.setViewTextColor(this.nameView, AppResources.ColorRes.cp_cont_b);
            this.checkBox.setButtonDrawable(SkinManager.getDrawable(AppResources.ResDrawable.transmit_check_box));
        }
        this.mSkinType = skinType;
    }

    @Override
    public int getLayout() {
        return AppResources.ResLayout.thread_privacy_select_card_layout;
    }

    @Override
    public void bindData(ForumItemModel data) {
        if (data != null) {
            // The model is kept so a click can write back to it. Null data leaves the previous
            // model and views unchanged.
            this.model = data;
            this.avatar.startLoad(data.forumIcon, 10, false);
            // A null name is shown as null text rather than being trimmed.
            String name = data.forumName != null ? data.forumName.trim() : null;
            this.nameView.setText(name);
            if (data.isSelect) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before any bind are ignored.
        if (this.model == null) {
            return;
        }
        if (v == this.mRootView) {
            // The limit only blocks checking; unchecking is always allowed.
            if (!this.checkBox.isChecked() && this.listener.isMaxSelectReached()) {
                DisplayUtils.showToast(this.mContext, AppResources.ResString.thread_privacy_max_check_forum_limit);
                return;
            }
            this.checkBox.toggle();
            // Writing into the model keeps the state when the row is rebound after scrolling.
            this.model.isSelect = this.checkBox.isChecked();
            this.listener.onForumChecked(this.checkBox.isChecked());
        }
    }
}
