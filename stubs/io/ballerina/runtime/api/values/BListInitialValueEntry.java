// Stand-in for the host runtime's list constructor entry: one member given to a new list.
package io.ballerina.runtime.api.values;

public interface BListInitialValueEntry {
}
