/*
 * Top-level request for the group level query. It holds one DataReq from this package, and because
 * the constructor is private, instances come only from the nested Builder.
 */
package protobuf.QueryGroupGrade;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The group level request body. */
public final class QueryGroupGradeReqIdl extends Message {
    /**
     * Tag 1 is the field's number on the wire, so changing it breaks decoding for peers that still
     * use the old number.
     */
    @ProtoField(tag = 1)
    public DataReq data;

    private QueryGroupGradeReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<QueryGroupGradeReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(QueryGroupGradeReqIdl message) {
            super(message);
        }

        @Override
        public QueryGroupGradeReqIdl build(boolean flag) {
            return new QueryGroupGradeReqIdl(this, flag);
        }
    }
}
