// Stand-in for androidx.webkit's boundary interface (AAR only; the WebView package implements it):
// none of its methods is called here.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
