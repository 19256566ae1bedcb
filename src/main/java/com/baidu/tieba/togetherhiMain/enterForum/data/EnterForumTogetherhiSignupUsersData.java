/*
 * Holds a signed-up user count and the list of EnterForumTogetherhiUserData parsed from one JSON
 * object, each "users" array element going to that class's own parser.
 */
package com.baidu.tieba.togetherhiMain.enterForum.data;

import com.baidu.adp.lib.a.b.a.a.i;
import com.baidu.adp.lib.util.BdLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnterForumTogetherhiSignupUsersData extends i implements Serializable {
    private int count;
    private List<EnterForumTogetherhiUserData> users;

    public void parserJson(JSONObject json) {
        if (json != null) {
            try {
                // Falls back to 1 when "count" is missing, whereas an instance that is never
                // parsed keeps count 0.
                this.count = json.optInt("count", 1);
                // Replaced on every parse, so users is null until parserJson runs with a non-null
                // object, and empty when "users" is absent.
                this.users = new ArrayList<>();
                JSONArray array = json.optJSONArray("users");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        EnterForumTogetherhiUserData user = new EnterForumTogetherhiUserData();
                        // An element that is not an object makes getJSONObject throw; users added
                        // before it stay in the list and the error is only logged.
                        user.parserJson(array.getJSONObject(i));
                        this.users.add(user);
                    }
                }
            } catch (Exception e) {
                BdLog.detailException(e);
            }
        }
    }

    public List<EnterForumTogetherhiUserData> getUsers() {
        return this.users;
    }

    public void setUsers(List<EnterForumTogetherhiUserData> users) {
        this.users = users;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
