// Stand-in for the host runtime's object type: its name and the types of its fields.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

import java.util.Map;

public class BObjectType implements Type {
    private final String name;
    private final Map<String, Type> fields;

    public BObjectType(String name, Map<String, Type> fields) {
        this.name = name;
        this.fields = fields;
    }

    public Map<String, Type> getFields() {
        return fields;
    }

    @Override
    public String getName() {
        return name;
    }
}
