package com.baidu.hao123sdk.common.entity;

import com.baidu.hao123sdk.common.util.LogUtil;

import org.json.JSONObject;

/**
 * A message pulled from the server and kept in the pop_message table: its key and issue (a newer
 * issue replaces the stored one), type ("weather", ...), content, the seconds it is shown
 * between, and whether it was read.
 */
public class PopMsg {
	public String	key;
	public int		issue;
	public String	content;
	public String	type;
	public long		start_time;
	public long		end_time;
	public boolean	isRead;

	public PopMsg() {
	}

	/**
	 * Absent fields read as "" or 0. isRead is not in the JSON, so it starts false.
	 */
	public PopMsg(JSONObject json) {
		key = json.optString("key");
		issue = json.optInt("issue");
		content = json.optString("content");
		type = json.optString("type");
		start_time = json.optLong("start_time");
		end_time = json.optLong("end_time");
	}

	/**
	 * Writes every field to the debug log under the given tag and returns nothing.
	 */
	public void msgToString(String tag) {
		LogUtil.d(tag, "key=" + key + " issue=" + issue + " type=" + type + " start=" + start_time
				+ " end=" + end_time + " read=" + isRead + " content=" + content);
	}
}
