package com.baidu.tieba.im.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.location.LocationProviderManager;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.im.message.RequestGroupLocMessage;
import com.baidu.tieba.im.message.ResponseRequestGroupLocMessage;

import java.util.List;

/**
 * Finds where the user is and asks the IM server for the area and the business districts there
 * (103010), for a group's place. The screen (a Callback) hears the result, or why there is none,
 * on the main thread once startLoad has returned.
 */
public class GroupInfoLoader {
    public static final int STATUS_LOCATION_OFF = 1;
    public static final int STATUS_FAILED = 2;
    private final BaseActivity<?> activity;
    private final Callback callback;
    private BdUniqueId uniqueId;
    private boolean loading;
    private String lng;
    private String lat;

    /** What a screen hears of the search for its place. */
    public interface Callback {
        void onLocateFailed(int status);

        void onLocated(String lng, String lat, String position, List<String> business);
    }

    /**
     * Hears only replies with this loader's tag once setUniqueId has run; the loading flag drops
     * any reply after a cancel or after the first one.
     */
    private final SocketMessageListener listener = new SocketMessageListener(103010) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            if (!loading || !(message instanceof ResponseRequestGroupLocMessage)) {
                return;
            }
            // Cleared before the callback, so a later reply with the same tag is dropped.
            loading = false;
            ResponseRequestGroupLocMessage response = (ResponseRequestGroupLocMessage) message;
            if (response.hasError()) {
                callback.onLocateFailed(STATUS_FAILED);
            } else {
                // lng and lat are the values the request was sent with.
                callback.onLocated(lng, lat, response.getPosition(), response.getBusiness());
            }
        }
    };

    /** The activity must be the Callback. */
    public GroupInfoLoader(BaseActivity<?> activity) {
        this.activity = activity;
        // Throws ClassCastException at once if the activity is not a Callback.
        this.callback = (Callback) activity;
    }

    /** The tag the request goes under, so that only this screen hears its reply. */
    public void setUniqueId(BdUniqueId uniqueId) {
        this.uniqueId = uniqueId;
        // Must run before startLoad, or the request goes out with a null tag.
        this.listener.setTag(uniqueId);
        this.listener.setSelfListener(true);
    }

    public void startLoad() {
        LocationManager locations = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
        if (locations == null || !locations.isLocationEnabled()) {
            // Posted rather than called, so the screen hears this failure only after startLoad has
            // returned, like the failures that come later.
            new Handler(Looper.getMainLooper()).post(() -> this.callback.onLocateFailed(STATUS_LOCATION_OFF));
            return;
        }
        this.loading = true;
        // Registered before the location is asked for, so the server's reply cannot come before
        // the listener is there.
        this.activity.registerListener(this.listener);
        LocationProviderManager.getInstance().requestLocation(false, (code, message, address, time, highAccuracy) -> {
            // A location that arrives after cancel is not sent on.
            if (!this.loading) {
                return;
            }
            // Any non-zero code or a missing address is a failure; loading is cleared so a late
            // reply is dropped.
            if (code != 0 || address == null) {
                this.loading = false;
                this.callback.onLocateFailed(STATUS_FAILED);
                return;
            }
            // Kept as text, and the same strings go to the server and to onLocated.
            this.lng = String.valueOf(address.getLongitude());
            this.lat = String.valueOf(address.getLatitude());
            RequestGroupLocMessage request = new RequestGroupLocMessage(this.lng, this.lat);
            request.setTag(this.uniqueId);
            MessageManager.getInstance().sendMessage(request);
        });
    }

    /** Stops waiting; a result that still comes is dropped. */
    public void cancel() {
        // The listener stays registered with the activity; only the flag makes late results be
        // ignored.
        this.loading = false;
    }

    public void cancelLoad() {
        cancel();
    }
}
