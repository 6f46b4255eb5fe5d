// Stand-in for the host runtime's regexp value; toString gives it as a java.util.regex pattern.
package io.ballerina.runtime.internal.values;

public class RegExpValue {
    private final RegExpDisjunction disjunction;

    public RegExpValue(RegExpDisjunction disjunction) {
        this.disjunction = disjunction;
    }

    @Override
    public String toString() {
        return disjunction.toString();
    }
}
