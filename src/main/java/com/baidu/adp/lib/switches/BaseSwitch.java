package com.baidu.adp.lib.switches;

/**
 * A remote switch that SwitchManager keeps: its name, the processes it concerns, its type, a
 * status id and a timeout in seconds. onStateChanged hears a change of its type.
 */
public abstract class BaseSwitch {
    /**
     * SwitchManager makes each subclass through its no-argument constructor; without one,
     * registering does nothing.
     */
    protected abstract int getStatusId();

    protected abstract String getName();

    protected abstract String[] getProcessNames();

    protected abstract int getSwitchType();

    protected abstract int getTimeout();

    protected abstract void onStateChanged(int type);
}
