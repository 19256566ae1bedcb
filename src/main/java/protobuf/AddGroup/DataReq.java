/*
 * The data of a create-group request as a Wire message. It holds the bar id, the group's name,
 * intro, portrait and place, and its type, and it is created through the nested Builder.
 */
package protobuf.AddGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The create-group request data. */
public final class DataReq extends Message {
    /**
     * An Integer here, while other messages such as the live-group request use a Long for the
     * forum id.
     */
    @ProtoField(tag = 1)
    public Integer forumId;

    @ProtoField(tag = 2)
    public String name;

    @ProtoField(tag = 3)
    public String intro;

    @ProtoField(tag = 4)
    public String portrait;

    @ProtoField(tag = 5)
    public String position;

    @ProtoField(tag = 6)
    public String business;

    /**
     * Longitude and latitude are sent as strings rather than numbers, so callers must format them
     * before setting.
     */
    @ProtoField(tag = 7)
    public String lng;

    @ProtoField(tag = 8)
    public String lat;

    /**
     * A boxed int; null leaves the type out of the request.
     */
    @ProtoField(tag = 9)
    public Integer groupType;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Integer forumId;
        public String name;
        public String intro;
        public String portrait;
        public String position;
        public String business;
        public String lng;
        public String lat;
        public Integer groupType;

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
