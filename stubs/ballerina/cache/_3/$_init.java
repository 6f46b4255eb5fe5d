// Stand-in for the cache module's type definitions: the Cache object type.
package ballerina.cache._3;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BObjectType;

import java.util.Map;

public class $_init {
    public static final Type $type$Cache = new BObjectType("cache:Cache", Map.of());
}
