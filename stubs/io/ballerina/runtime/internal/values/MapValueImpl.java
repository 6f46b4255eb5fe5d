// Stand-in for the host runtime's mapping value: string keys in insertion order; once frozen it
// refuses every update.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MapValueImpl implements MapValue {
    private final Map<BString, Object> entries = new LinkedHashMap<>();
    private volatile boolean frozen;

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public BString getStringValue(BString key) {
        return (BString) entries.get(key);
    }

    public void put(BString key, Object value) {
        if (frozen) {
            throw new ErrorValue(StringUtils.fromString("modification not allowed on readonly value"));
        }
        entries.put(key, value);
    }

    public Set<Map.Entry<BString, Object>> entrySet() {
        return entries.entrySet();
    }

    public void freeze() {
        // Freezes this mapping only; the host runtime's freeze also freezes every member value.
        frozen = true;
    }

    public boolean isFrozen() {
        return frozen;
    }
}
