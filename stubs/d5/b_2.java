// Stand-in for ZXing's BitMatrix (shrunk name): wraps the real zxing matrix.
package d5;

import com.google.zxing.common.BitMatrix;

public class b_2 {
    public final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
