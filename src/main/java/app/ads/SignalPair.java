/*
 * Pairs a signal source with a token store so both travel together.
 */
package app.ads;

public final class SignalPair {
    public final SignalSource signals;
    public final TokenStore tokenStore;

    public SignalPair(SignalSource signals, TokenStore tokenStore) {
        this.signals = signals;
        this.tokenStore = tokenStore;
    }
}
