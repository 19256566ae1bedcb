/*
 * Builds one event by chained calls: every add and typed method stores through param into a single
 * insertion-ordered map. toString puts the key straight before the map's braces, so key "click"
 * with obj=1 and type=2 prints "click{obj=1, type=2}".
 */
package com.baidu.tbadk.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics event: a key and its parameters, written to the log by TiebaStatic.
 */
public class StatisticItem {
    private final String key;
    /**
     * Keeps names in the order first added; putting a name again replaces its value but keeps its
     * place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public StatisticItem(String key) {
        this.key = key;
    }

    /**
     * Returns this so calls chain; the typed methods box their numbers through here.
     */
    public StatisticItem param(String name, Object value) {
        this.params.put(name, value);
        return this;
    }

    public StatisticItem addParam(String name, Object value) {
        return param(name, value);
    }

    public StatisticItem addStringParam(String name, String value) {
        return param(name, value);
    }

    public StatisticItem addIntParam(String name, int value) {
        return param(name, value);
    }

    public StatisticItem addLongParam(String name, long value) {
        return param(name, value);
    }

    public StatisticItem intParam(String name, int value) {
        return param(name, value);
    }

    public StatisticItem longParam(String name, long value) {
        return param(name, value);
    }

    public StatisticItem stringParam(String name, String value) {
        return param(name, value);
    }

    @Override
    public String toString() {
        return this.key + this.params;
    }
}
