/*
 * Contract for channel sub-views: bind data, update header state and reskin.
 */
package com.baidu.tieba.channel.view;

public interface ChannelViewCallback<T> {

    public void bindData(T t);

    public void updateHeader(boolean isSubscribe, ChannelItemActionListener listener);

    public void onChangeSkinType(int skinType);


}
