/*
 * Reply payload for GetLevelInfoResIdl.data: a list of the shared tbclient.LevelInfo rows under
 * tag 1, then an Integer flag, a String and an Integer level under tags 2 to 4.
 */
package tbclient.GetLevelInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import tbclient.LevelInfo;

/**
 * A forum's level table, with the user's own level and whether the user likes the forum.
 */
public final class DataRes extends Message {
    /**
     * Imported from the tbclient root package, where LevelInfo is declared; each row has an id,
     * name and score.
     */
    @ProtoField(tag = 1)
    public List<LevelInfo> level_info;

    @ProtoField(tag = 2)
    public Integer is_like;

    @ProtoField(tag = 3)
    public String level_name;

    /**
     * Both this and LevelInfo.id are boxed Integers, so match them with equals: two Integer
     * objects holding 200 can be distinct, making == false.
     */
    @ProtoField(tag = 4)
    public Integer user_level;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<LevelInfo> level_info;
        public Integer is_like;
        public String level_name;
        public Integer user_level;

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
