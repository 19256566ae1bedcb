package com.baidu.hao123sdk.common.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A site of the sites tab: its title, address, large icon and visit count.
 */
public class Tag {
	public String	title;
	public String	url;
	public int		visits;
	public String	iconLarge;

	public Tag() {
	}

	public Tag(JSONObject json) {
		title = json.optString("title");
		url = json.optString("url");
		iconLarge = json.optString("icon_large");
	}

	/**
	 * Writes the same three keys the JSON constructor reads, so an object read back matches this
	 * one. visits is not kept.
	 */
	public JSONObject toJSONObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("title", title);
			json.put("url", url);
			json.put("icon_large", iconLarge);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
