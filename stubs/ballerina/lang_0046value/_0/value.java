// Stand-in for the lang.value library: the functions this module and its example call. JSON is
// read and written by gson.
package ballerina.lang_0046value._0;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

import java.util.Map;

public class value {

    // A deep copy in which every mapping is frozen.
    public static Object cloneReadOnly(Strand strand, Object value) {
        // An already frozen mapping is copied again here, whereas lang.value returns a read-only
        // value unchanged.
        if (value instanceof MapValueImpl map) {
            MapValueImpl clone = new MapValueImpl();
            for (Map.Entry<BString, Object> entry : map.entrySet()) {
                clone.put(entry.getKey(), cloneReadOnly(strand, entry.getValue()));
            }
            clone.freeze();
            return clone;
        }
        if (value instanceof ArrayValue list) {
            Object[] members = new Object[(int) list.size()];
            for (int i = 0; i < members.length; i++) {
                members[i] = cloneReadOnly(strand, list.get(i));
            }
            // The list comes back unfrozen in this stub, while lang.value makes lists in the clone
            // read-only too.
            return new ArrayValueImpl(members);
        }
        return value;
    }

    // The value the JSON text stands for, or an error value when it is not JSON.
    public static Object fromJsonString(Strand strand, BString str) {
        try {
            return fromJson(JsonParser.parseString(str.getValue()));
        } catch (JsonParseException e) {
            return new ErrorValue(StringUtils.fromString("invalid JSON: " + e.getMessage()));
        }
    }

    public static BString toJsonString(Strand strand, Object value) {
        return StringUtils.fromString(toJson(value).toString());
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            MapValueImpl map = new MapValueImpl();
            json.getAsJsonObject().entrySet()
                    .forEach(member -> map.put(StringUtils.fromString(member.getKey()), fromJson(member.getValue())));
            return map;
        }
        if (json.isJsonArray()) {
            return new ArrayValueImpl(json.getAsJsonArray().asList().stream().map(value::fromJson).toArray());
        }
        if (json.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return StringUtils.fromString(primitive.getAsString());
        }
        String number = primitive.getAsString();
        return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
    }

    private static JsonElement toJson(Object value) {
        if (value instanceof MapValueImpl map) {
            JsonObject object = new JsonObject();
            map.entrySet().forEach(entry -> object.add(entry.getKey().getValue(), toJson(entry.getValue())));
            return object;
        }
        if (value instanceof ArrayValue list) {
            JsonArray array = new JsonArray();
            for (long i = 0; i < list.size(); i++) {
                array.add(toJson(list.get(i)));
            }
            return array;
        }
        if (value instanceof BString string) {
            return new JsonPrimitive(string.getValue());
        }
        if (value instanceof Number number) {
            return new JsonPrimitive(number);
        }
        if (value instanceof Boolean bool) {
            return new JsonPrimitive(bool);
        }
        return JsonNull.INSTANCE;
    }
}
