// Stand-in for the ad SDK's session key base: a key with two indices, a sequence number and a next
// index (-1 where a constructor leaves one unset).
package app.ads;

public class BaseSessionKey {
    public final Object key;
    public final int primaryIndex;
    public final int secondaryIndex;
    public final long sequenceNumber;
    public final int nextIndex;

    public BaseSessionKey(Object key) {
        this(key, -1, -1, -1L, -1);
    }

    public BaseSessionKey(Object key, int primaryIndex, int secondaryIndex, long sequenceNumber) {
        this(key, primaryIndex, secondaryIndex, sequenceNumber, -1);
    }

    public BaseSessionKey(Object key, long sequenceNumber, int nextIndex) {
        this(key, -1, -1, sequenceNumber, nextIndex);
    }

    public BaseSessionKey(Object key, int primaryIndex, int secondaryIndex, long sequenceNumber, int nextIndex) {
        this.key = key;
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        this.sequenceNumber = sequenceNumber;
        this.nextIndex = nextIndex;
    }

    public BaseSessionKey(BaseSessionKey base) {
        this(base.key, base.primaryIndex, base.secondaryIndex, base.sequenceNumber, base.nextIndex);
    }
}
