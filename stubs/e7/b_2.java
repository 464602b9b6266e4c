// Stand-in for the element type (shrunk name) of the item vector; only stored, so it holds nothing.
package e7;

public class b_2 {
}
