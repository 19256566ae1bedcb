/*
 * Runs a barcode scan screen with two input paths: a live camera preview, or a QR code decoded
 * from an image picked from the album. For the camera path, onResume builds a CameraManager and
 * waits for the preview surface; startCamera then opens the driver and creates a
 * CaptureActivityHandler, and onResultFound takes decoded results. For the album path,
 * onActivityResult hands the picked image to TiebaPrepareImageService, whose resize broadcast
 * reaches ImageResizedReceiver, which starts LocalImageDecodeTask to read the resized file and
 * decode it with ZXing's QRCodeReader. Both paths end in handleScanText. The receiver lives from
 * onCreate to onDestroy, so a broadcast arriving while paused still starts a decode.
 */
package com.baidu.tieba.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.util.ScreenUtil;
import com.baidu.tbadk.ProxyAdkBaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.service.TiebaPrepareImageService;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.ImageSizeConfig;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UrlManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.barcode.camera.CameraManager;
import com.baidu.tieba.barcode.result.ZxingResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Implements SurfaceHolder.Callback so the camera is opened only after the preview surface exists.
 */
public class CaptureActivity extends ProxyAdkBaseActivity<CaptureActivity> implements SurfaceHolder.Callback {
    /**
     * Recreated in every onResume because onPause closes its driver.
     */
    private CameraManager cameraManager;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to choose between
     * starting the camera at once and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Buffers a result that arrives while no handler exists, so deliverResult can send it once
     * startCamera has created one.
     */
    private Result lastResult;
    private ViewfinderView viewfinderView;
    private BatteryScanController lifecycleHelper;
    private NavigationBar mNavigationBar;
    private ProgressBar mProgress;
    /**
     * At most one album decode is tracked; it is nulled when the task finishes or is cancelled.
     */
    private LocalImageDecodeTask decodeTask;
    /**
     * Last bitmap returned by the album decode, possibly null or already recycled; onDestroy
     * recycles it only if still live.
     */
    private Bitmap mBitmap;
    /**
     * Null until the camera opens, and reset to null in onResume and onPause so a stopped handler
     * never receives results.
     */
    private CaptureActivityHandler captureHandler;
    private TextView albumButton;
    private ImageResizedReceiver imageReceiver;
    private View mBack;

