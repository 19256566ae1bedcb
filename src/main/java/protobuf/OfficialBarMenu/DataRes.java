/*
 * Carries the bar's list of Menu entries as its only field.
 */
package protobuf.OfficialBarMenu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** An official bar's menus. */
public final class DataRes extends Message {
    /**
     * The field is named menu but is a List, so it holds every top-level Menu, and each Menu may
     * in turn hold SubMenu items.
     */
    @ProtoField(tag = 1)
    public List<Menu> menu;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<Menu> menu;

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
