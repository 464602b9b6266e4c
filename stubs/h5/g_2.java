// Stand-in for ZXing's EAN-13 writer (shrunk name): hands the encoding on to the real zxing core
// and wraps its matrix.
package h5;

import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.EAN13Writer;
import java.util.EnumMap;
import java.util.Map;

public class g_2 implements a5.f_2 {
    /** The int is the merged class's case id; only the EAN-13 case is used. */
    public g_2(int kind) {
    }

    /** Encodes at zxing's smallest size; zxing refuses formats other than EAN-13. */
    @Override
    @SuppressWarnings("unchecked")
    public d5.b_2 C(String contents, a5.a_2 format, EnumMap<?, ?> hints) {
        return new d5.b_2(new EAN13Writer().encode(contents, format.format, 0, 0,
                (Map<EncodeHintType, ?>) hints));
    }
}
