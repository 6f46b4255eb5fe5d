/*
 * Holds a type reference to the ValidatorSignatureConfig record, built with false where $_init's
 * readonly intersection passes true.
 */
package ballerina.jwt._2.constants;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class $_typeref_type_constants {
    public static final Type $typeRefType$ValidatorSignatureConfig = new BTypeReferenceType(
            "ballerina/jwt:2:ValidatorSignatureConfig", new BRecordType("ballerina/jwt:2:ValidatorSignatureConfig", false));
}
