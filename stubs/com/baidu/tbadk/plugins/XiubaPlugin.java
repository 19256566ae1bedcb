// Stand-in for the Xiuba live-show plugin, which plays a publisher's show room in its own screen.
// This stand-in hands the room to Android as a link (xiuba://room?publisher=<id>) and does nothing
// when no app takes it.
package com.baidu.tbadk.plugins;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class XiubaPlugin {
    public void startLivingRoom(Activity activity, String publisherId) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("xiuba://room?publisher=" + Uri.encode(publisherId))));
        } catch (ActivityNotFoundException e) {
            // no app shows the room
        }
    }
}
