// Stand-in for the host runtime's mapping value.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.values.BString;

public interface MapValue {
    Object get(Object key);

    BString getStringValue(BString key);
}
