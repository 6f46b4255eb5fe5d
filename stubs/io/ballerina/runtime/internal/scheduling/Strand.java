// Stand-in for the host runtime's strand: the call state a resumable function saves and restores.
// The host's scheduler sets yielded when a blocking call parks the strand; nothing in this project
// blocks, so every call here runs to its end.
package io.ballerina.runtime.internal.scheduling;

import java.util.ArrayDeque;
import java.util.Deque;

public class Strand {
    public int resumeIndex;
    public int functionInvocation;
    public final Deque<Object> frames = new ArrayDeque<>();
    public volatile boolean cancel;
    public volatile boolean yielded;

    public boolean isYielded() {
        return yielded;
    }
}
