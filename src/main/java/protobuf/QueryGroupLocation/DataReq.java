/*
 * Request data for the group place query: the user's position as two strings, longitude at tag 1
 * and latitude at tag 2.
 */
package protobuf.QueryGroupLocation;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The group place request data: where the user is. */
public final class DataReq extends Message {
    /**
     * Coordinates travel as text rather than numbers, so any parsing or formatting of the decimal
     * value happens outside this message.
     */
    @ProtoField(tag = 1)
    public String lng;

    @ProtoField(tag = 2)
    public String lat;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public String lng;
        public String lat;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
