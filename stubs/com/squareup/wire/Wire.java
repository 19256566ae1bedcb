// Stand-in for the Wire protobuf runtime fork used by the app: reflective protobuf encoder/decoder.
package com.squareup.wire;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Encodes and decodes messages by reflection: each class's public ProtoField fields are cached
 * once as slots in tag order, encode writes them in that order, and decode fills the nested
 * Builder's same-named fields before calling build(false).
 */
public final class Wire {
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<>();

    /**
     * The extension classes are ignored here, whereas Wire registers them so that extension fields
     * can be parsed.
     */
    public Wire(Class<?>... extensions) {
    }

    public <M extends Message> M parseFrom(byte[] data, Class<M> messageClass) {
        try {
            return messageClass.cast(decode(new Input(data, 0, data.length), messageClass));
        } catch (IOException | ReflectiveOperationException e) {
            // Parse failures surface as an unchecked IllegalArgumentException, whereas Wire's
            // parseFrom declares and throws IOException.
            throw new IllegalArgumentException("Cannot parse " + messageClass.getName(), e);
        }
    }

    static byte[] encode(Message message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Slot slot : schema(message.getClass()).slots.values()) {
                Object value = slot.field.get(message);
                if (value == null) {
                    continue;
                }
                for (Object item : slot.repeated ? (List<?>) value : Collections.singletonList(value)) {
                    if (item != null) {
                        write(out, slot, item);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, Slot slot, Object value) {
        writeVarint(out, ((long) slot.tag << 3) | slot.kind.wireType);
        switch (slot.kind) {
            case INT32: writeVarint(out, (Integer) value); break; // negative: sign-extended, 10 bytes
            case INT64: writeVarint(out, (Long) value); break;
            case BOOL: writeVarint(out, (Boolean) value ? 1 : 0); break;
            case DOUBLE: writeFixed(out, Double.doubleToLongBits((Double) value), 8); break;
            case FLOAT: writeFixed(out, Float.floatToIntBits((Float) value), 4); break;
            default:
                byte[] bytes = slot.kind == Kind.STRING ? ((String) value).getBytes(StandardCharsets.UTF_8)
                        : slot.kind == Kind.BYTES ? (byte[]) value : ((Message) value).toByteArray();
                writeVarint(out, bytes.length);
                out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void writeFixed(ByteArrayOutputStream out, long bits, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (bits >>> (8 * i)) & 0xFF);
        }
    }

    private static Object decode(Input in, Class<?> type) throws IOException, ReflectiveOperationException {
        Schema schema = schema(type);
        if (schema.builderClass == null) {
            throw new IllegalArgumentException(type.getName() + " has no nested Builder class");
        }
        Constructor<?> constructor = schema.builderClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Message.Builder<?> builder = (Message.Builder<?>) constructor.newInstance();
        while (in.pos < in.end) {
            long key = in.varint();
            int wireType = (int) key & 7;
            Slot slot = schema.slots.get((int) (key >>> 3));
            if (slot == null || slot.builderField == null) {
                // Fields with an unknown tag or with no matching builder field are dropped here,
                // whereas Wire keeps unknown fields on the message.
                in.skip(wireType);
            } else if (slot.repeated && wireType == 2 && slot.kind.wireType != 2) {
                Input packed = in.slice();
                while (packed.pos < packed.end) {
                    add(builder, slot, read(packed, slot));
                }
            } else if (wireType != slot.kind.wireType) {
                in.skip(wireType);
            } else if (slot.repeated) {
                add(builder, slot, read(in, slot));
            } else {
                slot.builderField.set(builder, read(in, slot));
            }
        }
        return builder.build(false);
    }

    @SuppressWarnings("unchecked")
    private static void add(Object builder, Slot slot, Object value) throws IllegalAccessException {
        List<Object> list = (List<Object>) slot.builderField.get(builder);
        if (list == null) {
            slot.builderField.set(builder, list = new ArrayList<>());
        }
        list.add(value);
    }

    private static Object read(Input in, Slot slot) throws IOException, ReflectiveOperationException {
        switch (slot.kind) {
            case INT32: return (int) in.varint();
            case INT64: return in.varint();
            case BOOL: return in.varint() != 0;
            case DOUBLE: return Double.longBitsToDouble(in.fixed(8));
            case FLOAT: return Float.intBitsToFloat((int) in.fixed(4));
            case STRING: return new String(in.bytes(), StandardCharsets.UTF_8);
            case BYTES: return in.bytes();
            default: return decode(in.slice(), slot.type);
        }
    }

    private static Schema schema(Class<?> type) {
        return SCHEMAS.computeIfAbsent(type, Schema::new);
    }

    private static Kind kindOf(Class<?> type) {
        if (type == Integer.class) return Kind.INT32;
        if (type == Long.class) return Kind.INT64;
        if (type == Boolean.class) return Kind.BOOL;
        if (type == Double.class) return Kind.DOUBLE;
        if (type == Float.class) return Kind.FLOAT;
        if (type == String.class) return Kind.STRING;
        if (type == byte[].class) return Kind.BYTES;
        if (Message.class.isAssignableFrom(type)) return Kind.MESSAGE;
        // Enum fields are rejected here, though Wire encodes ProtoEnum values as varints.
        throw new IllegalArgumentException("Unsupported field type " + type.getName());
    }

    private enum Kind {
        INT32(0), INT64(0), BOOL(0), DOUBLE(1), FLOAT(5), STRING(2), BYTES(2), MESSAGE(2);
        final int wireType;

        Kind(int wireType) {
            this.wireType = wireType;
        }
    }

    /** One tagged message field, with the same-named field of the message's Builder. */
    private static final class Slot {
        final int tag;
        final Field field;
        final Field builderField;
        final boolean repeated;
        final Class<?> type;
        final Kind kind;

        Slot(int tag, Field field, Field builderField) {
            this.tag = tag;
            this.field = field;
            this.builderField = builderField;
            this.repeated = field.getType() == List.class;
            this.type = repeated
                    ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]
                    : field.getType();
            this.kind = kindOf(type);
        }
    }

    private static final class Schema {
        final Map<Integer, Slot> slots = new TreeMap<>(); // by tag, ascending
        Class<?> builderClass;

        Schema(Class<?> type) {
            Map<String, Field> builderFields = Collections.emptyMap();
            for (Class<?> nested : type.getDeclaredClasses()) {
                if (nested.getSimpleName().equals("Builder")) {
                    builderClass = nested;
                    builderFields = Message.publicFields(nested);
                }
            }
            for (Field field : Message.publicFields(type).values()) {
                ProtoField proto = field.getAnnotation(ProtoField.class);
                if (proto != null) {
                    slots.put(proto.tag(), new Slot(proto.tag(), field, builderFields.get(field.getName())));
                }
            }
        }
    }

    private static final class Input {
        final byte[] buf;
        final int end;
        int pos;

        Input(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                byte b = next();
                result |= (long) (b & 0x7F) << shift;
                if (b >= 0) {
                    return result;
                }
            }
            throw new IOException("Malformed varint");
        }

        long fixed(int size) throws IOException {
            long result = 0;
            for (int i = 0; i < size; i++) {
                result |= (next() & 0xFFL) << (8 * i);
            }
            return result;
        }

        Input slice() throws IOException {
            long length = varint();
            if (length < 0 || length > end - pos) {
                throw new EOFException("Truncated length-delimited field");
            }
            Input slice = new Input(buf, pos, pos + (int) length);
            pos = slice.end;
            return slice;
        }

        byte[] bytes() throws IOException {
            Input slice = slice();
            return Arrays.copyOfRange(buf, slice.pos, slice.end);
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0: varint(); break;
                case 1: fixed(8); break;
                case 2: slice(); break;
                case 5: fixed(4); break;
                default: throw new IOException("Unsupported wire type " + wireType);
            }
        }

        private byte next() throws EOFException {
            if (pos >= end) {
                throw new EOFException("Truncated message");
            }
            return buf[pos++];
        }
    }
}
