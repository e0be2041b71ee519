// Stand-in for the ad SDK's audio focus manager: applies the focus state and records each call in
// order.
package app.ads;

import java.util.ArrayList;
import java.util.List;

public class AudioFocusManager {
    public int focusState;
    public final List<String> calls = new ArrayList<>();

    public void dispatchCommand(int command) {
        calls.add("command " + command);
    }

    public void setFocusState(int state) {
        focusState = state;
        calls.add("state " + state);
    }

    public void abandonFocus() {
        focusState = 0;
        calls.add("abandon");
    }
}
