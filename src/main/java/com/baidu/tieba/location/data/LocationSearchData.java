/*
 * Turns a place-search JSON reply into an ordered list of name and address pairs that the search
 * screen's adapter reads. parseJson appends to the one list this instance owns, and getSearchItems
 * hands out that same list, so a caller holding it also sees entries added by later parses.
 */
package com.baidu.tieba.location.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The places a place search found: the server's poi_list of {name, addr}.
 */
public class LocationSearchData {
    private final List<SearchItem> searchItems = new ArrayList<>();

    /**
     * A null json, or a missing or non-array poi_list, adds nothing; entries that are not objects
     * are skipped, and a missing name or addr becomes an empty string through optString. A second
     * call appends to the earlier results instead of replacing them.
     */
    public void parseJson(JSONObject json) {
        JSONArray list = json == null ? null : json.optJSONArray("poi_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                this.searchItems.add(new SearchItem(item.optString("name"), item.optString("addr")));
            }
        }
    }

    public List<SearchItem> getSearchItems() {
        return this.searchItems;
    }

    public static class SearchItem {
        private final String name;
        private final String address;

        SearchItem(String name, String address) {
            this.name = name;
            this.address = address;
        }

        public String getName() {
            return this.name;
        }

        public String getAddress() {
            return this.address;
        }
    }
}
