/*
 * Holds a group's current grade, counters and flags, plus a list of GradeInfo entries, as the
 * reply data for the grade.
 */
package protobuf.QueryGroupGrade;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** The group level reply data. */
public final class DataRes extends Message {
    /**
     * grade, activeDay, isMemberGroup, canUpgrade, levelCanUp and surplusUpgradeNum are all
     * Integers at tags 1 to 6, so flags such as canUpgrade are numbers, not Booleans.
     */
    @ProtoField(tag = 1)
    public Integer grade;

    @ProtoField(tag = 2)
    public Integer activeDay;

    @ProtoField(tag = 3)
    public Integer isMemberGroup;

    @ProtoField(tag = 4)
    public Integer canUpgrade;

    @ProtoField(tag = 5)
    public Integer levelCanUp;

    @ProtoField(tag = 6)
    public Integer surplusUpgradeNum;

    /**
     * levels is a list of GradeInfo at tag 7, and GradeInfo is resolved from this package because
     * it is not imported, and the list may hold any number of entries.
     */
    @ProtoField(tag = 7)
    public List<GradeInfo> levels;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer grade;
        public Integer activeDay;
        public Integer isMemberGroup;
        public Integer canUpgrade;
        public Integer levelCanUp;
        public Integer surplusUpgradeNum;
        public List<GradeInfo> levels;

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
