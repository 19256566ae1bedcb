/*
 * Holds the picture list of a search response, filled by parseJson; optInt gives 0 for a missing
 * count, and each picUrl entry is appended in order.
 */
package cn.peldarel.baobao.sdk;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Picture list of a {@link SearchResponse}.
 *
 */
public class PicListResult {
    /** Number of pictures found. */
    public int picNum;
    public int hasMore;

    /** The url list. */
    public LinkedList picUrls;
    public void parseJson(JSONObject json) {
        if(json != null) {
            try {
                picNum = json.optInt("picNum");
                hasMore = json.optInt("hasMore");

                JSONArray picArray = json.optJSONArray("picUrl");
                // A new list replaces any earlier one on each parse; if reading an entry throws,
                // the error is logged and the entries read so far remain.
                picUrls = new LinkedList();
                for (int i = 0; i < picArray.length(); i++)
                {
					String url = picArray.getString(i);
                    picUrls.add(url);
                }
            } catch (Exception e) {
                Logger.error(this.getClass().getName(), "parserJson", e.getMessage());
            }
        }
    }
}
