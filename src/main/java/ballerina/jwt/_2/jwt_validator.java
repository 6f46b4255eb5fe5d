/*
 * Checks a compact JWT in a fixed order and returns either the decoded payload map or an error
 * value built by listener_jwt_auth_provider.error. validateJwt decodes the header and payload with
 * decode, then tests exp, nbf, issuer and audience against the config. Only when the config has
 * signatureConfig does it call verifySignature. That path gets the key through findJwk, which
 * reads the JWKS cache object first and otherwise fetches the key set with fetchJwks and caches
 * the match, then turns the JWK into an RSA key with rsaPublicKey and verifies it with a JCA
 * Signature.
 */
package ballerina.jwt._2;

import ballerina.jwt._2.constants.$_string_constants_0;
import ballerina.lang_0046value._0.value;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static ballerina.jwt._2.listener_jwt_auth_provider.EXP;
import static ballerina.jwt._2.listener_jwt_auth_provider.KID;
import static ballerina.jwt._2.listener_jwt_auth_provider.error;

public class jwt_validator {
    /**
     * Header, claim, JWK and config keys looked up in the maps below.
     */
    private static final BString ALG = StringUtils.fromString("alg");
    private static final BString NBF = StringUtils.fromString("nbf");
    private static final BString ISS = StringUtils.fromString("iss");
    private static final BString AUD = StringUtils.fromString("aud");
    private static final BString N = StringUtils.fromString("n");
    private static final BString E = StringUtils.fromString("e");
    private static final BString ISSUER = StringUtils.fromString("issuer");
    private static final BString AUDIENCE = StringUtils.fromString("audience");
    private static final BString CLOCK_SKEW = StringUtils.fromString("clockSkew");
    // The JWS algorithms that are verified, by their JCA signature names.
    private static final Map<String, String> ALGORITHMS = Map.of(
            "RS256", "SHA256withRSA", "RS384", "SHA384withRSA", "RS512", "SHA512withRSA");

    /**
     * Validates a JWT of three parts against the validator config. Returns the payload, or an error
     * value naming the first check that failed: decoding, exp and nbf (with clockSkew seconds),
     * issuer, audience, then the signature when the config has a signature config.
     */
    public static Object validateJwt(Strand strand, BString jwt, MapValue config, Object jwksCache) {
        // The -1 limit keeps trailing empty strings, so "a.b." splits into three parts with an
        // empty signature. Precondition: the token has at least three parts, since parts[1] and
        // later parts[2] are read without a length check.
        String[] parts = jwt.getValue().split("\\.", -1);
        Object header = decode(strand, parts[0]);
        // Anything other than a JSON object fails here: a part that is not base64url (null from
        // decode), or a JSON array or scalar.
        if (!(header instanceof MapValue)) {
            return error(strand, "Failed to decode the JWT header.");
        }
        Object decodedPayload = decode(strand, parts[1]);
        if (!(decodedPayload instanceof MapValue payload)) {
            return error(strand, "Failed to decode the JWT payload.");
        }
        // Whole seconds since the epoch, the same unit as exp and nbf.
        long now = Instant.now().getEpochSecond();
        // An absent or non-numeric clockSkew counts as 0.
        double clockSkew = config.get(CLOCK_SKEW) instanceof Number skew ? skew.doubleValue() : 0;
        Object exp = payload.get(EXP);
        // A missing exp is not checked; a non-numeric one fails. Otherwise the token passes only
        // while now < exp + clockSkew. Example: exp 1000 and skew 30 pass at now 1029 and fail at
        // 1030.
        if (exp != null && !(exp instanceof Number expiry && now < expiry.doubleValue() + clockSkew)) {
            return error(strand, "JWT is expired.");
        }
        Object nbf = payload.get(NBF);
        // Passes when nbf <= now + clockSkew. Example: nbf 1100 and skew 30 pass from now 1070 on.
        // A non-numeric nbf fails.
        if (nbf != null && !(nbf instanceof Number notBefore && notBefore.doubleValue() <= now + clockSkew)) {
            return error(strand, "JWT is not yet valid.");
        }
        Object issuer = config.get(ISSUER);
        // Checked only when the config names an issuer. A payload without iss compares as null, so
        // it fails, and the message shows null.
        if (issuer != null && !issuer.equals(payload.get(ISS))) {
            return error(strand, "JWT issuer '" + payload.get(ISS) + "' does not match the expected issuer '"
                    + issuer + "'.");
        }
        Object audience = config.get(AUDIENCE);
        // Passes when the two lists share at least one value. Example: expected [api, web] and aud
        // [other, web] share web. A missing aud gives an empty list, and an empty expected list
        // fails every token.
        if (audience != null && Collections.disjoint(strings(audience), strings(payload.get(AUD)))) {
            return error(strand, "JWT audience does not match the expected audience.");
        }
        Object signatureConfig = config.get($_string_constants_0.$bString10);
        // The signature is checked last, so a token that fails a claim check never causes a JWKS
        // fetch.
        if (signatureConfig != null) {
            BError invalidSignature = verifySignature(strand, parts, (MapValue) header, (MapValue) signatureConfig,
                    jwksCache);
            if (invalidSignature != null) {
                return invalidSignature;
            }
        }
        return payload;
    }

