package com.baidu.tieba.story.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.GPUImageUtil;
import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tbadk.util.BackgroundTaskRunner;
import com.baidu.tbadk.util.UiCallback;
import com.baidu.tieba.story.StoryPaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class StoryCameraController {
    private Context mContext;
    private View previewView;
    private MediaRecorder mediaRecorder;
    private Bitmap capturedBitmap;
    private ReadyChecker readyChecker;


    private Camera mCamera;
    private SurfaceTexture mSurfaceTexture = null;
    private SurfaceHolder mSurfaceHolder = null;
    private boolean isPreviewing = false;

    private String savePath = null;

    public StoryCameraController(Context context, View previewView) {
        mContext = context;
        // On this model the constructor returns before any preview view exists, so no surface
        // callback ever fires and openCamera always returns early. The cache directory is not
        // created either.
        if (Build.MODEL.equals("M355")) {
            return;
        }
        if (Build.VERSION.SDK_INT < 19) {
            SurfaceView surfaceView = new SurfaceView(context);
            surfaceView.getHolder().addCallback(surfaceHolderCallback);
            this.previewView = surfaceView;
        } else {
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(surfaceTextureListener);
            this.previewView = textureView;
        }
        if (previewView != null && previewView.getParent() instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) previewView.getParent();
            ViewGroup.LayoutParams params = previewView.getLayoutParams();
            int index = parentView.indexOfChild(previewView);
            // The placeholder is removed without triggering its own layout pass. The addView right
            // after it lays the parent out again with the new view in the same slot.
            parentView.removeViewInLayout(previewView);
            if (params != null) {
                parentView.addView(this.previewView, index, params);
            } else {
                parentView.addView(this.previewView, index);
            }
        }
        // mkdir creates only the last path segment, so the parent directories of storyCacheDir
        // must already exist.
        File temp = new File(StoryPaths.storyCacheDir);
        if (!temp.exists()) {
            temp.mkdir();
        }
    }

    /**
     * The camera opens on its own only when the texture arrives and the ready checker agrees.
     * Otherwise the caller has to call openCamera later, once a surface is stored.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            mSurfaceTexture = surfaceTexture;
            if (readyChecker != null && readyChecker.isReady()) {
                openCamera(isFrontCamera);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            stopCamera();
            // Returning false tells TextureView not to release the SurfaceTexture itself. The
            // camera has already been released by stopCamera by this point.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            mSurfaceHolder = surfaceHolder;
            if (readyChecker != null && readyChecker.isReady()) {
                openCamera(isFrontCamera);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            stopCamera();
        }
    };

    /**
     * The facing of the camera last opened. It is read by switchCamera, by the photo rotation in
     * savePicture and by the recording orientation hint. It starts as back-facing.
     */
    private boolean isFrontCamera = false;

    /**
     * Needs a stored surface first. It scans the cameras in index order and opens the first one
     * whose facing matches the request. Any exception clears mCamera and reports to errorListener.
     */
    public void openCamera(boolean front) {
        if (mSurfaceTexture == null && mSurfaceHolder == null) {
            return;
        }
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo != null) {
                    if (front) {
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            mCamera = Camera.open(i);
                            isFrontCamera = true;
                            break;
                        }
                    } else {
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            mCamera = Camera.open(i);
                            isFrontCamera = false;
                            break;
                        }
                    }
                }
            }
            // Each preview frame is stored in previewData. takePicture and startRecording treat a
            // non-null previewData as proof that the preview has produced a frame.
            mCamera.setPreviewCallback(previewCallback);
            startPreview();
        } catch (Throwable t) {
            t.printStackTrace();
            mCamera = null;
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    /**
     * Holds the focus mode actually in effect after startPreview. autoFocus reads it.
     */
    private String focusAuto = "";

    private void startPreview() {
        if ((mSurfaceTexture == null && mSurfaceHolder == null) || mCamera == null) {
            return;
        }

        Camera.Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (parameters == null) {
            return;
        }

        parameters.setPictureFormat(ImageFormat.JPEG);
        // Picks the supported picture size closest to 1920x1080 by chooseBestSize's distance.
        Camera.Size pictureSize = chooseBestSize(parameters.getSupportedPictureSizes(), 1920, 1080);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        Camera.Size previewSize = chooseBestSize(parameters.getSupportedPreviewSizes(), PREVIEW_WIDTH, PREVIEW_HEIGHT);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        // A fixed 90-degree display rotation for a portrait preview, applied the same way to both
        // cameras.
        mCamera.setDisplayOrientation(90);

        // Prefers continuous-video focus, then auto. If neither is supported, the driver's default
        // mode is kept.
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        focusAuto = parameters.getFocusMode();
        mPreviewWidth = parameters.getPreviewSize().width;
        mPreviewHeight = parameters.getPreviewSize().height;
        try {
            // One int per preview pixel. For example, 1280x720 gives 921,600 ints, about 3.5 MB.
            // If this runs out of memory, previewPixels keeps its old value, and getPreviewBitmap
            // returns null while it is null.
            previewPixels = new int[mPreviewWidth * mPreviewHeight];
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        try {
            mCamera.setParameters(parameters);
            if (mSurfaceTexture != null) {
                mCamera.setPreviewTexture(mSurfaceTexture);
            } else if (mSurfaceHolder != null) {
                mCamera.setPreviewDisplay(mSurfaceHolder);
            }
            mCamera.startPreview();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        isPreviewing = true;
    }

    /**
     * Triggers a one-shot focus only when the mode is auto. Continuous-video mode focuses by
     * itself, so the call is skipped.
     */
    public void autoFocus() {
        if (mCamera == null) {
            return;
        }
        if ("auto".equals(focusAuto)) {
            mCamera.autoFocus(null);
        }
    }

    /**
     * Restarts the preview after a picture has stopped it, on the same camera, and reattaches the
     * frame callback. It does nothing while a preview is already running.
     */
    public void resumePreview() {
        if (mCamera == null || isPreviewing) {
            return;
        }
        try {
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
            isPreviewing = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void stopPreview() {
        if (mCamera != null) {
            if (isPreviewing) {
                mCamera.stopPreview();
                isPreviewing = false;
            }
        }
    }

    /**
     * The frame callback is detached before release so that no more frames are delivered to this
     * controller. After this call mCamera is null and openCamera must run again.
     */
    public void stopCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPreviewing = false;
            mCamera.release();
            mCamera = null;
        }
    }

    private static final int PREVIEW_WIDTH = 1280;
    private static final int PREVIEW_HEIGHT = 720;

    /**
     * The latest preview frame, replaced on every frame. Nothing here clears it, so it stays
     * non-null once the first frame has arrived.
     */
    private byte[] previewData;

    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            previewData = data;
        }
    };

    /**
     * Fails through errorListener when no frame has arrived yet. With no running preview or no
     * camera it returns without any callback.
     */
    public void takePicture() {
        if (previewData == null) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        if (isPreviewing && mCamera != null) {
            mCamera.takePicture(null, null, pictureCallback);
        }
    }

    /**
     * Decodes the JPEG into capturedBitmap, marks the preview stopped so resumePreview can restart
     * it, and then notifies photoCallback. A null data array is ignored and no callback fires.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (data == null) {
                return;
            }
            capturedBitmap = BitmapHelper.Bytes2Bitmap(data);
            if (mCamera != null) {
                mCamera.stopPreview();
            }
            isPreviewing = false;
            if (photoCallback != null) {
                photoCallback.onPictureTaken();
            }
        }
    };

    /**
     * Rotates capturedBitmap and writes it as a quality-100 JPEG to savePath on a background
     * thread. onPictureSaved fires on the UI thread in every case, even when the bitmap or path is
     * null or the write threw. Only the rotated copy is recycled.
     */
    public void savePicture() {
        BackgroundTaskRunner.execute(new BackgroundTask<Object>() {
            @Override
            public Object doInBackground() {
                if (capturedBitmap == null || savePath == null) {
                    return null;
                }
                // Back-camera pictures are turned 90 degrees clockwise and front-camera pictures
                // 90 degrees counter-clockwise.
                float degree = 90;
                if (isFrontCamera) {
                    degree = -90;
                }
                try {
                    Bitmap rotateBitmap = rotateBitmap(capturedBitmap, degree);
                    if (rotateBitmap != null) {
                        FileOutputStream out = new FileOutputStream(savePath);
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out);
                        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                        rotateBitmap.recycle();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return null;
            }
        }, new UiCallback<Object>() {
            @Override
            public void onReturnDataInUI(Object o) {
                if (photoCallback != null) {
                    photoCallback.onPictureSaved();
                }
            }
        });
    }

    /**
     * Builds a new bitmap through the rotation matrix without filtering. At 90 or -90 degrees
     * width and height swap, so 1920x1080 becomes 1080x1920.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix mtx = new Matrix();
        mtx.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, false);
    }

    /**
     * Returns the entry with the smallest sum of width and height differences from the preferred
     * size, or null for a null or empty list. For example, with 1920x1080, 1280x720 and 640x480
     * against 1280x720, the sums are 1000, 0 and 880, so the second entry is chosen.
     */
    public Camera.Size chooseBestSize(List<Camera.Size> sizes, int preferredWidth, int preferredHeight) {
        if (sizes == null || sizes.size() == 0) {
            return null;
        }
        int minDelta = 0;
        int index = 0;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size curSize = sizes.get(i);
            if (curSize == null) {
                continue;
            }
            int delta = Math.abs(curSize.width - preferredWidth)
                    + Math.abs(curSize.height - preferredHeight);
            // The first entry seeds the minimum. A later entry wins only if strictly closer, so on
            // a tie the earliest entry is kept.
            if (i == 0) {
                minDelta = delta;
                index = 0;
            } else {
                if (delta < minDelta) {
                    minDelta = delta;
                    index = i;
                }
            }
        }
        return sizes.get(index);
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Releases the current camera and opens the opposite facing. This only succeeds while a
     * preview surface is stored.
     */
    public void switchCamera() {
        stopCamera();
        openCamera(!isFrontCamera);
    }

    public void setPhotoCallback(PhotoCallback photoCallback) {
        this.photoCallback = photoCallback;
    }

    public void setReadyChecker(ReadyChecker readyChecker) {
        this.readyChecker = readyChecker;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Records video from the open camera to videoPath, which setVideoPath must set first. The
     * MediaRecorder calls follow the order the API requires: camera and sources, then output
     * format, then encoders and settings, then prepare and start.
     */
    public void startRecording() {
        if (previewData == null) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        if (mCamera == null) {
            return;
        }
        Camera.Parameters mParameters = null;
        // With the flash on, it switches to torch mode for the whole recording, because the ON
        // mode fires only for still captures.
        if (isFlashOn) {
            try {
                mParameters = mCamera.getParameters();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (mParameters != null) {
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                try {
                    mCamera.setParameters(mParameters);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        try {
            // Unlocking hands the camera over to MediaRecorder. setCamera needs this.
            mCamera.unlock();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        mediaRecorder.setCamera(mCamera);
        mediaRecorder.setOnErrorListener(recorderErrorListener);
        if (mSurfaceTexture != null) {
            mediaRecorder.setPreviewDisplay(new Surface(mSurfaceTexture));
        } else if (mSurfaceHolder != null) {
            mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 1536 * 1024 = 1,572,864 bits per second.
        mediaRecorder.setVideoEncodingBitRate(1536 * 1024);
        // Rotation metadata for players: 270 for the front camera and 90 for the back, matching
        // the portrait preview.
        if (isFrontCamera) {
            mediaRecorder.setOrientationHint(270);
        } else {
            mediaRecorder.setOrientationHint(90);
        }
        // The output is fixed at 1280x720, whatever preview size chooseBestSize chose.
        mediaRecorder.setVideoSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        mediaRecorder.setOutputFile(videoPath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Throwable t) {
            t.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            if (recordErrorListener != null) {
                recordErrorListener.onRecordError();
            }
            return;
        }
        mIsRecording = true;
    }

    /**
     * stop can throw, for example when it follows start too closely to have captured data. The
     * recorder is released in every case. With the flash on, the torch goes back to the ON mode.
     * mIsRecording is cleared even when no recorder existed.
     */
    public void stopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (IllegalStateException localIllegalStateException) {
                localIllegalStateException.printStackTrace();
            } catch (RuntimeException localRuntimeException) {
                localRuntimeException.printStackTrace();
            } catch (Exception localException) {
                localException.printStackTrace();
            } finally {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            if (isFlashOn && mCamera != null) {
                try {
                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    mCamera.setParameters(parameters);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        mIsRecording = false;
    }

    private boolean mIsRecording = false;
    public boolean isRecording() {
        return mIsRecording;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Moves the zoom by one step per call, clamped to 0 through getMaxZoom. For example, with a
     * maximum of 30, zooming in from 30 stays at 30. It needs an open camera with a running
     * preview.
     */
    public void adjustZoom(boolean zoomIn) {
        if (mCamera == null || !isPreviewing) {
            return;
        }
        Camera.Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (parameters == null) {
            return;
        }
        int maxZoom = parameters.getMaxZoom();
        int currentZoom = parameters.getZoom();
        if (zoomIn) {
            currentZoom++;
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
            }
        } else {
            currentZoom--;
            if (currentZoom < 0) {
                currentZoom = 0;
            }
        }
        parameters.setZoom(currentZoom);
        try {
            mCamera.setParameters(parameters);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Without an open camera it returns before storing the flag, so isFlashOn keeps its old value.
     * ON fires only at capture time; startRecording turns it into a torch.
     */
    public void setFlashOn(boolean flashOn) {
        if (mCamera == null) {
            return;
        }
        isFlashOn = flashOn;
        Camera.Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (parameters == null) {
            return;
        }
        if (isFlashOn) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        try {
            mCamera.setParameters(parameters);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public boolean isFlashOn() {
        return isFlashOn;
    }

    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;
    private int[] previewPixels;

    /**
     * Converts the latest YUV frame into the reused previewPixels buffer, then copies it into a
     * new ARGB bitmap. The result has the unrotated preview dimensions. It returns null when there
     * is no frame, no preview size or no buffer.
     */
    public Bitmap getPreviewBitmap() {
        Bitmap bitmap = null;
        if (previewData != null && previewData.length > 0 && mPreviewWidth > 0 && mPreviewHeight > 0 && previewPixels != null) {
            GPUImageUtil.YUVtoARBG(previewData, mPreviewWidth, mPreviewHeight, previewPixels);
            bitmap = Bitmap.createBitmap(previewPixels, mPreviewWidth, mPreviewHeight, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    private RecordErrorListener recordErrorListener;
    private PhotoCallback photoCallback;
    private ErrorListener errorListener;
    private boolean isFlashOn = false;

    /**
     * Resets the failed recorder to its idle state. The mediaRecorder field and mIsRecording are
     * left unchanged, and no listener is notified.
     */
    private MediaRecorder.OnErrorListener recorderErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            try {
                if (mr != null) {
                    mr.reset();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    private String videoPath = null;

    public void setRecordErrorListener(RecordErrorListener listener) {
        recordErrorListener = listener;
    }

    /**
     * Told when startRecording cannot prepare or start the recorder.
     */
    public interface RecordErrorListener {
        public void onRecordError();
    }

    /**
     * Told when the camera cannot be opened, or when a picture or recording is asked for before
     * any preview frame has arrived.
     */
    public interface ErrorListener {
        public void onError();
    }

    /**
     * onPictureTaken follows the JPEG decode. onPictureSaved follows every savePicture call.
     */
    public interface PhotoCallback {
        public void onPictureTaken();

        public void onPictureSaved();
    }

    /**
     * Checked when a preview surface appears; the camera opens automatically only if it returns
     * true.
     */
    public interface ReadyChecker {
        public boolean isReady();
    }
}
