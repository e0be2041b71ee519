// Stand-in for play-services' object wrapper binder interface: an object handed across a binder;
// Stub.asInterface gives back the local wrapper of a binder.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IWrappedObject extends IInterface {
    String DESCRIPTOR = "wrapper.IWrappedObject";

    abstract class Stub extends Binder implements IWrappedObject {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IWrappedObject asInterface(IBinder binder) {
            // A remote binder gives null here; AIDL's generated asInterface returns a proxy.
            return binder == null ? null : (IWrappedObject) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
