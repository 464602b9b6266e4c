// Stand-in for ZXing's Writer (shrunk name): encodes contents as a bar matrix of the given format.
package a5;

import java.util.EnumMap;

public interface f_2 {
    d5.b_2 C(String contents, a_2 format, EnumMap<?, ?> hints);
}
