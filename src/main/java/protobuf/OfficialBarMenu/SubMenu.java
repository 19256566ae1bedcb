/*
 * Describes one leaf item under a Menu, with the same name, type and content fields as Menu but no
 * children.
 */
package protobuf.OfficialBarMenu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** An item of an official bar's sub menu: its name and the link it opens. */
public final class SubMenu extends Message {
    @ProtoField(tag = 1)
    public String name;

    /**
     * SubMenu uses the same tags 1 to 3 as the first three fields of Menu, so the two share a
     * layout for those fields, and SubMenu has no tag 4.
     */
    @ProtoField(tag = 2)
    public Integer type;

    @ProtoField(tag = 3)
    public String content;

    private SubMenu(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SubMenu> {
        public String name;
        public Integer type;
        public String content;

        public Builder() {
        }

        public Builder(SubMenu message) {
            super(message);
        }

        @Override
        public SubMenu build(boolean flag) {
            return new SubMenu(this, flag);
        }
    }
}
