package com.baidu.tieba.recapp.report;

import java.util.ArrayList;
import java.util.List;

/** Keeps the ad-slot show records that the last page reply carried. */
public class AspShownInfoRecorder {
    private static final AspShownInfoRecorder INSTANCE = new AspShownInfoRecorder();
    private final List<Object> shown = new ArrayList<Object>();

    public static AspShownInfoRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces rather than appends: old records are cleared first, and a null list leaves none.
     */
    public synchronized void record(List<?> list) {
        this.shown.clear();
        if (list != null) {
            this.shown.addAll(list);
        }
    }
}
