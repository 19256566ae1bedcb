package com.baidu.tieba.sdks;

import android.net.LocalServerSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The floating service's single-instance lock (a native local socket) always taken in tests. */
@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {
    /**
     * Opens no native socket, so taking the lock always succeeds.
     */
    @Implementation
    protected void __constructor__(String name) {
    }

    /**
     * Nothing was opened, so nothing is released.
     */
    @Implementation
    protected void close() {
    }
}
