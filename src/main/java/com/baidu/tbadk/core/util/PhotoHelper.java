package com.baidu.tbadk.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;

import java.io.File;

/**
 * Takes a photo with the phone's camera app; the photo is written to getPhotoFile() and the
 * screen hears of it in onActivityResult under REQUEST_TAKE_PHOTO.
 */
public class PhotoHelper {
    /**
     * Must differ from the other request codes the calling activity uses.
     */
    public static final int REQUEST_TAKE_PHOTO = 12001;

    public static File getPhotoFile() {
        // One fixed name, so each new photo overwrites the last.
        return new File(TbadkCoreApplication.getInst().getExternalFilesDir(null), "camera.jpg");
    }

    public static void takePhoto(TbPageContext<?> pageContext) {
        Activity activity = pageContext.getPageActivity();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the picture to this file, so the result intent need not carry it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getPhotoFile()));
        try {
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles the capture intent.
            pageContext.showToast(com.baidu.tieba.R.string.no_camera);
        }
    }
}
