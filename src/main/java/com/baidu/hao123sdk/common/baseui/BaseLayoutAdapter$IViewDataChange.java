/*
 * Callback that BaseLayoutAdapter.viewDataChange invokes, passing that adapter itself.
 */
package com.baidu.hao123sdk.common.baseui;

public interface BaseLayoutAdapter$IViewDataChange {	
	public void viewDataChange(BaseLayoutAdapter adapter);
}
