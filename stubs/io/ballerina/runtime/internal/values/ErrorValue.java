// Stand-in for the host runtime's error value: a message and an optional error as its cause.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;

public class ErrorValue extends BError {

    public ErrorValue(BString message) {
        this(message, null);
    }

    public ErrorValue(BString message, BError cause) {
        super(message.getValue(), cause);
    }
}
