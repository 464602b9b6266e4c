// Stand-in for androidx.webkit's WebViewProviderFactory (shrunk name): the WebView package's
// statics, converter and supported features.
package v;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface n_2 {
    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    String[] q();
}
