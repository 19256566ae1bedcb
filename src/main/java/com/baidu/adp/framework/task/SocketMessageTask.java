/*
 * Holds the socket settings for one command id: the reply class, the ack and compression flags and
 * a duplicate mode. This class only stores these values, with defaults of null, false, false and
 * NONE.
 */
package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.SocketResponsedMessage;

/**
 * Sends the messages of its command id over the socket connection; replies and server pushes of
 * that id are decoded with the responded class.
 */
public class SocketMessageTask extends MessageTask {
    /**
     * The values are only stored and returned here, and NONE is the default.
     */
    public enum DupLicateMode {
        NONE, REMOVE_ME, REMOVE_WAITING
    }

    /**
     * Null until setResponsedClass is called.
     */
    private Class<? extends SocketResponsedMessage> responsedClass;
    private boolean needAck;
    private boolean needCompress;
    private DupLicateMode dupLicateMode = DupLicateMode.NONE;

    public SocketMessageTask(int cmd) {
        super(cmd);
    }

    public Class<? extends SocketResponsedMessage> getResponsedClass() {
        return this.responsedClass;
    }

    public void setResponsedClass(Class<? extends SocketResponsedMessage> responsedClass) {
        this.responsedClass = responsedClass;
    }

    public boolean isNeedAck() {
        return this.needAck;
    }

    public void setNeedAck(boolean needAck) {
        this.needAck = needAck;
    }

    public boolean isNeedCompress() {
        return this.needCompress;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public DupLicateMode getDupLicateMode() {
        return this.dupLicateMode;
    }

    public void setDupLicateMode(DupLicateMode dupLicateMode) {
        this.dupLicateMode = dupLicateMode;
    }
}
