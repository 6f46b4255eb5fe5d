package ballerina.jwt._2.constants;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class $_string_constants_0 {
    // The separator of a compact JWT, as a regexp escape, and its quantifier bound.
    public static final BString $bString2 = StringUtils.fromString("\\.");
    public static final BString $bString3 = StringUtils.fromString("1");
    public static final BString $bString4 = StringUtils.fromString(
            "Invalid JWT: a token of three parts separated by '.' is expected.");
    // Field names of ListenerJwtAuthProvider.
    public static final BString $bString5 = StringUtils.fromString("jwtCache");
    public static final BString $bString6 = StringUtils.fromString("validatorConfig");
    public static final BString $bString7 = StringUtils.fromString("jwksCache");
    public static final BString $bString8 = StringUtils.fromString("JWT validation failed.");
    // Keys of the validator config and of its JWKS config.
    public static final BString $bString9 = StringUtils.fromString("cacheConfig");
    public static final BString $bString10 = StringUtils.fromString("signatureConfig");
    public static final BString $bString11 = StringUtils.fromString("jwksConfig");
    public static final BString $bString12 = StringUtils.fromString("clientConfig");
    public static final BString $bString13 = StringUtils.fromString("url");
}
