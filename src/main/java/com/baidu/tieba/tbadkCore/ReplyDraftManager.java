package com.baidu.tieba.tbadkCore;

import android.os.Handler;
import android.os.Looper;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.TbCacheManager;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.img.WriteImagesInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The reply drafts of the signed-in user, one per thread (its text and pictures), kept in the cache "tb.reply_draft". */
public class ReplyDraftManager {
    /**
     * One worker thread runs every read and write in the order they were asked, so a load queued
     * after a save sees what was saved.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static com.baidu.adp.lib.cache.BdCache<String> cache() {
        String account = TbadkCoreApplication.getCurrentAccount();
        // Each account has its own cache, so drafts never cross accounts. With no account signed
        // in, all drafts fall into one shared cache.
        return TbCacheManager.getInstance().getCache("tb.reply_draft", account == null ? "" : account);
    }

    /** Reads the draft of the thread and hands it (or null) to the callback on the main thread. */
    public static void register(String threadId, ReplyCallback callback) {
        EXECUTOR.execute(() -> {
            WriteData draft = load(threadId);
            MAIN.post(() -> callback.onDraftLoaded(draft));
        });
    }

    /** The draft of the thread, or null; reads the cache, so not on the main thread. */
    public static WriteData load(String threadId) {
        // Null when nothing is kept for this thread.
        String json = cache().get(threadId);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            WriteData draft = new WriteData(1);
            draft.setThreadId(threadId);
            // A missing content stays null rather than becoming an empty text.
            draft.setContent(object.optString("content", null));
            if (object.has("images")) {
                WriteImagesInfo images = new WriteImagesInfo();
                // The pictures are a JSON string nested inside the draft's JSON, as save writes
                // them.
                images.parseJson(object.getString("images"));
                draft.setWriteImagesInfo(images);
            }
            return draft;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Keeps the draft of the thread; null drops it. */
    public static void save(String threadId, WriteData draft) {
        EXECUTOR.execute(() -> {
            // A null draft removes the thread's entry instead of writing one.
            if (draft == null) {
                cache().remove(threadId);
                return;
            }
            try {
                // A null content leaves the key out, so load gives it back as null.
                JSONObject object = new JSONObject().put("content", draft.getContent());
                if (draft.getWriteImagesInfo() != null) {
                    object.put("images", draft.getWriteImagesInfo().toJsonString());
                }
                cache().put(threadId, object.toString());
            } catch (JSONException e) {
                // a draft that cannot be written stays unsaved
            }
        });
    }
}