    // The JSON value of a base64url part, or null when the part is not base64url.
    private static Object decode(Strand strand, String part) {
        // The URL-safe decoder takes parts with or without padding and throws
        // IllegalArgumentException on characters outside that alphabet, such as '+' or '/'.
        try {
            return value.fromJsonString(strand,
                    StringUtils.fromString(new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // A string or a list of strings, as a list.
    private static List<Object> strings(Object stringOrList) {
        List<Object> strings = new ArrayList<>();
        // Elements are copied in order; any other non-null value becomes a one-element list, and
        // null gives an empty list.
        if (stringOrList instanceof ArrayValue list) {
            for (long i = 0; i < list.size(); i++) {
                strings.add(list.get(i));
            }
        } else if (stringOrList != null) {
            strings.add(stringOrList);
        }
        return strings;
    }

    // Null when the signature verifies with the header's kid key, else the error value.
    private static BError verifySignature(Strand strand, String[] parts, MapValue header, MapValue signatureConfig,
            Object jwksCache) {
        // String.valueOf turns a missing alg into "null", which is not in the map. Only RS256,
        // RS384 and RS512 have an entry, so HS256, for example, is reported as unsupported.
        String algorithm = ALGORITHMS.get(String.valueOf(header.get(ALG)));
        if (algorithm == null) {
            return error(strand, "Unsupported JWT signing algorithm '" + header.get(ALG) + "'.");
        }
        Object jwksConfig = signatureConfig.get($_string_constants_0.$bString11);
        if (jwksConfig == null) {
            return error(strand, "No JWKS is configured to verify the JWT signature.");
        }
        Object kid = header.get(KID);
        // findJwk gives back an error value, null when no key matches, or the matching JWK map.
        Object jwk = findJwk(strand, (MapValue) jwksConfig, jwksCache, kid);
        if (jwk instanceof BError fetchError) {
            return fetchError;
        }
        if (jwk == null) {
            return error(strand, "No JWK found for kid '" + kid + "'.");
        }
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initVerify(rsaPublicKey((MapValue) jwk));
            // The signing input is the first two parts exactly as they arrived, joined by '.', not
            // re-encoded JSON.
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            // A signature part that is not base64url throws IllegalArgumentException, which is
            // caught below like the key and algorithm failures.
            if (signature.verify(Base64.getUrlDecoder().decode(parts[2]))) {
                return null;
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return error(strand, "JWT signature validation failed: " + e);
        }
        // Reached when verify returns false: the key decoded, but the signature does not match it.
        return error(strand, "JWT signature validation failed.");
    }

    // The key with this kid: from the JWKS cache, or else fetched from the JWKS URL and then cached.
    private static Object findJwk(Strand strand, MapValue jwksConfig, Object jwksCache, Object kid) {
        BObject cache = (BObject) jwksCache;
        // A cache hit is served without any HTTP call. The cache is nil when the JWKS config had
        // no cache config.
        if (cache != null && (Boolean) cache.call(strand, "hasKey", kid)) {
            return cache.call(strand, "get", kid);
        }
        // On a miss the whole key set is fetched again; clientConfig may be null, in which case
        // fetchJwks sets no timeout.
        Object keys = listener_jwt_auth_provider.fetchJwks(strand,
                jwksConfig.getStringValue($_string_constants_0.$bString13),
                (MapValue) jwksConfig.get($_string_constants_0.$bString12));
        if (keys instanceof BError) {
            return keys;
        }
        ArrayValue jwks = (ArrayValue) keys;
        for (long i = 0; i < jwks.size(); i++) {
            MapValue jwk = (MapValue) jwks.get(i);
            // Only the first key whose kid equals the header's is cached and returned. A null kid
            // matches no fetched key.
            if (kid != null && kid.equals(jwk.get(KID))) {
                if (cache != null) {
                    cache.call(strand, "put", kid, jwk);
                }
                return jwk;
            }
        }
        return null;
    }

    // The RSA public key of a JWK: modulus n and exponent e, base64url big-endian.
    private static PublicKey rsaPublicKey(MapValue jwk) throws GeneralSecurityException {
        // A JWK without string n and e values throws here; verifySignature catches it as a
        // GeneralSecurityException.
        if (!(jwk.get(N) instanceof BString n && jwk.get(E) instanceof BString e)) {
            throw new InvalidKeySpecException("the JWK has no RSA modulus and exponent");
        }
        Base64.Decoder decoder = Base64.getUrlDecoder();
        // Signum 1 reads the bytes as a positive big-endian number, so a leading zero byte changes
        // nothing. Example: bytes 01 00 01 give exponent 65537.
        BigInteger modulus = new BigInteger(1, decoder.decode(n.getValue()));
        BigInteger exponent = new BigInteger(1, decoder.decode(e.getValue()));
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
    }
}
