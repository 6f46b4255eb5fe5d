// Stand-in for the host runtime's base of object values: holds the object's type and checks a
// field update against the type that the object type gives the field.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.types.BObjectType;

public abstract class AbstractObjectValue implements BObject {
    private final Type type;

    protected AbstractObjectValue(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    protected void checkFieldUpdate(String fieldName, Object value) {
        Type fieldType = ((BObjectType) type).getFields().get(fieldName);
        if (fieldType != null && !TypeChecker.checkIsType(value, fieldType)) {
            throw new ErrorValue(StringUtils.fromString("invalid value for object field '" + fieldName
                    + "': expected value of type '" + fieldType.getName() + "'"));
        }
    }
}
