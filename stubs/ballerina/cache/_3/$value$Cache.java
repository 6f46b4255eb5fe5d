// Stand-in for the cache module's Cache object: entries by key, the least recently used one evicted
// once more than the configured capacity are held.
package ballerina.cache._3;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

import java.util.LinkedHashMap;
import java.util.Map;

public class $value$Cache extends AbstractObjectValue {
    private static final BString CAPACITY = StringUtils.fromString("capacity");

    private Map<Object, Object> entries;

    public $value$Cache(Type type) {
        super(type);
    }

    @Override
    public synchronized Object call(Strand strand, String methodName, Object... args) {
        switch (methodName) {
            case "$init$":
                Object capacity = ((MapValue) args[0]).get(CAPACITY);
                // Without a capacity this stub sets no limit, whereas the cache module's config
                // defaults capacity to 100.
                long maxSize = capacity == null ? Long.MAX_VALUE : (Long) capacity;
                entries = new LinkedHashMap<>(16, 0.75f, true) {
                    @Override
                    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                        return size() > maxSize;
                    }
                };
                return null;
            case "hasKey":
                return entries.containsKey(args[0]);
            case "get":
                // A missing key gives null in this stub, unlike the cache module, whose get
                // returns an error.
                return entries.get(args[0]);
            case "put":
                entries.put(args[0], args[1]);
                return null;
            case "invalidate":
                entries.remove(args[0]);
                return null;
        }
        throw new ErrorValue(StringUtils.fromString("No such method: " + methodName));
    }

    @Override
    public Object get(BString fieldName) {
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName.getValue()));
    }

    @Override
    public void set(BString fieldName, Object value) {
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName.getValue()));
    }
}
