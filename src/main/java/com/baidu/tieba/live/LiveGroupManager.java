/*
 * A singleton that owns one LiveStreamEngine and tracks which group the engine serves and its
 * status, mapped to public codes. The constructor registers four message listeners (status
 * request, network change, chat room event, app exit) and, when phone-state permission is granted,
 * a call-state listener. Each of these leads to stopAnyRunning, a pause or resume, or a status
 * broadcast. Engine callbacks update the status and post message 10 on a main-looper handler,
 * which dispatches the status and group id. The engine exists only after init, and playOrRecord
 * calls init when needed.
 */
package com.baidu.tieba.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.livestream.LiveStreamEngine;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.message.ExitAppMessage;
import com.baidu.tbadk.core.message.NetWorkChangeMessage;
import com.baidu.tbadk.coreExtra.data.LiveChatRoomEventData;
import com.baidu.tbadk.coreExtra.live.LiveStatusChangeMessage;
import com.baidu.tbadk.coreExtra.live.LiveStatusRequestMessage;
import com.baidu.tbadk.coreExtra.message.LiveChatRoomEventResponseMessage;
import com.baidu.tieba.R;

/**
 * The app's one live stream, run in the background for the live group it belongs to: a group's
 * stream played for a listener, or the camera published for the group's host (the stream engine).
 * Its state (0 nothing running, 4 paused, 19 running) goes to the app as LiveStatusChangeMessage
 * (2001161) whenever it changes or is asked for (LiveStatusRequestMessage). It stops when the
 * network goes, the app closes, the account changes or the group's live ends, and pauses during
 * calls.
 */
