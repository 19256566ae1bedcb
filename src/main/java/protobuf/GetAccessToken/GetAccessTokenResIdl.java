/*
 * Holds the access-token reply, which in this class has only the Error at tag 1. No token field is
 * declared, so no other tag the server sends is mapped to a field here.
 */
package protobuf.GetAccessToken;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The stream access-token reply body. */
public final class GetAccessTokenResIdl extends Message {
    @ProtoField(tag = 1)
    public Error error;

    private GetAccessTokenResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GetAccessTokenResIdl> {
        public Error error;

        public Builder() {
        }

        public Builder(GetAccessTokenResIdl message) {
            super(message);
        }

        /**
         * build(flag) is the only way to create this reply, since the constructor it calls is
         * private.
         */
        @Override
        public GetAccessTokenResIdl build(boolean flag) {
            return new GetAccessTokenResIdl(this, flag);
        }
    }
}
