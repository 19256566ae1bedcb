/*
 * Runs a sticker-compositing job in a bound service over a binder interface. startConvert starts
 * and binds the service when no connection exists, and connecting submits the stored task together
 * with a convert callback. That callback forwards progress at once but only records the outcome in
 * mCurrentState. The listener learns of success, abort or failure only when the service
 * disconnects. setTask must come before startConvert, and onDestroy aborts the job and releases
 * any binding.
 */
package com.baidu.tieba.story.process;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.tieba.video.convert.IVideoCompositeService;
import com.baidu.tieba.video.convert.IVideoConvertListener;

public class VideoCompositeClient {
    private Context mContext;
    private IVideoCompositeService compositeService;
    private CompositeListener compositeListener;
    private ConvertCallback convertCallback;
    private ServiceConnection connection;

    private StoryTask task;

    private final int stateSuccess = 0;
    private final int stateFailed = 1;
    private final int stateAborted = 2;

    /**
     * Starts as failed and is reset to failed by each startConvert, so a disconnect before any
     * outcome callback reports onFailed.
     */
    private int mCurrentState = stateFailed;

    public VideoCompositeClient(Context context) {
        this.mContext = context;
        this.convertCallback = new ConvertCallback();
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Connecting submits the task at once, so the task must already be set.
                    if (compositeService == null)
                        compositeService = IVideoCompositeService.Stub.asInterface(service);
                    submitTask();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Unbinds before clearing compositeService, because unbindCompositeService
                    // only acts while it is non-null.
                    unbindCompositeService();
                    compositeService = null;
                    if (compositeListener != null) {
                        // Reports the state the convert callback recorded last; for example,
                        // onConvertAborted followed by a disconnect gives onAborted.
                        if (mCurrentState == stateSuccess) {
                            if (compositeListener != null) {
                                compositeListener.onSuccess(task);
                            }
                        } else if (mCurrentState == stateAborted) {
                            if (compositeListener != null) {
                                compositeListener.onAborted(task);
                            }
                        } else {
                            if (compositeListener != null) {
                                compositeListener.onFailed(task);
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Does nothing without a task; when already bound, the task goes straight to the running
     * service.
     */
    public void startConvert() {
        if (task != null) {
            mCurrentState = stateFailed;
            if (compositeService == null) {
                startService();
                bindCompositeService();
            }else {
                submitTask();
            }
        }
    }

    /**
     * Only has an effect while bound; a remote failure is printed and otherwise ignored.
     */
    public void abortConvert() {
        if (compositeService != null) {
            try {
                compositeService.abortConvert();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onDestroy() {
        abortConvert();
        if (compositeService == null && mContext != null) {
            // A bind may still be pending; releasing it also drops a later connect.
            try {
                mContext.unbindService(connection);
            } catch (IllegalArgumentException e) {
                // No binding was registered.
            }
        }
        // Releases an established binding, if any.
        unbindCompositeService();
    }

    /**
     * The service is started as well as bound, so its life is not tied to this binding alone.
     */
    private void startService() {
        if (mContext != null) {
            Intent intent = new Intent("com.baidu.tieba.video.composite.VideoCompositeService");
            // Limits the implicit action intent to this app's own package, which Android requires
            // for service intents.
            intent.setPackage(mContext.getPackageName());
            mContext.startService(intent);
        }
    }

    private void bindCompositeService() {
        if (mContext != null) {
            Intent intent = new Intent("com.baidu.tieba.video.composite.VideoCompositeService");
            intent.setPackage(mContext.getPackageName());
            mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindCompositeService() {
        if (compositeService != null && mContext != null) {
            mContext.unbindService(connection);
        }
    }

    public void setCompositeListener(CompositeListener compositeListener) {
        this.compositeListener = compositeListener;
    }

    public void setTask(StoryTask task) {
        this.task = task;
    }

    /**
     * Registers the callback before adding the sticker so that progress and outcome reach this
     * client; a remote failure leaves mCurrentState at failed.
     */
    private void submitTask() {
        try {
            compositeService.setIVideoConvertListener(convertCallback);
            compositeService.addSticker(task.inputVideoPath, task.outputVideoPath, task.stickerPath, task.stickerConfig,
                    task.stickerX, task.stickerY, task.stickerWidth, task.stickerHeight);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Outcome methods only set mCurrentState, which onServiceDisconnected later turns into a
     * listener call.
     */
    private class ConvertCallback extends IVideoConvertListener.Stub {

        @Override
        public void onConvertSuccess() throws RemoteException {
            mCurrentState = stateSuccess;
        }

        @Override
        public void onConvertFailed() throws RemoteException {
            mCurrentState = stateFailed;
        }

        @Override
        public void onConvertProgress(int progress) throws RemoteException {
            // Progress is the only event passed to the listener as it happens, with the service's
            // value unchanged.
            if (compositeListener != null) {
                compositeListener.onProgress(task, progress);
            }
        }

        @Override
        public void onConvertAborted() throws RemoteException {
            mCurrentState = stateAborted;
        }
    }
}
