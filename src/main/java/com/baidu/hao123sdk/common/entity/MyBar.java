package com.baidu.hao123sdk.common.entity;

import org.json.JSONObject;

/**
 * A forum of the my-bars tab, as the host's loadEnterForumData gives it: name, id, whether the
 * user signed in there today ("yes") and the user's level. more="yes" marks the "more" entry.
 */
public class MyBar {
	public String	baName;
	public String	baID;
	public String	signIn;
	public int		level;
	public String	more;

	public MyBar() {
	}

	/**
	 * Absent fields read as "" (texts) or 0 (level), never null. more is not read here, so it
	 * keeps whatever the caller sets.
	 */
	public MyBar(JSONObject json) {
		baName = json.optString("name");
		baID = json.optString("id");
		signIn = json.optString("sign_in");
		level = json.optInt("level");
	}
}
