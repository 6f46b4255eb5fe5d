// Stand-in for the host runtime's type: anything TypeChecker can check a value against.
package io.ballerina.runtime.api.types;

public interface Type {
    String getName();
}
