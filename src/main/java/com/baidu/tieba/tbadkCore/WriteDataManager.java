package com.baidu.tieba.tbadkCore;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.coreExtra.data.WriteData;

/** Drafts of replies, kept by key (e.g. the thread id) across app starts. */
public class WriteDataManager {
    /**
     * The preferences file, opened in private mode (0), holds one text per key.
     */
    private static final String PREFS = "write_drafts";

    public interface WriteDataCallback {
        void onLoaded(WriteData data);
    }

    /** Gives the draft kept under the key, or null, to the callback. */
    public static void loadDraft(String key, WriteDataCallback callback) {
        // Only the text is kept, so pictures and other draft fields never come back.
        String content = TbadkCoreApplication.getInst().getSharedPreferences(PREFS, 0).getString(key, null);
        WriteData data = null;
        if (content != null) {
            data = new WriteData();
            data.setContent(content);
        }
        // The callback runs on the calling thread before loadDraft returns. A null callback drops
        // the result.
        if (callback != null) {
            callback.onLoaded(data);
        }
    }

    /** Keeps the draft's text under the key; null drops the key's draft. */
    public static void saveDraft(String key, WriteData data) {
        // A null key neither saves nor removes anything.
        if (key == null) {
            return;
        }
        // A draft with no text counts as none, so saving it clears the key.
        if (data == null || data.getContent() == null) {
            TbadkCoreApplication.getInst().getSharedPreferences(PREFS, 0).edit().remove(key).apply();
        } else {
            TbadkCoreApplication.getInst().getSharedPreferences(PREFS, 0).edit().putString(key, data.getContent()).apply();
        }
    }
}
