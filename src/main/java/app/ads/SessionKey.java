/*
 * Session key that can swap its key while keeping its indices and sequence number.
 */
package app.ads;

public final class SessionKey extends BaseSessionKey {
    /**
     * Always returns a new SessionKey; when the key already equals newKey it wraps this instead of
     * building a new base with the other fields copied.
     */
    public final SessionKey withValue(Object newKey) {
        return new SessionKey(this.key.equals(newKey) ? this : new BaseSessionKey(newKey, this.primaryIndex, this.secondaryIndex, this.sequenceNumber, this.nextIndex));
    }

    public SessionKey(Object key) {
        super(key);
    }

    public SessionKey(Object key, int primaryIndex, int secondaryIndex, long sequenceNumber) {
        super(key, primaryIndex, secondaryIndex, sequenceNumber);
    }

    public SessionKey(Object key, long sequenceNumber, int nextIndex) {
        super(key, sequenceNumber, nextIndex);
    }

    public SessionKey(BaseSessionKey base) {
        super(base);
    }
}
