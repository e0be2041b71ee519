/*
 * Holds a lock object and volatile fields, starting with state 1 and last time 0.
 */
package app.ads;

public final class TimerState {
    public final Object lock;
    public volatile long lastTimeMillis;
    public volatile int state;

    public TimerState(time.TimeSource timeSource) {
        this.lock = new Object();
        this.state = 1;
        this.lastTimeMillis = 0L;
    }
}
