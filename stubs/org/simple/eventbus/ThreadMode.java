// Stand-in for AndroidEventBus 1.0.5 (org.simple.eventbus, not served): where a subscriber is called.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main looper; directly when the poster is already on it. */
    MAIN,
    /** On a worker thread. */
    ASYNC,
    /** In the poster's thread. */
    POST
}
