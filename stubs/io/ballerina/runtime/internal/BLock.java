// Stand-in for the host runtime's lock that guards an object field.
package io.ballerina.runtime.internal;

import java.util.concurrent.locks.ReentrantLock;

public class BLock extends ReentrantLock {
}
