package ballerina.jwt._2.constants;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.internal.types.BArrayType;

public class $_array_type_constants {
    // The list type of the regexp sequence and disjunction parts.
    public static final BArrayType $arrayType0 = new BArrayType(PredefinedTypes.TYPE_ANY);
}
