// Stand-in for the host runtime's list constructor entries: an expression entry gives one member.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.values.BListInitialValueEntry;

public interface ListInitialValueEntry extends BListInitialValueEntry {

    record ExpressionEntry(Object value) implements ListInitialValueEntry {
    }
}
