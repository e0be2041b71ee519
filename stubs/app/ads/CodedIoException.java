// Stand-in for the ad SDK's IOException with an error code.
package app.ads;

import java.io.IOException;

public class CodedIoException extends IOException {
    public final int code;

    public CodedIoException(IOException cause, int code) {
        super(cause);
        this.code = code;
    }
}
