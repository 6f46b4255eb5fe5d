// Stand-in for the host runtime's list value: the members it was made with, in order.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.values.BListInitialValueEntry;
import io.ballerina.runtime.internal.types.BArrayType;

import java.util.Arrays;

public class ArrayValueImpl implements ArrayValue {
    private final Object[] values;

    public ArrayValueImpl(BArrayType type, BListInitialValueEntry[] initialValues) {
        // Only expression entries are read here; the host runtime also accepts spread entries.
        this(Arrays.stream(initialValues).map(entry -> ((ListInitialValueEntry.ExpressionEntry) entry).value())
                .toArray());
    }

    public ArrayValueImpl(Object[] values) {
        this.values = values.clone();
    }

    @Override
    public long size() {
        return values.length;
    }

    @Override
    public Object get(long index) {
        return values[(int) index];
    }
}
