// Stand-in for androidx.webkit's boundary interface (AAR only): the WebView package's provider
// factory, implemented by that package at run time; only the called methods.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();

    String[] getSupportedFeatures();
}
