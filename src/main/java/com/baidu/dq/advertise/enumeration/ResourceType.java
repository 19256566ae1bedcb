package com.baidu.dq.advertise.enumeration;

/** Resource kinds looked up by name, with the kind name that Resources.getIdentifier takes. */
public enum ResourceType {
    /**
     * defType is the lowercase kind name that getIdentifier expects.
     */
    LAYOUT("layout"), ID("id"), DRAWABLE("drawable");

    public final String defType;

    ResourceType(String defType) {
        this.defType = defType;
    }
}
