/*
 * Runs once at class load to register the location providers and the editor hooks. The system
 * provider is always added first. The SDK-based provider is added after it only when the
 * bd_loc_switcher setting (default true) is on and the API level is above 4. A listener for
 * message 2010044 then adds location tools to an EditorTools instance, based on the tool ids it
 * has collected.
 */
package com.baidu.tieba.location;

import android.os.Build;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.location.LocationProviderManager;
import com.baidu.tbadk.TbadkSettings;
import com.baidu.tbadk.editortools.EditorTools;
import com.baidu.tieba.location.editortool.LocationToolItem;
import com.baidu.tieba.location.editortool.LocationToolView;

public class LocationProvidersStatic {
    static {
        // 注入底层系统定位器
        LocationProviderManager.getInstance().addProvider(SystemLocationProvider.getInstance());
        boolean useBaiduLocation = TbadkSettings.getInst().loadBoolean("bd_loc_switcher", true);
        // Loaded even while the switch is off, so that its 2001330 listener can turn it on later.
        BaiduLocationProvider baiduProvider = BaiduLocationProvider.getInstance();
        // SDK 版本 4 及以下不启用百度定位器
        if (Build.VERSION.SDK_INT <= 4) {
            useBaiduLocation = false;
        }
        if (useBaiduLocation) {
            // 先用系统定位器，再用百度定位器，通过 bd_loc_switcher 来进行开关控制
            LocationProviderManager.getInstance().addProvider(baiduProvider);
        }
        // 根据已收集的工具 7 和 8 添加定位相关的编辑工具
        CustomMessageListener listener = new CustomMessageListener(2010044) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                // The payload must be an EditorTools; the cast has no type check.
                EditorTools itemData = (EditorTools) message.getData();
                // 定位工具插在工具 7 之后
                int index = itemData.getCollectTools().indexOf(7);
                if (index != -1) {
                    itemData.addTool(new LocationToolItem(itemData.getContext(), ++index));
                }
                // This check does not depend on the one above, so the item, the view, both or
                // neither may be added.
                if (itemData.getCollectTools().indexOf(8) != -1) {
                    itemData.addTool(new LocationToolView(itemData.getContext()));
                }
            }
        };
        MessageManager.getInstance().registerListener(listener);
    }
}
