package protobuf.QueryGroupGrade;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** What one level allows: the members of a group and of a member group, and the active days it takes. */
public final class GradeInfo extends Message {
    /**
     * Each limit is a boxed Integer, so null means the reply left that limit out rather than set
     * it to zero.
     */
    @ProtoField(tag = 1)
    public Integer grade;

    @ProtoField(tag = 2)
    public Integer maxMemberNum;

    @ProtoField(tag = 3)
    public Integer memberGroupMaxNum;

    @ProtoField(tag = 4)
    public Integer thresholdDay;

    private GradeInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<GradeInfo> {
        public Integer grade;
        public Integer maxMemberNum;
        public Integer memberGroupMaxNum;
        public Integer thresholdDay;

        public Builder() {
        }

        public Builder(GradeInfo message) {
            super(message);
        }

        @Override
        public GradeInfo build(boolean flag) {
            return new GradeInfo(this, flag);
        }
    }
}
