// Stand-in for Crashlytics' CurrentTimeProvider (shrunk name): a() = now in milliseconds.
package D1;

public class i_2 {
    public long a() {
        return System.currentTimeMillis();
    }
}
