/*
 * Same single-image advert card as CardAdvertAppSinglePicView, but it reports statistics under the
 * NEWINDEX page name instead of FRS.
 */
package com.baidu.tieba.recapp.view;

import com.baidu.tbadk.TbPageContext;

public class CardAdvertAppView extends CardAdvertAppSinglePicView {

    public CardAdvertAppView(TbPageContext<?> tbPageContext) {
        super(tbPageContext);
    }

    @Override
    protected String getStatPageName() {
        return "NEWINDEX";
    }
}
