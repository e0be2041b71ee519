// Stand-in for play-services' object wrapper: a binder holding an object, and unwrap to get it back.
package wrapper;

public class WrappedObject<T> extends IWrappedObject.Stub {
    private final T value;

    public WrappedObject(T value) {
        this.value = value;
    }

    public static Object unwrap(IWrappedObject wrapped) {
        return wrapped == null ? null : ((WrappedObject<?>) wrapped).value;
    }
}