    private class ImageResizedReceiver extends BroadcastReceiver {
        private ImageResizedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            CaptureActivity.this.releaseResouce();
            // A broadcast without the "result" extra counts as failure, so the "error" extra is
            // shown as a toast.
            if (intent.getBooleanExtra("result", false)) {
                CaptureActivity.this.initData();
            } else {
                CaptureActivity.this.showToast(intent.getStringExtra("error"));
            }
        }
    }

    ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    public Handler getHandler() {
        return this.captureHandler;
    }

    CameraManager getCameraManager() {
        return this.cameraManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the screen on while scanning
        getWindow().addFlags(128);
        setContentView(ResourceIds.layout.barcode_capture);
        this.mProgress = (ProgressBar) findViewById(ResourceIds.id.progress);
        this.mProgress.setVisibility(View.GONE);
        this.mNavigationBar = (NavigationBar) findViewById(ResourceIds.id.view_navigation_bar);
        this.mBack = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mBack.setOnClickListener(new CancelClickListener(this));
        this.mNavigationBar.setTitleText(getResources().getString(ResourceIds.string.bar_code_scanning));
        this.albumButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, getString(ResourceIds.string.album));
        this.albumButton.setOnClickListener(new StoragePermissionClickListener(this));
        // Stays false until surfaceCreated reports a real surface.
        this.hasSurface = false;
        this.lifecycleHelper = new BatteryScanController(getPageContext().getPageActivity());
        regReceiver();
    }

    /**
     * Lets callers bail out early: true when the SD card is mounted, otherwise a toast is shown
     * and false returned.
     */
    final boolean isExStorageOk() {
        if (FileHelper.isSdCardMounted()) {
            return true;
        }
        showToast(getString(ResourceIds.string.voice_error_sdcard));
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK, so cancelled picks, other request codes and results without a data Uri
        // are ignored; the service receives the configured post image size and the screen width
        // along with the request code.
        if (resultCode == -1 && requestCode == 12002 && data != null && data.getData() != null) {
            TiebaPrepareImageService.StartService(requestCode, data.getData(), ImageSizeConfig.getInstance().getPostImageSize(), ScreenUtil.getScreenWidth(this));
        }
    }

    private void regReceiver() {
        this.imageReceiver = new ImageResizedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TbConfig.getBroadcastActionImageResized());
        // The action comes from the app's own image service, so other apps may not send it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(this.imageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.imageReceiver, intentFilter);
        }
    }

    /**
     * Cancelling first keeps a single decode running; cancel also nulls decodeTask and hides the
     * progress bar before the new task is assigned and started.
     */
    private void initData() {
        if (this.decodeTask != null) {
            this.decodeTask.cancel();
        }
        this.decodeTask = new LocalImageDecodeTask();
        this.decodeTask.execute(new Object[0]);
    }

    private void handleScanText(String scanText) {
        if (TextUtils.isEmpty(scanText)) {
            com.baidu.tbadk.coreExtra.scan.ScanResultDialogs.showNoResultDialog(this, new RestartDialogListener(this));
            return;
        }
        TiebaStatic.eventStat(this, "2d_code_scan_suc", "onclick", 1, new Object[0]);
        if (URLUtil.isHttpUrl(scanText) || URLUtil.isHttpsUrl(scanText)) {
            CaptureCallback callback = new CaptureCallback(this);
            UrlManager.getInstance().openUrls(getPageContext(), new String[]{scanText}, true, callback);
            return;
        }
        com.baidu.tbadk.coreExtra.scan.ScanResultDialogs.showTextResultDialog(this, new RescanDialogListener(this), scanText);
    }

    /**
     * Copies the bitmap's ARGB pixels into one int array, so a 1080 by 1920 image needs 2,073,600
     * ints, about 8.3 MB. The pixels become a luminance source, are binarized by HybridBinarizer
     * and read by QRCodeReader with a UTF-8 character set hint. A checksum, format or not-found
     * failure returns null, which handleScanText treats the same as empty text.
     */
    private String decodeQrCode(Bitmap bMap) {
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        int width = bMap.getWidth();
        int height = bMap.getHeight();
        int[] pixels = new int[width * height];
        bMap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            Result result = reader.decode(binaryBitmap, hints);
            return result.getText();
        } catch (ChecksumException e) {
            e.printStackTrace();
            return null;
        } catch (FormatException e2) {
            e2.printStackTrace();
            return null;
        } catch (NotFoundException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh manager is needed because the previous one was closed in onPause.
        this.cameraManager = new CameraManager(this);
        this.viewfinderView = (ViewfinderView) findViewById(ResourceIds.id.viewfinder_view);
        this.viewfinderView.setCameraManager(this.cameraManager);
        // Forces startCamera to build a new handler for this resume.
        this.captureHandler = null;
        showViewfinder();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(ResourceIds.id.preview_view)).getHolder();
        // If the surface survived the pause, the camera starts now; otherwise surfaceCreated
        // starts it later.
        if (this.hasSurface) {
            startCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(3);
        }
        this.lifecycleHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped and dropped before the camera driver is closed.
        if (this.captureHandler != null) {
            this.captureHandler.stopDecoding();
            this.captureHandler = null;
        }
        this.lifecycleHelper.onPause();
        this.cameraManager.closeDriver();
        // The callback is removed only when no surface exists; if the surface is still alive,
        // onResume starts the camera directly instead.
        if (!this.hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(ResourceIds.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        if (this.viewfinderView != null) {
            this.viewfinderView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the image service and recycles the album bitmap if it is still live; the receiver
        // is unregistered before super.onDestroy, matching regReceiver in onCreate.
        TiebaPrepareImageService.StopService();
        this.lifecycleHelper.shutdown();
        if (this.viewfinderView != null) {
            this.viewfinderView.destroy();
        }
        if (this.mBitmap != null && !this.mBitmap.isRecycled()) {
            this.mBitmap.recycle();
        }
        unregisterReceiver(this.imageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow the camera and focus keys
        switch (keyCode) {
            case 27:
            case 80:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Without a handler, the result is only buffered. With one, a non-null result replaces the
     * buffer and any buffered result is sent as decode_succeeded and then cleared. Example:
     * startCamera calls this with (null, null) while lastResult holds R, so R is sent and
     * lastResult becomes null.
     */
    private void deliverResult(Bitmap barcode, Result result) {
        if (this.captureHandler == null) {
            this.lastResult = result;
            return;
        }
        if (result != null) {
            this.lastResult = result;
        }
        if (this.lastResult != null) {
            Message message = Message.obtain(this.captureHandler, ResourceIds.id.decode_succeeded, this.lastResult);
            this.captureHandler.sendMessage(message);
        }
        this.lastResult = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores null holders and repeated callbacks so the camera is opened once per surface.
        if (!this.hasSurface && holder != null) {
            this.hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated again.
        this.hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void onResultFound(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Restarts lifecycleHelper's timer on every result.
        this.lifecycleHelper.restartTimer();
        // A non-null bitmap marks a live camera frame, whose result points are drawn onto it
        // before handling.
        boolean fromLiveScan = barcode != null;
        if (fromLiveScan) {
            drawResultPoints(barcode, scaleFactor, rawResult);
        }
        handleResult(rawResult, barcode);
    }

    /**
     * Two points are joined by a 4 px line; four points of a UPC-A or EAN-13 code become two
     * segments with the default stroke; any other count or format is drawn as 10 px dots.
     * Coordinates are multiplied by scaleFactor, so (100, 50) at 0.5 lands at (50, 25).
     */
    private void drawResultPoints(Bitmap barcode, float scaleFactor, Result rawResult) {
        ResultPoint[] points = rawResult.getResultPoints();
        if (points != null && points.length > 0) {
            Canvas canvas = new Canvas(barcode);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(ResourceIds.color.result_points));
            if (points.length == 2) {
                paint.setStrokeWidth(4.0f);
                drawSegment(canvas, paint, points[0], points[1], scaleFactor);
            } else if (points.length == 4 && (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A || rawResult.getBarcodeFormat() == BarcodeFormat.EAN_13)) {
                drawSegment(canvas, paint, points[0], points[1], scaleFactor);
                drawSegment(canvas, paint, points[2], points[3], scaleFactor);
            } else {
                paint.setStrokeWidth(10.0f);
                for (ResultPoint point : points) {
                    canvas.drawPoint(point.getX() * scaleFactor, point.getY() * scaleFactor, paint);
                }
            }
        }
    }

    private static void drawSegment(Canvas canvas, Paint paint, ResultPoint a, ResultPoint b, float scaleFactor) {
        // Skips the line if either end is null.
        if (a != null && b != null) {
            canvas.drawLine(a.getX() * scaleFactor, a.getY() * scaleFactor, b.getX() * scaleFactor, b.getY() * scaleFactor, paint);
        }
    }

    /**
     * Hides the viewfinder, lets ResultParser turn the raw result into a typed result and passes
     * its display text on. The "2d_code_scan" stat is counted for every result, while
     * handleScanText counts success only for non-empty text.
     */
    private void handleResult(Result rawResult, Bitmap barcode) {
        this.viewfinderView.setVisibility(View.GONE);
        ZxingResult res = new ZxingResult();
        res.setContent(ResultParser.parseResult(rawResult).getDisplayResult().toString());
        TiebaStatic.eventStat(this, "2d_code_scan", "onclick", 1, new Object[0]);
        handleScanText(res.getContent());
    }

    /**
     * A null holder throws. Nothing happens if the camera is already open. An IOException or
     * RuntimeException while opening shows the camera error dialog instead of crashing. After the
     * driver opens, a handler is created if missing and deliverResult flushes any buffered result.
     */
    private void startCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (!this.cameraManager.isOpen()) {
            try {
                this.cameraManager.openDriver(surfaceHolder);
                if (this.captureHandler == null) {
                    this.captureHandler = new CaptureActivityHandler(this, null, null, null, this.cameraManager);
                }
                deliverResult(null, null);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                showCameraError();
            } catch (RuntimeException e) {
                e.printStackTrace();
                showCameraError();
            }
        }
    }

    private void showCameraError() {
        // Uses the app name as the title and the camera error message as the body; both buttons
        // are handled by the exit listeners.
        com.baidu.tbadk.core.dialog.TbAlertDialog builder = new com.baidu.tbadk.core.dialog.TbAlertDialog(getPageContext().getPageActivity());
        builder.setTitle(getString(ResourceIds.string.app_name));
        builder.setMessage(getString(ResourceIds.string.msg_camera_framework_bug));
        builder.setPositiveButton(ResourceIds.string.dialog_ok, new ExitDialogListener(this));
        builder.setNegativeButton(getString(ResourceIds.string.dialog_cancel), new ExitConfirmListener(this));
        builder.create(getPageContext()).show();
    }

    private void showViewfinder() {
        this.viewfinderView.setVisibility(View.VISIBLE);
    }

    public void resetViewfinder() {
        this.viewfinderView.clearResultBitmap();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.mNavigationBar.onChangeSkinType(getPageContext(), skinType);
    }

    /**
     * Reads the resized image file in the background; the QR decode itself runs in onPostExecute.
     */
    private class LocalImageDecodeTask extends BdAsyncTask<Object, Integer, Bitmap> {
        private LocalImageDecodeTask() {
        }

        /**
         * The activity's reference is cleared and the progress bar hidden before cancel(true), so
         * initData can assign a new task right away.
         */
        public void cancel() {
            CaptureActivity.this.decodeTask = null;
            CaptureActivity.this.mProgress.setVisibility(View.GONE);
            super.cancel(true);
        }

        @Override
        protected void onPreExecute() {
            CaptureActivity.this.mProgress.setVisibility(View.VISIBLE);
            // Live scanning stops while a picked image is decoded; onPostExecute restarts it.
            CaptureActivity.this.viewfinderView.stopScanning();
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            return decodeInBackground(params);
        }

        /**
         * A failed read returns null. If the task was cancelled, a live bitmap is recycled and
         * null returned. resizeBitmap is called with a 63.5 dp target; its result is only checked
         * for null, which makes the task return null, and otherwise the unresized bitmap is
         * returned. Any exception in that second step still returns the bitmap that was read.
         */
        protected Bitmap decodeInBackground(Object... params) {
            Bitmap data = null;
            try {
                data = FileHelper.readImage(null, "tieba_resized_image");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            try {
                if (isCancelled() && data != null && !data.isRecycled()) {
                    data.recycle();
                    return null;
                } else if (data != null && BitmapHelper.resizeBitmap(data, ScreenUtil.dip2px(CaptureActivity.this, 63.5f)) == null) {
                    return null;
                } else {
                    return data;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return data;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            CaptureActivity.this.decodeTask = null;
            // Stored even when null; if no text is found the bitmap is recycled below, which is
            // why onDestroy checks isRecycled.
            CaptureActivity.this.mBitmap = result;
            if (result == null || result.isRecycled()) {
                // nothing could be read: no code
                CaptureActivity.this.handleScanText(null);
            } else {
                String zxingResult = CaptureActivity.this.decodeQrCode(result);
                if (TextUtils.isEmpty(zxingResult) && !result.isRecycled()) {
                    result.recycle();
                }
                // Counted for every readable image, whether or not a code was found.
                TiebaStatic.eventStat(CaptureActivity.this, "2d_code_scan_local", "onclick", 1, new Object[0]);
                CaptureActivity.this.handleScanText(zxingResult);
            }
            // Runs in both branches, so the progress bar is always hidden and scanning resumed.
            CaptureActivity.this.mProgress.setVisibility(View.GONE);
            CaptureActivity.this.viewfinderView.startScanning();
        }
    }
}
