// Stand-in for ZXing's BarcodeFormat (shrunk name): the two formats used, each carrying the real
// zxing format it stands for.
package a5;

import com.google.zxing.BarcodeFormat;

public enum a_2 {
    UPC_A(BarcodeFormat.UPC_A),
    EAN_13(BarcodeFormat.EAN_13);

    public final BarcodeFormat format;

    a_2(BarcodeFormat format) {
        this.format = format;
    }
}
