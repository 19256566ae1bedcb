package com.baidu.tieba.im.model;

import com.baidu.tieba.im.data.ValidateItemData;
import com.baidu.tieba.im.db.GroupDbManager;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * The requests to join the user's groups: the "apply_join" notices of the IM database. A notice's
 * content names the user (userId, userName, portrait), the group (groupId, groupName) and the
 * reason (userMsg); its ext notes whether the request was let pass (isPass) and seen (isShown).
 */
public class ValidateModel {
    public static final String CMD_APPLY_JOIN = "apply_join";
    /**
     * Notices read per page; ValidateActivity takes a page shorter than this as the last one.
     */
    public static final int PAGE_SIZE = 20;

    public static List<ValidateItemData> convertToValidateItemDataList(LinkedList<GroupNewsPojo> pojos) {
        // Never null: a null input gives an empty list.
        List<ValidateItemData> items = new LinkedList<>();
        if (pojos != null) {
            for (GroupNewsPojo pojo : pojos) {
                ValidateItemData item = convertToValidateItemData(pojo);
                // Notices whose content is not a request are dropped, so the list may be shorter
                // than the page read.
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** The request the notice carries, or null when its content is not one. */
    public static ValidateItemData convertToValidateItemData(GroupNewsPojo pojo) {
        try {
            // A null pojo or content, or content that is not a JSON object, ends in the catch and
            // gives null.
            JSONObject content = new JSONObject(pojo.getContent());
            ValidateItemData item = new ValidateItemData();
            item.setNoticeId(pojo.getNotice_id());
            // A missing id reads as 0 and a missing text as null, without failing.
            item.setUserId(content.optLong("userId"));
            item.setUserName(content.optString("userName", null));
            item.setPortrait(content.optString("portrait", null));
            item.setGroupId(content.optLong("groupId"));
            item.setGroupName(content.optString("groupName", null));
            item.setApplyReason(content.optString("userMsg", null));
            // A notice with no ext reads as neither passed nor shown.
            JSONObject ext = pojo.getExt() == null ? new JSONObject() : new JSONObject(pojo.getExt());
            item.setPass(ext.optBoolean("isPass"));
            item.setShown(ext.optBoolean("isShown"));
            return item;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** A page of the requests, newest first; runs on a background thread. */
    public static List<ValidateItemData> loadPage(int offset) {
        return convertToValidateItemDataList(GroupDbManager.getInstance().getNews(CMD_APPLY_JOIN, offset, PAGE_SIZE));
    }

    /** Notes in the database that the request was seen, and whether it was let pass; runs on a background thread. */
    public static void saveState(ValidateItemData item) {
        // Reads every request notice to find the one with this id, so the cost grows with the
        // number of notices.
        for (GroupNewsPojo pojo : GroupDbManager.getInstance().getNews(CMD_APPLY_JOIN, 0, Integer.MAX_VALUE)) {
            if (pojo.getNotice_id().equals(item.getNoticeId())) {
                try {
                    // The ext is replaced, not merged: it keeps only isPass, taken from the item,
                    // and isShown, always true.
                    pojo.setExt(new JSONObject().put("isPass", item.isPass()).put("isShown", true).toString());
                } catch (JSONException e) {
                    return;
                }
                GroupDbManager.getInstance().saveNews(pojo);
                // Only the first notice with the id is updated.
                return;
            }
        }
    }
}
