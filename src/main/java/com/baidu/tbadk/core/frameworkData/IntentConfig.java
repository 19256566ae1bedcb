package com.baidu.tbadk.core.frameworkData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Describes a screen to open: its intent's extras and how to start it. Sent as
 * CustomMessage(2002001, config), it opens the activity that a Static registered for its class
 * with TbadkCoreApplication.RegisterIntent.
 */
public class IntentConfig {
    private final Context context;
    private final Intent intent = new Intent();
    /**
     * -1 means no request code, and startActivity then starts without asking for a result.
     */
    private int requestCode = -1;

    public IntentConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Subclasses may override this to refuse a start; startActivity does nothing when it is false.
     */
    public boolean isValid() {
        return true;
    }

    /** Opens the given activity with this config's intent, for a result when a request code is set. */
    public void startActivity(Class<?> activityClass) {
        if (this.context == null || activityClass == null || !isValid()) {
            return;
        }
        // The one intent is reused, so extras and flags added before stay on a repeated start.
        this.intent.setClass(this.context, activityClass);
        // Only an Activity can start for a result. From another context the request code is
        // ignored and a plain start follows.
        if (this.requestCode != -1 && this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, this.requestCode);
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a context that is not an
        // Activity.
        if (!(this.context instanceof Activity)) {
            this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(this.intent);
    }

    /** Opens the given activity for a result under the request code. */
    public void startActivityForResult(int requestCode, Class<?> activityClass) {
        setRequestCode(requestCode);
        startActivity(activityClass);
    }
}
