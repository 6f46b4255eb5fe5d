// Stand-in for the host runtime's type reference: a named type standing for the type it refers to.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BTypeReferenceType implements Type {
    private final String name;
    private final Type referredType;

    public BTypeReferenceType(String name, Type referredType) {
        this.name = name;
        this.referredType = referredType;
    }

    public Type getReferredType() {
        return referredType;
    }

    @Override
    public String getName() {
        return name;
    }
}
