package ballerina.jwt._2;

import ballerina.lang_0046value._0.value;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.Instant;

public class listener_jwt_auth_provider {
    static final BString KID = StringUtils.fromString("kid");
    static final BString EXP = StringUtils.fromString("exp");
    private static final BString KEYS = StringUtils.fromString("keys");
    private static final BString TIMEOUT = StringUtils.fromString("timeout");
    private static final HttpClient HTTP_CLIENT = HttpClient.newHttpClient();

    /**
     * The payload cached under the token, or nil when there is none or its exp has passed; an
     * expired entry is invalidated.
     */
    public static Object validateFromCache(Strand strand, BObject cache, BString jwt) {
        MapValue payload = (MapValue) cache.call(strand, "get", jwt);
        if (payload != null && payload.get(EXP) instanceof Number exp
                && exp.doubleValue() <= Instant.now().getEpochSecond()) {
            cache.call(strand, "invalidate", jwt);
            return null;
        }
        return payload;
    }

    public static Object addToCache(Strand strand, BObject cache, BString jwt, MapValue payload) {
        return cache.call(strand, "put", jwt, payload);
    }

    /**
     * Puts each key of the JWKS document at url into the cache under its kid. Returns nil, or the
     * error value of a failed fetch.
     */
    public static Object preloadJwksToCache(Strand strand, BObject cache, BString url, MapValue clientConfig) {
        Object keys = fetchJwks(strand, url, clientConfig);
        if (keys instanceof BError) {
            return keys;
        }
        ArrayValue jwks = (ArrayValue) keys;
        for (long i = 0; i < jwks.size(); i++) {
            MapValue jwk = (MapValue) jwks.get(i);
            if (jwk.get(KID) != null) {
                cache.call(strand, "put", jwk.get(KID), jwk);
            }
        }
        return null;
    }

    /**
     * Fetches the JWKS document at url and returns its keys, or an error value when the endpoint
     * can't be reached, answers other than 200 or sends no keys. The client config's timeout is in
     * seconds.
     */
    static Object fetchJwks(Strand strand, BString url, MapValue clientConfig) {
        Object timeout = clientConfig == null ? null : clientConfig.get(TIMEOUT);
        HttpResponse<String> response;
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url.getValue()));
            if (timeout != null) {
                request.timeout(Duration.ofMillis((long) (((Number) timeout).doubleValue() * 1000)));
            }
            response = HTTP_CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException | IllegalArgumentException e) {
            return error(strand, "Failed to call the JWKS endpoint '" + url + "': " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return error(strand, "Interrupted while calling the JWKS endpoint '" + url + "'.");
        }
        if (response.statusCode() != 200) {
            return error(strand, "The JWKS endpoint '" + url + "' answered with status " + response.statusCode() + ".");
        }
        Object document = value.fromJsonString(strand, StringUtils.fromString(response.body()));
        if (document instanceof MapValue jwks && jwks.get(KEYS) instanceof ArrayValue keys) {
            return keys;
        }
        return error(strand, "The JWKS document at '" + url + "' has no keys.");
    }

    static BError error(Strand strand, String message) {
        return jwt_errors.prepareError(strand, StringUtils.fromString(message), null);
    }
}
