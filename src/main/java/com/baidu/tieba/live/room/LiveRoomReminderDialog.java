package com.baidu.tieba.live.room;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.tieba.R;

/** The host's fore-notice dialog: the text telling the room's members when the next live is, with cancel and send. */
public class LiveRoomReminderDialog extends Dialog {
    public final Button mCancel;
    public final Button mSend;
    private final EditText mEditText;

    /**
     * The views are looked up after setContentView, which they need. The dialog sets no taps on
     * cancel and send, so the caller must.
     */
    public LiveRoomReminderDialog(Context context) {
        super(context);
        setContentView(R.layout.live_room_reminder_dialog);
        setTitle(R.string.live_room_forenotice_title);
        this.mEditText = (EditText) findViewById(R.id.reminder_text);
        this.mCancel = (Button) findViewById(R.id.reminder_cancel);
        this.mSend = (Button) findViewById(R.id.reminder_send);
    }

    public EditText getEditText() {
        return this.mEditText;
    }
}
