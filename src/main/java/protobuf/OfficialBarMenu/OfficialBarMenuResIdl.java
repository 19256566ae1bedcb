/*
 * Pairs an error status with the menu DataRes in the reply.
 */
package protobuf.OfficialBarMenu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The official bar menu body. */
public final class OfficialBarMenuResIdl extends Message {
    /**
     * Resolves to tbclient.Error, shadowing java.lang.Error through the explicit import.
     */
    @ProtoField(tag = 1)
    public Error error;

    /**
     * Tag 2 holds the DataRes, whose menu list is the root of the tree of Menu and SubMenu
     * entries.
     */
    @ProtoField(tag = 2)
    public DataRes data;

    private OfficialBarMenuResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<OfficialBarMenuResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(OfficialBarMenuResIdl message) {
            super(message);
        }

        @Override
        public OfficialBarMenuResIdl build(boolean flag) {
            return new OfficialBarMenuResIdl(this, flag);
        }
    }
}
