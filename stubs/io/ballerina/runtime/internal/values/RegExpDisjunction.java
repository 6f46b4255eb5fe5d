// Stand-in for the host runtime's regexp disjunction: its sequences as alternatives.
package io.ballerina.runtime.internal.values;

import java.util.StringJoiner;

public class RegExpDisjunction {
    private final ArrayValue sequences;

    public RegExpDisjunction(ArrayValue sequences) {
        this.sequences = sequences;
    }

    @Override
    public String toString() {
        StringJoiner alternatives = new StringJoiner("|");
        for (long i = 0; i < sequences.size(); i++) {
            alternatives.add(String.valueOf(sequences.get(i)));
        }
        return alternatives.toString();
    }
}
