package com.baidu.tieba.tbadkCore.location;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * The place the user chose in the picker or the place search, or that the location is to be
 * hidden (show false). Dispatched under 2002013, which also closes the picker.
 */
public class ResponsedSelectLocation extends CustomResponsedMessage<Object> {
    /**
     * LocationManager2 listens under this id. Under any other value, a choice changes neither the
     * hidden flag nor the title.
     */
    public static final int CMD = 2002013;
    private final boolean showLocation;
    private final String name;
    private final String address;
    private final String poiInfo;

    /**
     * When showLocation is false, LocationManager2 reads no other field.
     */
    public ResponsedSelectLocation(boolean showLocation, String name, String address, String poiInfo) {
        super(CMD);
        this.showLocation = showLocation;
        this.name = name;
        this.address = address;
        this.poiInfo = poiInfo;
    }

    public boolean isShowLocation() {
        return this.showLocation;
    }

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public String getPoiInfo() {
        return this.poiInfo;
    }
}
