// Stand-in for a library type (shrunk name) that a DelegatingAdapter may wrap; only stored.
package T2;

public class a_2 {
}
