package com.baidu.adp.framework.message;

import com.baidu.adp.BdUniqueId;

/**
 * A request that can go over either transport: over the socket under its socket command id when
 * a socket task is registered for it and the connection answers, else over HTTP under its HTTP
 * command id. encode(true) gives the socket body, encode(false) the HTTP one.
 */
public abstract class NetMessage extends Message<Object> {
    private final int httpCmd;
    private final int socketCmd;

    public NetMessage(int httpCmd, int socketCmd) {
        // The base id is the HTTP one, so getCmd always returns the HTTP id, even for a socket
        // send.
        super(httpCmd);
        this.httpCmd = httpCmd;
        this.socketCmd = socketCmd;
    }

    public NetMessage(int httpCmd, int socketCmd, BdUniqueId tag) {
        this(httpCmd, socketCmd);
        setTag(tag);
    }

    public int getHttpCmd() {
        return this.httpCmd;
    }

    public int getSocketCmd() {
        return this.socketCmd;
    }

    protected abstract Object encode(boolean isSocket);

    /** The extra set on it, else the request itself, as its replies read it back. */
    @Override
    public Object getExtra() {
        Object extra = super.getExtra();
        // Never null: with no extra set, a reply's getOrginalMessage().getExtra() gives the
        // request back.
        return extra != null ? extra : this;
    }

    /** The protobuf body of this request for the given transport. */
    public byte[] toBytes(boolean isSocket) {
        Object body = encode(isSocket);
        // A body that is not a Wire message, null included, gives an empty array.
        return body instanceof com.squareup.wire.Message ? ((com.squareup.wire.Message) body).toByteArray() : new byte[0];
    }
}
