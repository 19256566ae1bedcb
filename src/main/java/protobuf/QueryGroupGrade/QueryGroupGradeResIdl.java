/*
 * Top-level reply for the group level query: the shared tbclient Error at tag 1 beside this
 * package's DataRes at tag 2, built only through the nested Builder.
 */
package protobuf.QueryGroupGrade;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.Error;

/** The group level reply body. */
public final class QueryGroupGradeResIdl extends Message {
    /**
     * The object type lets the field be null, which is how Wire marks an optional field as not
     * set; the same holds for data below.
     */
    @ProtoField(tag = 1)
    public Error error;

    @ProtoField(tag = 2)
    public DataRes data;

    private QueryGroupGradeResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<QueryGroupGradeResIdl> {
        public Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(QueryGroupGradeResIdl message) {
            super(message);
        }

        @Override
        public QueryGroupGradeResIdl build(boolean flag) {
            return new QueryGroupGradeResIdl(this, flag);
        }
    }
}
