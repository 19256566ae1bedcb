package com.baidu.tbadk.core.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A deal sent in a chat message, as the message's JSON content names it: the goods' picture URL
 * and title, the shipping fee, the count and the total cost.
 */
public class DealInfoIMData {
    public String url;
    public String title;
    public float shipFee;
    public int count;
    public float totalCost;

    /** The deal in the content, or null when the content is no deal. */
    public static DealInfoIMData parseData(String content) {
        if (content == null) {
            return null;
        }
        try {
            // Content that is not a JSON object also ends as null.
            JSONObject json = new JSONObject(content);
            DealInfoIMData data = new DealInfoIMData();
            // The null fallback keeps a missing url null rather than an empty string.
            data.url = json.optString("url", null);
            // title is required: a missing one throws JSONException, so the whole deal comes back
            // null.
            data.title = json.getString("title");
            data.shipFee = (float) json.optDouble("ship_fee", 0);
            // A missing count reads as 1; a missing ship fee or total cost reads as 0.
            data.count = json.optInt("count", 1);
            data.totalCost = (float) json.optDouble("total_cost", 0);
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
