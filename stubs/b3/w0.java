// Stand-in for Dagger's DoubleCheck (shrunk name): a provider that asks its delegate once and keeps
// the value.
package b3;

public final class w0 implements k6.a_2 {
    private k6.a_2 delegate;
    private Object value;

    private w0(k6.a_2 delegate) {
        this.delegate = delegate;
    }

    public static k6.a_2 b(k6.a_2 provider) {
        return new w0(provider);
    }

    @Override
    public synchronized Object get() {
        if (delegate != null) {
            value = delegate.get();
            delegate = null;
        }
        return value;
    }
}
