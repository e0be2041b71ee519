/*
 * Holds the buffer size shared by stream-copying code as a constant.
 */
package util;

public final class StreamDefaults {
    /**
     * Size in bytes of the buffer used when copying streams.
     */
    public static final int BUFFER_SIZE = 4096;
}
