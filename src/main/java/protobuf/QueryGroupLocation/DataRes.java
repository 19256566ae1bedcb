/*
 * Reply data for the group place query: one position string at tag 1 and a repeated list of
 * business strings at tag 2.
 */
package protobuf.QueryGroupLocation;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** The group place reply data: the area and the business districts near it. */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public String position;

    /**
     * A List field maps to a repeated protobuf field with one encoded string per element; an empty
     * list writes nothing, so it decodes the same as no entries at all.
     */
    @ProtoField(tag = 2)
    public List<String> business;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public String position;
        public List<String> business;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
