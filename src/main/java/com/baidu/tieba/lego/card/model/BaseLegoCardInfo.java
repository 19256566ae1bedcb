package com.baidu.tieba.lego.card.model;

/** The data of one lego card; each card type has its own subclass. */
public abstract class BaseLegoCardInfo {
}
