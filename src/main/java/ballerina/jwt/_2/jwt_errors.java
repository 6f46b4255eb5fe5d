package ballerina.jwt._2;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;

public class jwt_errors {

    /**
     * The module's error with the given message. err, nil or an error, becomes its cause.
     */
    public static ErrorValue prepareError(Strand strand, BString message, Object err) {
        return new ErrorValue(message, (BError) err);
    }
}
