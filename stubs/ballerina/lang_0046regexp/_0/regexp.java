// Stand-in for the lang.regexp library: the functions this module calls.
package ballerina.lang_0046regexp._0;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.RegExpValue;

import java.util.Arrays;
import java.util.regex.Pattern;

public class regexp {
    // Splits the string at each match of the regexp; empty parts are kept.
    public static ArrayValueImpl split(Strand strand, RegExpValue regExp, BString str) {
        return new ArrayValueImpl(Arrays.stream(Pattern.compile(regExp.toString()).split(str.getValue(), -1))
                .map(StringUtils::fromString).toArray());
    }
}
