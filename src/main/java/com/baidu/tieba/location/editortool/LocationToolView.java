/*
 * An editor tool with id 8 whose content view is a single text line. A tap checks LocationManager2
 * for a known location. With one, the place picker opens directly. Without one, the line shows a
 * locating text and requests a location; the picker opens only when the callback reports code 0,
 * and otherwise the line shows the failed text. The picker's answer comes back as a
 * ResponsedSelectLocation message, which is heard only while the line is attached to a window.
 */
package com.baidu.tieba.location.editortool;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.atomData.SelectLocationActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.tbadkCore.location.LocationManager2;
import com.baidu.tieba.tbadkCore.location.ResponsedSelectLocation;

/**
 * The location line of an editor (tool 8). A tap locates the user when no fix is known yet,
 * then opens the place picker; the line shows the place chosen there.
 */
public class LocationToolView extends EditorTool {
    private final TextView locationText;
    /**
     * Registered on attach and removed on detach, so only a line that is on a window reacts to
     * picker results.
     */
    private final CustomMessageListener selectLocationListener;

    public LocationToolView(Context context) {
        super(context, 8);
        this.locationText = new TextView(context);
        this.locationText.setText(AppResources.ResString.location_tool_add);
        SkinManager.setViewTextColor(this.locationText, AppResources.ColorRes.cp_cont_c, 1);
        this.locationText.setOnClickListener(v -> onTap());
        this.contentView = this.locationText;
        this.selectLocationListener = new CustomMessageListener(ResponsedSelectLocation.CMD) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                if (message instanceof ResponsedSelectLocation) {
                    ResponsedSelectLocation selected = (ResponsedSelectLocation) message;
                    // When the picker says not to show a location, the line returns to the add
                    // text instead of keeping an earlier place name.
                    if (selected.isShowLocation()) {
                        locationText.setText(selected.getName());
                    } else {
                        locationText.setText(AppResources.ResString.location_tool_add);
                    }
                }
            }
        };
        this.locationText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                MessageManager.getInstance().registerListener(selectLocationListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                MessageManager.getInstance().unRegisterListener(selectLocationListener);
            }
        });
    }

    private void onTap() {
        if (LocationManager2.getInstance().getLocationData() != null) {
            openPicker();
            return;
        }
        this.locationText.setText(AppResources.ResString.location_tool_locating);
        // Only the code is read from the callback, and any non-zero code counts as a failure.
        LocationManager2.getInstance().requestLocation((code, message, address, time, highAccuracy) -> {
            if (code == 0) {
                // The add text replaces the locating text before the picker opens, so leaving the
                // picker without a choice puts the line back in its idle wording.
                this.locationText.setText(AppResources.ResString.location_tool_add);
                openPicker();
            } else {
                this.locationText.setText(AppResources.ResString.location_tool_failed);
            }
        });
    }

    private void openPicker() {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new SelectLocationActivityConfig(this.context)));
    }
}
