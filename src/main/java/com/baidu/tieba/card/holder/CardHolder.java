package com.baidu.tieba.card.holder;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tieba.card.BaseCard;

/** The view holder of a row drawn by a card. */
public class CardHolder<C extends BaseCard<?>> extends TypeAdapter.ViewHolder {
    private final C card;

    public CardHolder(C card) {
        // The card's view becomes the holder's item view, one holder per card.
        super(card.getView());
        this.card = card;
    }

    public C getCard() {
        return this.card;
    }
}
