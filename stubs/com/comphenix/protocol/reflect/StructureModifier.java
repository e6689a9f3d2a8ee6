// Stand-in for ProtocolLib (served, but it runs only inside a Minecraft server, so here it is part of the host): a view of a packet's fields of one type, in order.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.List;

public class StructureModifier<T> {
    private final Object[] target;
    private final int[] fields;

    /** Field i of this view is target[fields[i]]; writes go through to the target. */
    public StructureModifier(Object[] target, int[] fields) {
        this.target = target;
        this.fields = fields;
    }

    @SuppressWarnings("unchecked")
    public T read(int fieldIndex) {
        return (T) this.target[this.fields[checked(fieldIndex)]];
    }

    /** Null when there is no such field. */
    public T readSafely(int fieldIndex) {
        return fieldIndex >= 0 && fieldIndex < size() ? read(fieldIndex) : null;
    }

    public StructureModifier<T> write(int fieldIndex, T value) {
        this.target[this.fields[checked(fieldIndex)]] = value;
        return this;
    }

    public int size() {
        return this.fields.length;
    }

    public List<T> getValues() {
        List<T> values = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            values.add(read(i));
        }
        return values;
    }

    private int checked(int fieldIndex) {
        if (fieldIndex < 0 || fieldIndex >= size()) {
            throw new FieldAccessException("Field index " + fieldIndex + " is out of bounds for length " + size());
        }
        return fieldIndex;
    }
}
