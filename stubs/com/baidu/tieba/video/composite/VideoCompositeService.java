/*
 * Stand-in for the video-composite plugin's service (a separate plugin APK that no registry
 * serves), bound through the IVideoCompositeService AIDL by the action
 * "com.baidu.tieba.video.composite.VideoCompositeService". It does not burn the sticker in or
 * mute the sound: it copies the source video to the output and reports success. Like the
 * plugin, whose process ends when its job is done, it ends itself, so that its clients hear the
 * disconnect that closes a job.
 */
package com.baidu.tieba.video.composite;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.baidu.tieba.video.convert.IVideoCompositeService;
import com.baidu.tieba.video.convert.IVideoConvertListener;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompositeService extends Service {
    private IVideoConvertListener listener;

    private final IVideoCompositeService.Stub binder = new IVideoCompositeService.Stub() {
        @Override
        public void addSticker(String sourcePath, String outputPath, String stickerPath, String stickerConfig,
                int x, int y, int width, int height) throws RemoteException {
            boolean ok;
            try {
                Files.copy(new File(sourcePath).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            if (listener != null) {
                listener.onConvertProgress(100);
                if (ok) {
                    listener.onConvertSuccess();
                } else {
                    listener.onConvertFailed();
                }
            }
            stopSelf();
            if (!getPackageName().equals(Application.getProcessName())) {
                Process.killProcess(Process.myPid());
            }
        }

        @Override
        public void setIVideoConvertListener(IVideoConvertListener convertListener) {
            listener = convertListener;
        }

        @Override
        public void abortConvert() throws RemoteException {
            if (listener != null) {
                listener.onConvertAborted();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
