/*
 * Describes one photo by its id and two urls, and QueryGroupDetail uses it in its photo list.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A photo of a group's photo wall. */
public final class Photo extends Message {
    @ProtoField(tag = 1)
    public String picId;

    /**
     * The two url fields at tags 2 and 3 share the String type, so swapping their tags would
     * decode silently into the wrong field.
     */
    @ProtoField(tag = 2)
    public String smallurl;

    @ProtoField(tag = 3)
    public String bigurl;

    private Photo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Photo> {
        public String picId;
        public String smallurl;
        public String bigurl;

        public Builder() {
        }

        public Builder(Photo message) {
            super(message);
        }

        @Override
        public Photo build(boolean flag) {
            return new Photo(this, flag);
        }
    }
}
