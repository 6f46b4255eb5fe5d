// The host's part, as a program that imports the JWT module would do it: reads a validator config
// (a JSON file), creates the listener JWT auth provider with it, then authenticates each token
// given after the file and prints the payload, or the error's message and its cause's.
// Usage: AuthenticateTokens <config.json> <token>...

import ballerina.jwt._2.$_init;
import ballerina.jwt._2.$value$ListenerJwtAuthProvider;
import ballerina.lang_0046value._0.value;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.MapValueImpl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class AuthenticateTokens {

    public static void main(String[] args) throws IOException {
        Strand strand = new Strand();
        Object config = value.fromJsonString(strand, StringUtils.fromString(Files.readString(Path.of(args[0]))));
        $value$ListenerJwtAuthProvider provider = new $value$ListenerJwtAuthProvider($_init.$type$ListenerJwtAuthProvider);
        try {
            provider.$init$(strand, (MapValueImpl) config);
        } catch (BError e) {
            System.out.println("init failed: " + e.getMessage());
            System.exit(1);
        }
        for (int i = 1; i < args.length; i++) {
            Object result = provider.authenticate(strand, StringUtils.fromString(args[i]));
            if (result instanceof BError error) {
                System.out.println("error: " + error.getMessage()
                        + (error.getCause() == null ? "" : "\n  cause: " + error.getCause().getMessage()));
            } else {
                System.out.println(value.toJsonString(strand, result));
            }
        }
    }
}
