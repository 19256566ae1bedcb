package com.baidu.adp.lib.switches;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote switches by name. A switch registers its class once; its name, default type
 * and process names are read when it registers.
 */
public class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();
    private final Map<String, Integer> types = new HashMap<>();
    private final Map<String, String[]> processNames = new HashMap<>();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registering the same name again replaces its type and process names.
     */
    public synchronized void registerSwitch(Class<? extends BaseSwitch> switchClass) {
        BaseSwitch baseSwitch;
        try {
            // A class that cannot be made, or whose constructor throws, is skipped silently.
            baseSwitch = switchClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return;
        }
        this.types.put(baseSwitch.getName(), baseSwitch.getSwitchType());
        this.processNames.put(baseSwitch.getName(), baseSwitch.getProcessNames());
    }

    /** The switch's current type, or -1 when no switch has that name. */
    public synchronized int findType(String name) {
        Integer type = this.types.get(name);
        // Unknown names give -1 here, but 0 from getSwitchState.
        return type == null ? -1 : type;
    }

    /** The switch's state (its type), 0 (off) when no switch has that name. */
    public synchronized int getSwitchState(String name) {
        Integer type = this.types.get(name);
        return type == null ? 0 : type;
    }

    /** The processes the switch concerns, or null. */
    public synchronized String[] getProcessNames(String name) {
        // Returns the stored array itself, the one the switch gave when it registered.
        return this.processNames.get(name);
    }
}
