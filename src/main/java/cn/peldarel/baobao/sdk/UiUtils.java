/*
 * Stateless static helpers. Each one reads what it needs (system services or display metrics) from
 * the Context it is given.
 */
package cn.peldarel.baobao.sdk;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.peldarel.baobao.sdk.util.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Keyboard, toast, screen and reply helpers of the picture SDK.
 */
public class UiUtils {
    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request that the system may ignore, for example when the view
        // does not have focus.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden by the view's window token, so the view must be attached to a
        // window; flags 0 hide it however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth(Context context) {
        // Pixel width of the current display metrics, which changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dip at density 1.5 is 4.5, plus 0.5
        // gives 5.0 and so 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The reply's body as a JSON object; throws when there is no body or it is no JSON. */
    public static JSONObject parseResponse(HttpResponse response) throws JSONException {
        // A missing reply and a missing body (data is only filled on status 200) both surface as
        // JSONException, so callers handle a single exception type.
        if (response == null || response.data == null) {
            throw new JSONException("no reply");
        }
        // The body is decoded as UTF-8 and must be a JSON object; an array or malformed text
        // throws JSONException.
        return new JSONObject(new String(response.data, StandardCharsets.UTF_8));
    }
}
