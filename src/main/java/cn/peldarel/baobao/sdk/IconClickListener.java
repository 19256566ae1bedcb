package cn.peldarel.baobao.sdk;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * The title bar's picture icon: picks the background from the album (request 5001).
 */
class IconClickListener implements View.OnClickListener {
    final MatcherActivity activity;

    IconClickListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The chosen picture comes back to the activity's onActivityResult with request code 5001.
        this.activity.startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5001);
    }
}
