/*
 * Describes one menu entry with a name, a type code, content and a list of SubMenu items, which
 * together with SubMenu forms a tree of two levels.
 */
package protobuf.OfficialBarMenu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A menu of an official bar's chat: type 0 has a sub menu, others open their content. */
public final class Menu extends Message {
    @ProtoField(tag = 1)
    public String name;

    /**
     * The type decides whether subMenu or content applies, and this class does not check that the
     * two agree.
     */
    @ProtoField(tag = 2)
    public Integer type;

    @ProtoField(tag = 3)
    public String content;

    /**
     * SubMenu has no list of its own, so the tree stops at two levels.
     */
    @ProtoField(tag = 4)
    public List<SubMenu> subMenu;

    private Menu(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Menu> {
        public String name;
        public Integer type;
        public String content;
        public List<SubMenu> subMenu;

        public Builder() {
        }

        public Builder(Menu message) {
            super(message);
        }

        @Override
        public Menu build(boolean flag) {
            return new Menu(this, flag);
        }
    }
}
