/*
 * Contract between StoryReplyDataManager and the reply panel: the manager sends lists through
 * setData and uses getPageContext to register listeners and send requests.
 */
package com.baidu.tieba.story.display.frontView.panel;

import com.baidu.tbadk.TbPageContext;

import java.util.List;

import tbclient.StoryReply.StoryReplyInfo;

public interface FrontPanelView {

    public void setData(List<StoryReplyInfo> mDatas);

    public TbPageContext getPageContext();

    public void startPlay();

    public void pausePlay();

    void resumeScroll();
}
