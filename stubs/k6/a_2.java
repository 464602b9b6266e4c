// Stand-in for javax.inject.Provider (shrunk name): get() supplies a value.
package k6;

public interface a_2 {
    Object get();
}
