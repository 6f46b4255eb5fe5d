/*
 * Drives the provider end to end. Each test builds a ListenerJwtAuthProvider from a JSON config
 * and signs tokens with one RSA key pair made for the class. The key's public half is served as a
 * JWKS from a loopback HttpServer that is started again for each test. jwksFetches counts requests
 * to /jwks, which lets a test tell whether validation went to the network or to a cache. Tokens
 * are always signed with SHA256withRSA by the same key, whatever alg or kid their header claims.
 */
package ballerina.jwt._2;

import ballerina.cache._3.$value$Cache;
import ballerina.lang_0046value._0.value;
import com.sun.net.httpserver.HttpServer;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ListenerJwtAuthProviderTest {
    /**
     * One 2048-bit pair for the class, because generating RSA keys per test would be slow.
     */
    private static final KeyPair KEYS = keyPair();
    /**
     * Taken once at class load; each exp and nbf is set as an offset from it.
     */
    private static final long NOW = Instant.now().getEpochSecond();

    private final Strand strand = new Strand();
    /**
     * Atomic because the server's handlers run on its own threads, not on the test thread.
     */
    private final AtomicInteger jwksFetches = new AtomicInteger();
    private HttpServer jwksServer;
    private String jwksUrl;

    @BeforeEach
    void serveJwks() throws Exception {
        RSAPublicKey key = (RSAPublicKey) KEYS.getPublic();
        // BigInteger.toByteArray can add a leading zero sign byte to the modulus; rsaPublicKey
        // reads with signum 1, so the served key still decodes to the same modulus.
        byte[] jwks = ("{\"keys\": [{\"kty\": \"RSA\", \"kid\": \"k1\", \"n\": \"" + b64(key.getModulus().toByteArray())
                + "\", \"e\": \"" + b64(key.getPublicExponent().toByteArray()) + "\"}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port; backlog 0 uses the system default.
        jwksServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        jwksServer.createContext("/jwks", exchange -> {
            jwksFetches.incrementAndGet();
            exchange.sendResponseHeaders(200, jwks.length);
            exchange.getResponseBody().write(jwks);
            exchange.close();
        });
        // A 200 answer whose document has no keys member, so fetchJwks returns its "has no keys"
        // error. The length 2 matches the two bytes of "{}".
        jwksServer.createContext("/nokeys", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        jwksServer.start();
        // Uses the port actually bound, since port 0 was requested.
        jwksUrl = "http://127.0.0.1:" + jwksServer.getAddress().getPort() + "/jwks";
    }

    @AfterEach
    void stopJwks() {
        jwksServer.stop(0);
    }

    @Test
    void initStoresReadOnlyCloneOfConfig() {
        // The config is changed after init to show that the provider kept its own copy.
        MapValueImpl config = json("{\"issuer\": \"wso2\"}");
        $value$ListenerJwtAuthProvider provider = provider(config);
        config.put(s("issuer"), s("changed"));
        MapValueImpl stored = (MapValueImpl) provider.get(s("validatorConfig"));
        assertEquals(s("wso2"), stored.get(s("issuer")));
        // The stored copy is read-only, so writing to it raises a BError.
        assertThrows(BError.class, () -> stored.put(s("issuer"), s("changed")));
    }

    @Test
    void jwtCacheIsCreatedOnlyWithCacheConfig() {
        // A top-level cacheConfig makes a jwtCache; without one the field is nil.
        assertInstanceOf($value$Cache.class, provider(json("{\"cacheConfig\": {\"capacity\": 10}}")).get(s("jwtCache")));
        assertNull(provider(json("{}")).get(s("jwtCache")));
    }

    @Test
    void jwksCacheIsPreloadedAtInit() {
        // The JWKS config has its own cacheConfig, so init fetches the key set once to fill the
        // JWKS cache.
        $value$ListenerJwtAuthProvider provider = provider(json("{\"signatureConfig\": {\"jwksConfig\": {\"url\": \""
                + jwksUrl + "\", \"cacheConfig\": {\"capacity\": 10}}}}"));
        assertInstanceOf($value$Cache.class, provider.get(s("jwksCache")));
        assertEquals(1, jwksFetches.get());
        assertInstanceOf(MapValue.class, provider.authenticate(strand, s(token("{\"sub\": \"alice\"}"))));
        // Still one fetch: the kid k1 key came from the preloaded cache, not from the endpoint.
        assertEquals(1, jwksFetches.get());
    }

    @Test
    void failedPreloadMakesInitThrow() {
        // freePort's socket is already closed, so nothing listens there and the connection is
        // expected to fail.
        String unreachable = "http://127.0.0.1:" + freePort() + "/jwks";
        // Three failing endpoints: no listener, a path the server has no context for (a non-200
        // answer), and a 200 answer without keys.
        for (String url : new String[]{unreachable, jwksUrl.replace("/jwks", "/missing"), jwksUrl.replace("/jwks", "/nokeys")}) {
            assertThrows(BError.class, () -> provider(json("{\"signatureConfig\": {\"jwksConfig\": {\"url\": \"" + url
                    + "\", \"cacheConfig\": {}}}}")), url);
        }
    }

    @Test
    void validTokenGivesPayload() {
        // With no issuer or audience in the config, only exp (60 seconds ahead) and the signature
        // are checked.
        MapValue payload = (MapValue) provider(signed("")).authenticate(strand,
                s(token("{\"sub\": \"alice\", \"iss\": \"wso2\", \"aud\": \"api\", \"exp\": " + (NOW + 60) + "}")));
        assertEquals(s("alice"), payload.get(s("sub")));
    }

    @Test
    void tokenNotOfThreePartsGetsBadFormatError() {
        BError error = (BError) provider(signed("")).authenticate(strand, s("abc.def"));
        assertEquals("Invalid JWT: a token of three parts separated by '.' is expected.", error.getMessage());
        // Zero fetches show that a two-part token is rejected before any validation or key lookup.
        assertEquals(0, jwksFetches.get());
    }

    @Test
    void invalidTokenFailsWithValidatorErrorAsCause() {
        $value$ListenerJwtAuthProvider provider = provider(
                signed("\"issuer\": \"wso2\", \"audience\": [\"api\", \"web\"], \"clockSkew\": 30, "));
        // These claims pass both issuer and audience, because web appears in both audience lists.
        String claims = "\"iss\": \"wso2\", \"aud\": [\"other\", \"web\"]";
        String good = token("{" + claims + "}");
        // Each row has a token and the text its cause message must contain. Every row fails
        // exactly one check: a signature taken from another payload, an unknown kid, an
        // unsupported alg, exp 100 seconds past, nbf 100 seconds ahead, a wrong issuer, no shared
        // audience, or a header that decodes to non-JSON.
        String[][] cases = {
            {good.substring(0, good.lastIndexOf('.') + 1) + token("{\"sub\": \"x\"}").split("\\.")[2], "signature"},
            {token("{\"alg\": \"RS256\", \"kid\": \"k9\"}", "{" + claims + "}"), "No JWK found for kid 'k9'"},
            {token("{\"alg\": \"HS256\", \"kid\": \"k1\"}", "{" + claims + "}"), "Unsupported"},
            {token("{" + claims + ", \"exp\": " + (NOW - 100) + "}"), "expired"},
            {token("{" + claims + ", \"nbf\": " + (NOW + 100) + "}"), "not yet valid"},
            {token("{\"iss\": \"evil\", \"aud\": \"api\"}"), "issuer"},
            {token("{\"iss\": \"wso2\", \"aud\": \"other\"}"), "audience"},
            {b64("x".getBytes()) + "." + good.split("\\.")[1] + "." + good.split("\\.")[2], "header"},
        };
        for (String[] invalid : cases) {
            BError error = (BError) provider.authenticate(strand, s(invalid[0]));
            // The provider wraps each validator error under one fixed message and puts the
            // specific error in the cause.
            assertEquals("JWT validation failed.", error.getMessage());
            assertTrue(error.getCause().getMessage().contains(invalid[1]), error.getCause().getMessage());
        }
        // exp 5 seconds past and nbf 5 seconds ahead both fall within the 30-second clockSkew, so
        // the token is accepted.
        String withinSkew = token("{" + claims + ", \"exp\": " + (NOW - 5) + ", \"nbf\": " + (NOW + 5) + "}");
        assertInstanceOf(MapValue.class, provider.authenticate(strand, s(withinSkew)));
        // A signatureConfig without jwksConfig makes every signature check fail with the "No JWKS"
        // error.
        BError noJwks = (BError) provider(json("{\"signatureConfig\": {}}")).authenticate(strand, s(good));
        assertTrue(noJwks.getCause().getMessage().contains("No JWKS"));
    }

    @Test
    void cachedTokenIsServedWithoutValidationUntilItsExpPasses() {
        // The 60-second clockSkew lets a token whose exp is 2 seconds past pass full validation,
        // yet the cache still treats it as expired.
        $value$ListenerJwtAuthProvider provider = provider(signed("\"clockSkew\": 60, \"cacheConfig\": {}, "));
        BString live = s(token("{\"exp\": " + (NOW + 600) + "}"));
        BString expired = s(token("{\"exp\": " + (NOW - 2) + "}"));
        Object payload = provider.authenticate(strand, live);
        provider.authenticate(strand, expired);
        // Trace: live validates with one fetch and is cached; expired also passes thanks to the
        // skew, which is the second fetch, and is cached as well.
        assertEquals(2, jwksFetches.get());
        provider.authenticate(strand, expired);
        // validateFromCache sees exp <= now, so it invalidates the entry and returns nil; full
        // validation then fetches a third time.
        assertEquals(3, jwksFetches.get());
        jwksServer.stop(0);
        // With the server stopped, only the cache can answer, and it returns the very same payload
        // object.
        assertSame(payload, provider.authenticate(strand, live));
    }

    @Test
    void hostDispatchesByName() {
        $value$ListenerJwtAuthProvider provider = new $value$ListenerJwtAuthProvider($_init.$type$ListenerJwtAuthProvider);
        provider.call(strand, "$init$", signed(""));
        // call dispatches by method name, with the same results as the typed methods.
        assertInstanceOf(MapValue.class, provider.call(strand, "authenticate", s(token("{\"sub\": \"alice\"}"))));
        Object cache = new $value$Cache(ballerina.cache._3.$_init.$type$Cache);
        provider.set(s("jwtCache"), cache);
        assertSame(cache, provider.get(s("jwtCache")));
        // An unknown method name or field name raises a BError, whether reading or writing.
        assertThrows(BError.class, () -> provider.call(strand, "logout"));
        assertThrows(BError.class, () -> provider.get(s("secret")));
        assertThrows(BError.class, () -> provider.set(s("secret"), null));
    }

    private $value$ListenerJwtAuthProvider provider(MapValueImpl config) {
        $value$ListenerJwtAuthProvider provider = new $value$ListenerJwtAuthProvider($_init.$type$ListenerJwtAuthProvider);
        // $init$ reports a failed init by throwing a BError, which propagates out of this helper.
        provider.$init$(strand, config);
        return provider;
    }

    // A config whose signature is checked against the served JWKS, fetched at each validation.
    private MapValueImpl signed(String otherFields) {
        return json("{" + otherFields + "\"signatureConfig\": {\"jwksConfig\": {\"url\": \"" + jwksUrl + "\"}}}");
    }

    private static String token(String payload) {
        return token("{\"alg\": \"RS256\", \"typ\": \"JWT\", \"kid\": \"k1\"}", payload);
    }

    private static String token(String header, String payload) {
        // Built the same way verifySignature rebuilds the signing input: the base64url header and
        // payload joined by '.'.
        String content = b64(header.getBytes(StandardCharsets.UTF_8)) + "." + b64(payload.getBytes(StandardCharsets.UTF_8));
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KEYS.getPrivate());
            signature.update(content.getBytes(StandardCharsets.US_ASCII));
            // Always SHA256withRSA, so a header naming another alg still carries an RS256
            // signature.
            return content + "." + b64(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() {
        // The socket closes on leaving the try, which frees the port for the unreachable-endpoint
        // case.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        // Base64url without padding, the encoding JWT parts use; the validator's decoder accepts
        // it.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private MapValueImpl json(String text) {
        // The cast assumes the text is a JSON object.
        return (MapValueImpl) value.fromJsonString(strand, s(text));
    }

    private static BString s(String text) {
        return StringUtils.fromString(text);
    }
}
