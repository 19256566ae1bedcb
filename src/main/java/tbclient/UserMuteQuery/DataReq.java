/*
 * Request payload for the muted-users query, carried as field 1 of UserMuteQueryReqIdl; callers
 * set the user id and paging numbers on the Builder and call build.
 */
package tbclient.UserMuteQuery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Asks for a page (pn, rn rows) of the users that a user muted. */
public final class DataReq extends Message {
    /**
     * Boxed, so an unset value stays null and is left out of the encoding rather than sent as
     * zero.
     */
    @ProtoField(tag = 1)
    public Long user_id;

    @ProtoField(tag = 2)
    public Integer pn;

    @ProtoField(tag = 3)
    public Integer rn;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long user_id;
        public Integer pn;
        public Integer rn;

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
