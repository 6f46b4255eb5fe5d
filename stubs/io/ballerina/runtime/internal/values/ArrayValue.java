// Stand-in for the host runtime's list value.
package io.ballerina.runtime.internal.values;

public interface ArrayValue {
    long size();

    Object get(long index);
}
