// Stand-in for androidx.core's WindowInsetsCompat (shrunk name): one set of window insets, only
// handed around and compared.
package E0;

public class t0_2 {
}
