package com.baidu.tieba.memberCenter.index;

import com.baidu.tbadk.core.util.ListenerRegistry;

/**
 * Registration happens in the static initializer, so it runs once, the first time this class is
 * initialized in a class loader. Nothing here triggers that; the class must be loaded and
 * initialized elsewhere.
 */
public class MembercenterStatic {
    static {
        // The calls run in this fixed order, one through five, each adding one newly created
        // listener instance to the shared registry.
        registerListenerOne();
        registerListenerTwo();
        registerListenerThree();
        registerListenerFour();
        registerListenerFive();
    }

    private static void registerListenerOne() {
        MembercenterListenerOne listenerOne = new MembercenterListenerOne();
        ListenerRegistry.getInstance().register(listenerOne);
    }
    
    private static void registerListenerTwo() {
        MembercenterListenerTwo listenerTwo = new MembercenterListenerTwo();
        ListenerRegistry.getInstance().register(listenerTwo);
    }
    
    private static void registerListenerThree() {
        MembercenterListenerThree listenerThree = new MembercenterListenerThree();
        ListenerRegistry.getInstance().register(listenerThree);
    }
    
    private static void registerListenerFour() {
        MembercenterListenerFour listenerFour = new MembercenterListenerFour();
        ListenerRegistry.getInstance().register(listenerFour);
    }
    
    private static void registerListenerFive() {
        MembercenterListenerFive listenerFive = new MembercenterListenerFive();
        ListenerRegistry.getInstance().register(listenerFive);
    }
}
