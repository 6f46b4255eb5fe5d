// Stand-in for the host runtime's type checker: tests a value against the types this module uses.
package io.ballerina.runtime.internal;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BIntersectionType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

import java.util.Arrays;

public class TypeChecker {

    public static boolean checkIsType(Object value, Type type) {
        if (type == PredefinedTypes.TYPE_ANY) {
            return !(value instanceof BError);
        }
        if (type == PredefinedTypes.TYPE_READONLY) {
            // No list passes as readonly in this stub, whereas the host runtime counts frozen
            // lists as readonly.
            return value == null || value instanceof BString || value instanceof Boolean || value instanceof Number
                    || value instanceof BError || value instanceof MapValueImpl map && map.isFrozen();
        }
        if (type == PredefinedTypes.TYPE_NULL) {
            return value == null;
        }
        if (type instanceof BRecordType record) {
            // Any mapping matches a record type here, with its fields unchecked, unlike the host
            // runtime.
            return value instanceof MapValueImpl map && (!record.isReadOnly() || map.isFrozen());
        }
        if (type instanceof BObjectType) {
            return value instanceof AbstractObjectValue object && object.getType() == type;
        }
        if (type instanceof BIntersectionType intersection) {
            return Arrays.stream(intersection.getConstituentTypes()).allMatch(part -> checkIsType(value, part));
        }
        if (type instanceof BUnionType union) {
            return Arrays.stream(union.getMemberTypes()).anyMatch(member -> checkIsType(value, member));
        }
        return type instanceof BTypeReferenceType reference && checkIsType(value, reference.getReferredType());
    }

    public static Object checkCast(Object value, Type type) {
        if (checkIsType(value, type)) {
            return value;
        }
        throw new ErrorValue(StringUtils.fromString("incompatible types: value cannot be cast to '" + type.getName() + "'"));
    }
}
