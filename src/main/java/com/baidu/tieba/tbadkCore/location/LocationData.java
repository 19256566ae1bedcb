package com.baidu.tieba.tbadkCore.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the user is: the name of the current place (title) and the places around it.
 */
public class LocationData {
    /**
     * The name of the current place. It may be null, and a place chosen in the picker replaces it.
     */
    private String title;
    /**
     * This is never null. Callers add to the very list that getPoiList returns.
     */
    private List<LocationPoi> poiList = new ArrayList<>();

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LocationPoi> getPoiList() {
        return this.poiList;
    }

    /** One place: its name, its address line and what the server knows it by (may be null). */
    public static class LocationPoi {
        private String name;
        private String address;
        private String poiInfo;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return this.address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPoiInfo() {
            return this.poiInfo;
        }
    }
}
