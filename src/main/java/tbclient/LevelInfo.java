/*
 * Shared row type in the tbclient root package, imported by GetLevelInfo.DataRes for its
 * level_info list; it has three fields under tags 1 to 3.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One level of a forum: its number, its title and the experience it needs.
 */
public final class LevelInfo extends Message {
    /**
     * Compare ids with equals; == on boxed values above 127 can be false for equal numbers.
     */
    @ProtoField(tag = 1)
    public Integer id;

    @ProtoField(tag = 2)
    public String name;

    /**
     * Boxed; arithmetic such as next.score - score unboxes both values and throws if either is
     * null.
     */
    @ProtoField(tag = 3)
    public Integer score;

    private LevelInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<LevelInfo> {
        public Integer id;
        public String name;
        public Integer score;

        public Builder() {
        }

        public Builder(LevelInfo message) {
            super(message);
        }

        @Override
        public LevelInfo build(boolean flag) {
            return new LevelInfo(this, flag);
        }
    }
}
