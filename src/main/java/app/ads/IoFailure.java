/*
 * Wraps an IOException as a coded I/O exception with code 2000.
 */
package app.ads;

import java.io.IOException;

public final class IoFailure extends CodedIoException {
    public IoFailure(IOException cause) {
        super(cause, 2000);
    }
}