public class LiveGroupManager {
    /**
     * These are the public status codes; onEngineStateChanged maps the engine's own states onto
     * them.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_RUNNING = 19;
    /**
     * Created lazily under the class lock, so the constructor's registrations happen only once.
     */
    private static LiveGroupManager instance;
    /** Message 10 tells the state to the app. */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // The status and group id are read when the message is handled, not when it is posted,
            // so several queued messages all report the latest state.
            if (msg.what == 10) {
                MessageManager.getInstance().dispatchResponsedMessage(new LiveStatusChangeMessage(
                        new LiveStatusChangeMessage.LiveStatusData(LiveGroupManager.this.currentStatus, LiveGroupManager.this.currentGroupId)));
            }
        }
    };
    private LiveStreamEngine engine;
    /**
     * The group the engine is serving. It is cleared by stopAnyRunning and when a start fails.
     */
    private String currentGroupId;
    /**
     * The last group a start was attempted for. Nothing clears it, so notifyGroup can still name
     * it after a stop.
     */
    private String lastGroupId;
    private int currentStatus = STATUS_IDLE;
    /**
     * Set only when a call paused a running stream, so the end of a call resumes only what the
     * call paused.
     */
    private boolean pausedByCall;

    public static synchronized LiveGroupManager getInstance() {
        if (instance == null) {
            instance = new LiveGroupManager();
        }
        return instance;
    }

    private LiveGroupManager() {
        MessageManager.getInstance().registerListener(new StatusRequestListener(this, LiveStatusRequestMessage.CMD));
        MessageManager.getInstance().registerListener(new NetworkChangeListener(this, 2001121));
        MessageManager.getInstance().registerListener(new ChatRoomEventListener(this, 2001166));
        MessageManager.getInstance().registerListener(new ExitAppListener(this, 2001171));
        Context context = TbadkCoreApplication.getInst();
        // Without READ_PHONE_STATE no call listener is registered, and calls then never pause the
        // stream.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(new MyPhoneStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /** Whether the stream engine is ready (init). */
    public boolean isInited() {
        return this.engine != null;
    }

    /** Readies the stream engine; the app then hears the state, 0 with nothing running. */
    public void init() {
        // Repeated calls keep the existing engine but still broadcast the status.
        if (this.engine == null) {
            // The method reference sends every engine state change through the mapping in
            // onEngineStateChanged.
            this.engine = new LiveStreamEngine(this::onEngineStateChanged);
        }
        this.mHandler.sendEmptyMessage(10);
    }

    private void onEngineStateChanged(int state) {
        // Engine idle maps to 0 and engine paused maps to 4; every other engine state maps to 19.
        this.currentStatus = state == LiveStreamEngine.STATE_IDLE ? STATUS_IDLE
                : state == LiveStreamEngine.STATE_PAUSED ? STATUS_PAUSED : STATUS_RUNNING;
        // Each change posts a broadcast, so listeners hear the new status on the main thread.
        this.mHandler.sendEmptyMessage(10);
    }

    public String getCurrentGroupId() {
        return this.currentGroupId;
    }

    public int getCurrentStatus() {
        return this.currentStatus;
    }

    /**
     * Starts the group's stream: publishes the camera under the stream id for the host (a stream id
     * is given), else plays the URL. A stream of the same group that runs goes on, unless
     * stopCurrent; any other stops first.
     */
    public void playOrRecord(String streamId, String groupId, String deviceId, String url, boolean stopCurrent) {
        // The early return needs all three conditions. For example, with the same group, status 19
        // and stopCurrent false, the call returns at once; with stopCurrent true, or with status
        // 0, the engine is started again. A null groupId never takes this shortcut.
        if (!stopCurrent && groupId != null && groupId.equals(this.currentGroupId) && this.currentStatus != STATUS_IDLE) {
            return;
        }
        if (this.engine == null) {
            init();
        }
        // Both ids are set before starting, so a status broadcast triggered during the start
        // already names the new group.
        this.currentGroupId = groupId;
        this.lastGroupId = groupId;
        // A non-null streamId selects publishing and url is then ignored; when playing, deviceId
        // is unused.
        boolean started = streamId != null ? this.engine.publish(streamId, deviceId) : this.engine.play(url);
        if (!started) {
            // A failed start clears only currentGroupId; lastGroupId and currentStatus stay as
            // they were.
            this.currentGroupId = null;
        }
    }

    public void stopAnyRunning() {
        // The group and the call flag are cleared even when there is no engine; the status itself
        // changes only through the engine callback.
        this.currentGroupId = null;
        this.pausedByCall = false;
        if (this.engine != null) {
            this.engine.stop();
        }
    }

    /** The publisher of the current group paused (true) or went on (false): so does the stream. */
    public void setPublisherPaused(boolean paused) {
        // Before init there is nothing to pause or resume.
        if (this.engine == null) {
            return;
        }
        if (paused) {
            this.engine.pause();
        } else {
            this.engine.resume();
        }
    }

    /** Tells the user, in the status bar, that the live of the last group ended. */
    public void notifyGroup() {
        if (this.lastGroupId != null) {
            Context context = TbadkCoreApplication.getInst();
            // The group id is parsed to an int, 0 if it does not parse, and passed with the ended
            // text to the notify manager.
            LiveGroupNotifyManager.getInstance().notify(context, com.baidu.adp.lib.g.NumberParser.toInt(this.lastGroupId, 0), context.getString(R.string.live_room_notify_ended));
        }
    }

    void onIncomingOrPlacingCall() {
        // Only a running stream is paused; an idle or paused stream is left alone, and
        // pausedByCall stays false.
        if (this.currentStatus == STATUS_RUNNING) {
            this.pausedByCall = true;
            // Status 19 is set only by the engine's callback, so the engine exists at this point.
            this.engine.pause();
        }
    }

    void onEndCall() {
        // The stream is resumed only if the call paused it; a stream that was already paused by
        // its publisher before the call stays paused.
        if (this.pausedByCall) {
            this.pausedByCall = false;
            this.engine.resume();
        }
    }

    /** Another user signed in: the stream, which was the other's, stops. */
    public void onAccountChanged() {
        stopAnyRunning();
    }

    /** Hears LiveStatusRequestMessage: the state is told again (message 10 of mHandler). */
    static class StatusRequestListener extends CustomMessageListener {
        final LiveGroupManager manager;

        StatusRequestListener(LiveGroupManager liveGroupManager, int cmd) {
            super(cmd);
            this.manager = liveGroupManager;
        }

        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Only an error-free LiveStatusRequestMessage counts, and the work is handed to mHandler
            // as message 10 rather than done inside this listener.
            if ((customResponsedMessage instanceof LiveStatusRequestMessage) && !((LiveStatusRequestMessage) customResponsedMessage).hasError()) {
                this.manager.mHandler.sendEmptyMessage(10);
            }
        }
    }

    /** Hears the network change: with no network, the stream stops. */
    static class NetworkChangeListener extends CustomMessageListener {
        final LiveGroupManager manager;

        NetworkChangeListener(LiveGroupManager liveGroupManager, int cmd) {
            super(cmd);
            this.manager = liveGroupManager;
        }

        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Anything running is stopped only when an error-free network change reports mState 0; any
            // other state, or an errored message, changes nothing.
            if ((customResponsedMessage instanceof NetWorkChangeMessage) && !((NetWorkChangeMessage) customResponsedMessage).hasError() && ((NetWorkChangeMessage) customResponsedMessage).mState == 0) {
                this.manager.stopAnyRunning();
            }
        }
    }

    /** Hears the chat room events of the current group: no publisher or dismissed (309, 310), paused or resumed (308, 318). */
    static class ChatRoomEventListener extends CustomMessageListener {
        final LiveGroupManager manager;

        ChatRoomEventListener(LiveGroupManager liveGroupManager, int cmd) {
            super(cmd);
            this.manager = liveGroupManager;
        }

        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // The payload is a string parsed into LiveChatRoomEventData; empty payloads, parse
            // failures and events without an id are ignored.
            if (customResponsedMessage.getCmd() == 2001166 && (customResponsedMessage instanceof LiveChatRoomEventResponseMessage)) {
                LiveChatRoomEventResponseMessage liveChatRoomEventResponseMessage = (LiveChatRoomEventResponseMessage) customResponsedMessage;
                if (!liveChatRoomEventResponseMessage.hasError()) {
                    String str = (String) liveChatRoomEventResponseMessage.getData();
                    if (!TextUtils.isEmpty(str)) {
                        LiveChatRoomEventData parseFromEventContent = LiveChatRoomEventData.parseFromEventContent(str);
                        if (parseFromEventContent != null && parseFromEventContent.mEventId != null) {
                            if ("309".equals(parseFromEventContent.mEventId) || "310".equals(parseFromEventContent.mEventId)) {
                                // Events 309 and 310 act only when their group id, compared as a
                                // string, matches the current group; anything running is stopped
                                // before the group is notified.
                                if (String.valueOf(parseFromEventContent.mGroupId).equals(this.manager.getCurrentGroupId())) {
                                    this.manager.stopAnyRunning();
                                    // notifyGroup reads lastGroupId, which stopAnyRunning leaves
                                    // set, so the notice names the group that was just stopped.
                                    this.manager.notifyGroup();
                                }
                            } else if ("308".equals(parseFromEventContent.mEventId)) {
                                // Events 308 and 318 also act only for the current group. Before
                                // any stream has started, currentGroupId is null, so no event
                                // matches.
                                if (String.valueOf(parseFromEventContent.mGroupId).equals(this.manager.getCurrentGroupId())) {
                                    this.manager.setPublisherPaused(true);
                                }
                            } else if ("318".equals(parseFromEventContent.mEventId) && String.valueOf(parseFromEventContent.mGroupId).equals(this.manager.getCurrentGroupId())) {
                                this.manager.setPublisherPaused(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /** Hears the user closing the app: the stream stops. */
    static class ExitAppListener extends CustomMessageListener {
        final LiveGroupManager manager;

        ExitAppListener(LiveGroupManager liveGroupManager, int cmd) {
            super(cmd);
            this.manager = liveGroupManager;
        }

        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Both the command id and the message type must match; only an error-free exit message
            // stops anything running.
            if (customResponsedMessage.getCmd() == 2001171 && (customResponsedMessage instanceof ExitAppMessage) && !((ExitAppMessage) customResponsedMessage).hasError()) {
                this.manager.stopAnyRunning();
            }
        }
    }

    /** Hears calls: the stream pauses while the phone rings or a call is on. */
    static class MyPhoneStateListener extends PhoneStateListener {
        final LiveGroupManager manager;

        MyPhoneStateListener(LiveGroupManager liveGroupManager) {
            this.manager = liveGroupManager;
        }

        @Override // android.telephony.PhoneStateListener
        public void onCallStateChanged(int i, String str) {
            // States follow TelephonyManager: ringing (1) or off-hook (2) counts as a call starting,
            // and idle (0) counts as a call ending.
            switch (i) {
                case 1:
                case 2:
                    this.manager.onIncomingOrPlacingCall();
                    break;
                case 0:
                    this.manager.onEndCall();
                    break;
            }
            // The base class is called after the manager has reacted to the state.
            super.onCallStateChanged(i, str);
        }
    }
}
