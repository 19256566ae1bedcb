package com.baidu.tieba.card.data;

import com.baidu.adp.widget.ListView.TypeListItem;

/** The data of a card row; its type picks the adapter that draws it. */
public abstract class BaseCardData implements TypeListItem {
}
