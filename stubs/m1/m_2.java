// Stand-in for a Provider interface (shrunk name): get() supplies a value.
package m1;

public interface m_2 {
    Object get();
}
