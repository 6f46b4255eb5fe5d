// Stand-in for the host runtime's regexp literal character or escape, such as \. for a dot.
package io.ballerina.runtime.internal.values;

public class RegExpLiteralCharOrEscape {
    private final String charOrEscape;

    public RegExpLiteralCharOrEscape(String charOrEscape) {
        this.charOrEscape = charOrEscape;
    }

    @Override
    public String toString() {
        return charOrEscape;
    }
}
