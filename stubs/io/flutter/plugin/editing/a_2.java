// Stand-in for a Flutter embedding interface (shrunk name) that DelegatingAdapter implements; none of
// its members is called, so it declares none.
package io.flutter.plugin.editing;

public interface a_2 {
}
