// Stand-in for the host runtime's string utilities: makes the runtime's string values.
package io.ballerina.runtime.api.utils;

import io.ballerina.runtime.api.values.BString;

public class StringUtils {

    public static BString fromString(String value) {
        return new StringValue(value);
    }

    // Equal by value, so strings serve as map and cache keys.
    private record StringValue(String getValue) implements BString {
        @Override
        public String toString() {
            return getValue;
        }
    }
}
