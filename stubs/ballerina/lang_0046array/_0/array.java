// Stand-in for the lang.array library: the functions this module calls.
package ballerina.lang_0046array._0;

import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;

public class array {
    public static long length(Strand strand, ArrayValue list) {
        return list.size();
    }
}
