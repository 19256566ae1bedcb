/*
 * Declares the inner payload of the PbPage request as a Wire message with twenty-three tagged
 * fields, and a builder whose public fields mirror them one for one. A caller sets only the fields
 * it needs on the builder, calls build(boolean), and places the result in PbPageReqIdl.data;
 * fields left null count as absent in the protobuf encoding.
 */
package tbclient.PbPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public Long kz;
    @ProtoField(tag = 2)
    public Integer rn;
    @ProtoField(tag = 3)
    public Integer scr_w;
    @ProtoField(tag = 4)
    public Integer scr_h;
    /**
     * A Double, so it is encoded as a 64-bit floating-point value, unlike the Integer fields
     * around it.
     */
    @ProtoField(tag = 5)
    public Double scr_dip;
    @ProtoField(tag = 6)
    public Integer q_type;
    @ProtoField(tag = 7)
    public Integer r;
    @ProtoField(tag = 8)
    public String st_type;
    @ProtoField(tag = 9)
    public String locate;
    @ProtoField(tag = 10)
    public Integer banner;
    @ProtoField(tag = 11)
    public String op_type;
    @ProtoField(tag = 12)
    public String op_url;
    @ProtoField(tag = 13)
    public Integer op_stat;
    /**
     * Ids such as this one, pid and forum_id are 64-bit Longs, while most other numbers in this
     * message are 32-bit Integers.
     */
    @ProtoField(tag = 14)
    public Long op_message_id;
    @ProtoField(tag = 15)
    public Integer thread_type;
    @ProtoField(tag = 16)
    public Integer back;
    @ProtoField(tag = 17)
    public Integer pn;
    @ProtoField(tag = 18)
    public Long pid;
    @ProtoField(tag = 19)
    public Integer last;
    @ProtoField(tag = 20)
    public String lastids;
    @ProtoField(tag = 21)
    public Long forum_id;
    @ProtoField(tag = 22)
    public Integer refresh_count;
    /**
     * refresh_count and load_count are independent Integers; nothing here keeps them in step.
     */
    @ProtoField(tag = 23)
    public Integer load_count;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long kz;
        public Integer rn;
        public Integer scr_w;
        public Integer scr_h;
        public Double scr_dip;
        public Integer q_type;
        public Integer r;
        public String st_type;
        public String locate;
        public Integer banner;
        public String op_type;
        public String op_url;
        public Integer op_stat;
        public Long op_message_id;
        public Integer thread_type;
        public Integer back;
        public Integer pn;
        public Long pid;
        public Integer last;
        public String lastids;
        public Long forum_id;
        public Integer refresh_count;
        public Integer load_count;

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
