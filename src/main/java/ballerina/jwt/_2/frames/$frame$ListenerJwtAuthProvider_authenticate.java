/*
 * A holder with no methods whose public, mutable fields start as null, zero or false until a
 * caller fills them. Its slots are typed for the values authenticate works with: strings, arrays,
 * a regexp value, longs, booleans, maps, objects and an error value, plus the state,
 * functionInvocation and yield fields.
 */
package ballerina.jwt._2.frames;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.RegExpValue;

/**
 * The saved locals of a suspended authenticate.
 */
public class $frame$ListenerJwtAuthProvider_authenticate {
    public Object _1;
    public BString _2;
    public ArrayValue _3;
    public BString _4;
    public RegExpValue _6;
    public long _9;
    public ArrayValue _11;
    public long _12;
    public Object _14;
    public Object _16;
    public ArrayValue _21;
    public boolean _27;
    public BString _28;
    public Object _30;
    public Object _37;
    public boolean _41;
    public BString _44;
    public BObject _46;
    public Object _52;
    public BObject _53;
    public BString _56;
    public Object _65;
    public BString _66;
    public MapValue _68;
    public Object _72;
    public BObject _84;
    public BString _87;
    public MapValue _89;
    public BString _98;
    public ErrorValue _100;
    /**
     * Nothing in this class reads or sets these four fields; their meaning lies with the code that
     * fills the frame.
     */
    public int state;
    public int functionInvocation;
    public String yieldLocation;
    public String yieldStatus;
}
