// Stand-in for a library interface (shrunk name) that DelegatingAdapter implements; none of its
// members is called, so it declares none.
package q2;

public interface b_2 {
}
