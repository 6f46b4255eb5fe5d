package ballerina.jwt._2;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.values.FPValue;

import java.util.Map;

public class $_init {
    /**
     * The default of prepareError's err argument: nil, called with the strand and the message.
     */
    public static final FPValue $prepareError_err = new FPValue(args -> null);

    public static final Type $type$_ballerina_0047jwt_00582_0058ValidatorSignatureConfig___readonly_ = new BRecordType(
            "(ballerina/jwt:2:ValidatorSignatureConfig & readonly)", true);

    /**
     * The provider's object type, with the types that set checks its fields against.
     */
    public static final Type $type$ListenerJwtAuthProvider = new BObjectType("ballerina/jwt:2:ListenerJwtAuthProvider",
            Map.of("validatorConfig", new BRecordType("(ballerina/jwt:2:ValidatorConfig & readonly)", true),
                    "jwtCache", new BUnionType(ballerina.cache._3.$_init.$type$Cache, PredefinedTypes.TYPE_NULL),
                    "jwksCache", new BUnionType(ballerina.cache._3.$_init.$type$Cache, PredefinedTypes.TYPE_NULL)));
}
