// Stand-in for the host runtime's record type: any mapping, and a frozen one when read-only.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BRecordType implements Type {
    private final String name;
    private final boolean readOnly;

    public BRecordType(String name, boolean readOnly) {
        this.name = name;
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public String getName() {
        return name;
    }
}
