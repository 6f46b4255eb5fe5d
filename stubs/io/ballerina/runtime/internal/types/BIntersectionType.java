// Stand-in for the host runtime's intersection type: a value belongs to it when it belongs to all
// its constituent types.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;

public class BIntersectionType implements Type {
    private final Type[] constituentTypes;
    private final Type effectiveType;

    public BIntersectionType(String name, Module module, Type[] constituentTypes, Type effectiveType, int typeFlags,
            boolean readonly) {
        this.constituentTypes = constituentTypes;
        this.effectiveType = effectiveType;
    }

    public Type[] getConstituentTypes() {
        return constituentTypes;
    }

    @Override
    public String getName() {
        return effectiveType.getName();
    }
}
