// Stand-in for the Wire protobuf runtime fork used by the app: base class of all messages.
package com.squareup.wire;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Message {
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    protected Message(Builder<?> builder) {
        copy(builder, this, true);
    }

    public byte[] toByteArray() {
        return Wire.encode(this);
    }

    /** Public instance fields declared directly by {@code type}, keyed by name (cached). */
    static Map<String, Field> publicFields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, c -> {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isPublic(mod) && !Modifier.isStatic(mod)) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                }
            }
            return fields;
        });
    }

    /** Copies same-named public fields; lists are copied, and frozen (null -> empty) for messages. */
    private static void copy(Object from, Object to, boolean intoMessage) {
        Map<String, Field> source = from == null ? Collections.emptyMap() : publicFields(from.getClass());
        try {
            for (Field target : publicFields(to.getClass()).values()) {
                Field field = source.get(target.getName());
                Object value = field == null ? null : field.get(from);
                if (value instanceof List) {
                    List<Object> list = new ArrayList<>((List<?>) value);
                    value = intoMessage ? Collections.unmodifiableList(list) : list;
                } else if (value == null && intoMessage && target.getType() == List.class) {
                    value = Collections.emptyList();
                }
                if (value != null) {
                    target.set(to, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract static class Builder<T extends Message> {
        public Builder() {
        }

        public Builder(Message message) {
            copy(message, this, false);
        }

        public abstract T build(boolean flag);
    }
}
