/*
 * Creates and fills the list rows for ForumItemModel entries. Each row is a ForumCard wrapped in a
 * CardHolder, and each card gets the shared callback so that clicks reach the activity.
 */
package com.baidu.tieba.setting.threadPrivacy.select.view;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ItemAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.card.holder.CardHolder;
import com.baidu.tieba.setting.threadPrivacy.select.ThreadPrivacySelectCallback;
import com.baidu.tieba.setting.threadPrivacy.select.model.ForumItemModel;

public class ForumAdapter extends ItemAdapter<ForumItemModel, CardHolder<ForumCard>> {
    private final TbPageContext mTbPageContext;
    private final ThreadPrivacySelectCallback listener;

    protected ForumAdapter(TbPageContext tbPageContext, BdUniqueId bdUniqueId, ThreadPrivacySelectCallback listener) {
        super(tbPageContext.getPageActivity(), bdUniqueId);
        this.mTbPageContext = tbPageContext;
        this.listener = listener;
    }

    @Override
    protected CardHolder<ForumCard> onCreateViewHolder(ViewGroup parent) {
        ForumCard exchangeCard = new ForumCard(parent, this.mTbPageContext, this.listener);
        return new CardHolder<>(exchangeCard);
    }

    @Override
    protected View onFillViewHolder(int position, View view, ViewGroup parent, ForumItemModel obj, CardHolder<ForumCard> viewHolder) {
        // With no holder there is no row to fill, so a null view is returned.
        if (viewHolder == null) {
            return null;
        }
        ForumCard card = viewHolder.getCard();
        // The skin is applied before binding on every fill, because holders are reused. The card
        // repaints only when the skin type has changed since its last fill.
        card.onChangeSkinType(this.mTbPageContext, TbadkCoreApplication.getInst().getSkinType());
        card.bindData(obj);
        return card.getView();
    }
}
