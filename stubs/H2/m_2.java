// Stand-in for Play services' Preconditions (shrunk name): state, argument and null checks that
// throw with the given message.
package H2;

public final class m_2 {
    private m_2() {
    }

    /** State check: IllegalStateException when the condition fails. */
    public static void h(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Argument check: IllegalArgumentException when the condition fails. */
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Null check: NullPointerException for null. */
    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
