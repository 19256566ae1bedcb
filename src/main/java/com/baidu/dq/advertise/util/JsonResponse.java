/*
 * Parses a JSON response body into an integer code, a message and an optional data object; empty
 * input or a parse error leaves the fields at their defaults, and the error is logged.
 */
package com.baidu.dq.advertise.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse {
    private int code;
    private String msg;
    private JSONObject data;

    public JsonResponse(String resp){
        if(!TextUtils.isEmpty(resp)){
            try{
                JSONObject respJsonObject = new JSONObject(resp);
                code = respJsonObject.getInt("code");
                msg = respJsonObject.getString("msg");
                // A JSON null comes back from getString as the text "null", so that case and an
                // empty string both leave data unset; a missing key throws after code and msg are
                // already filled.
                String tempString = respJsonObject.getString("data");
                if(!tempString.equals("null")&&!TextUtils.isEmpty(tempString)){
                    data = respJsonObject.getJSONObject("data");
                }
            }catch (JSONException e){
                LogUtil.e(e);
            }
        }
    }

    public int getCode(){
        return code;
    }

    public JSONObject getData(){
        // An empty object is created on first access, so callers never get null.
        if (data == null){
            data = new JSONObject();
        }
        return data;
    }
}
