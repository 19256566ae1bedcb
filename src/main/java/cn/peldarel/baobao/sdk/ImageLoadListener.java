/*
 * Reacts to the end of an image load on behalf of MatcherActivity by writing straight into that
 * activity's fields and views. On failure it returns the screen to text input: it dismisses the
 * dialog, resets submitStatus to input, shows the edit text and background, hides the label and
 * raises the keyboard. On success it sets the label's text and its two colours from the bitmap's
 * brightness, then hands sizing and placement to a PreDrawLayoutListener, dismisses the dialog and
 * schedules the keyboard. Both paths clear isLoading.
 */
package cn.peldarel.baobao.sdk;

import android.graphics.Bitmap;
import android.view.View;

import cn.peldarel.baobao.sdk.widget.BitmapBrightness;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    /**
     * Also read by PreDrawLayoutListener, which reaches the activity through this field.
     */
    final MatcherActivity activity;

    ImageLoadListener(MatcherActivity matcherActivity) {
        this.activity = matcherActivity;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.activity.loadingDialog.dismiss();
        this.activity.submitStatus = SubmitStatus.SUBMIT_STATUS_INPUT;
        this.activity.editText.setVisibility(View.VISIBLE);
        this.activity.selectImageView.setIsSelecting(false);
        this.activity.backgroundImage.setVisibility(View.VISIBLE);
        this.activity.textLabel.setVisibility(View.INVISIBLE);
        UiUtils.showSoftKeyboard(this.activity.getApplicationContext(), this.activity.editText);
        this.activity.isLoading = false;
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.activity.isLoading = false;
        // The branches below cover 0 to 255 only; any other value matches neither and leaves
        // isLightBackground and the label colours as they were.
        int brightness = BitmapBrightness.getBrightness(bitmap);
        this.activity.textLabel.setText(this.activity.submitText);
        // Pick the text colours from the brightness of the loaded image
        if (brightness >= 0 && brightness < 178) {
            this.activity.isLightBackground = false;
            this.activity.textLabel.setContentColor(-16777216, -1);
        } else if (brightness >= 178 && brightness <= 255) {
            this.activity.isLightBackground = true;
            this.activity.textLabel.setContentColor(-1, -16777216);
        }
        // Added after the text and colours are set, so the pre-draw pass measures the final text.
        // The listener is not removed here; PreDrawLayoutListener limits its own work through
        // tapCount.
        this.activity.textLabel.getViewTreeObserver().addOnPreDrawListener(new PreDrawLayoutListener(this));
        this.activity.loadingDialog.dismiss();
        this.activity.scheduleKeyboardShow();
    }
}
