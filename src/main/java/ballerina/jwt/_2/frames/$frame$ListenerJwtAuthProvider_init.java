/*
 * A holder with no methods whose public, mutable fields start as null, zero or false until a
 * caller fills them. Unlike the authenticate frame it has no array, regexp or long slots: its
 * values are maps, objects, booleans, one string and one error value, plus the state,
 * functionInvocation and yield fields.
 */
package ballerina.jwt._2.frames;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

/**
 * The saved locals of a suspended init.
 */
public class $frame$ListenerJwtAuthProvider_init {
    public Object _1;
    public MapValue _2;
    public Object _4;
    public Object _8;
    public Object _11;
    public MapValue _14;
    public boolean _19;
    public Object _21;
    public BObject _22;
    public Object _24;
    public MapValue _25;
    public Object _38;
    public Object _39;
    public Object _40;
    public Object _46;
    public boolean _48;
    public boolean _49;
    public Object _50;
    public boolean _63;
    public boolean _64;
    public Object _65;
    public boolean _81;
    public boolean _82;
    public boolean _96;
    public MapValue _97;
    public MapValue _100;
    public Object _103;
    public Object _111;
    public BObject _112;
    public Object _114;
    public MapValue _115;
    public Object _124;
    public BObject _125;
    public BString _130;
    public MapValue _135;
    public ErrorValue _143;
    /**
     * These four fields are set and read only from outside this class.
     */
    public int state;
    public int functionInvocation;
    public String yieldLocation;
    public String yieldStatus;
}
