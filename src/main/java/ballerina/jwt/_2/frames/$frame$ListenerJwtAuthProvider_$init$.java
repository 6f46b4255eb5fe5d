package ballerina.jwt._2.frames;

import io.ballerina.runtime.internal.values.MapValue;

/**
 * The saved locals of a suspended $init$.
 */
public class $frame$ListenerJwtAuthProvider_$init$ {
    public Object _1;
    public MapValue _2;
    public MapValue _3;
    public int state;
    public int functionInvocation;
    public String yieldLocation;
    public String yieldStatus;
}
