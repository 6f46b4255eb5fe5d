// Stand-in for the host runtime's regexp factory: builds the regexp tree, each node rendering as a
// java.util.regex pattern.
package io.ballerina.runtime.internal.regexp;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.RegExpAtomQuantifier;
import io.ballerina.runtime.internal.values.RegExpDisjunction;
import io.ballerina.runtime.internal.values.RegExpLiteralCharOrEscape;
import io.ballerina.runtime.internal.values.RegExpValue;

public class RegExpFactory {

    public static RegExpLiteralCharOrEscape createReLiteralCharOrEscape(BString charOrEscape) {
        return new RegExpLiteralCharOrEscape(charOrEscape.getValue());
    }

    public static String createReQuantifier(BString min, BString max) {
        // Gives a pattern string here, not the host runtime's RegExpQuantifier value.
        return "{" + min.getValue() + "," + max.getValue() + "}";
    }

    public static RegExpAtomQuantifier createReAtomQuantifier(Object atom, String quantifier) {
        return new RegExpAtomQuantifier(atom, quantifier);
    }

    // A sequence is its terms one after another.
    public static String createReSequence(ArrayValue terms) {
        // Builds a string here where the host runtime makes a RegExpSequence.
        StringBuilder sequence = new StringBuilder();
        for (long i = 0; i < terms.size(); i++) {
            sequence.append(terms.get(i));
        }
        return sequence.toString();
    }

    public static RegExpDisjunction createReDisjunction(ArrayValue sequences) {
        return new RegExpDisjunction(sequences);
    }

    public static RegExpValue createRegExpValue(RegExpDisjunction disjunction) {
        return new RegExpValue(disjunction);
    }
}
