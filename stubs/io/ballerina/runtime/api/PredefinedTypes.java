// Stand-in for the host runtime's predefined types: the built-in types the module checks values against.
package io.ballerina.runtime.api;

import io.ballerina.runtime.api.types.Type;

public class PredefinedTypes {
    public static final Type TYPE_ANY = () -> "any";
    public static final Type TYPE_READONLY = () -> "readonly";
    public static final Type TYPE_NULL = () -> "()";
}
