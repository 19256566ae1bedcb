package com.baidu.tieba;

/**
 * The app's resources under the names some callers use: each entry is the R resource of the
 * same name.
 */
public final class ResourceIds {
    public static final class id {
        public static final int progress = R.id.progress;
        public static final int view_navigation_bar = R.id.view_navigation_bar;
        public static final int viewfinder_view = R.id.viewfinder_view;
        public static final int preview_view = R.id.preview_view;
        public static final int decode = R.id.decode;
        public static final int decode_succeeded = R.id.decode_succeeded;
        public static final int decode_failed = R.id.decode_failed;
        public static final int restart_preview = R.id.restart_preview;
    }

    public static final class string {
        public static final int bar_code_scanning = R.string.bar_code_scanning;
        public static final int album = R.string.album;
        public static final int voice_error_sdcard = R.string.voice_error_sdcard;
        public static final int app_name = R.string.app_name;
        public static final int msg_camera_framework_bug = R.string.msg_camera_framework_bug;
        public static final int dialog_ok = R.string.dialog_ok;
        public static final int dialog_cancel = R.string.dialog_cancel;
    }

    public static final class layout {
        public static final int barcode_capture = R.layout.barcode_capture;
    }

    public static final class color {
        public static final int result_points = R.color.result_points;
    }

    public static final class dimen {
    }
}
