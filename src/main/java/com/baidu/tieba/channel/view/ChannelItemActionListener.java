/*
 * Callback through which channel header views report taps as numbered actions.
 */
package com.baidu.tieba.channel.view;

import android.view.View;

public interface ChannelItemActionListener {
	void onItemAction(int actionId, View view, Object data, int position);
}
