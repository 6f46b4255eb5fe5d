// Stand-in for the host runtime's regexp atom with its quantifier, such as {1,1}.
package io.ballerina.runtime.internal.values;

public class RegExpAtomQuantifier {
    private final Object atom;
    private final String quantifier;

    public RegExpAtomQuantifier(Object atom, String quantifier) {
        this.atom = atom;
        this.quantifier = quantifier;
    }

    @Override
    public String toString() {
        return "(?:" + atom + ")" + quantifier;
    }
}
