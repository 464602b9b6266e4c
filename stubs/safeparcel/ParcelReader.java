// Stand-in for Play services' SafeParcel field reader (served only as an AAR), under the names the
// three creators call. A field header is an int: field id in the low 16 bits, size in the high 16
// bits, or 0xFFFF there and the size in the next int. An object is a field with id 20293 (0x4F45).
// Synonyms: readObjectHeader = readHeader = validateObjectHeader; ensureAtEnd = finishHeader;
// skipField = skipUnknownField; createParcelable = readParcelable; createString = readString.
package safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.function.Function;

public final class ParcelReader {
    private static final int OBJECT_ID = 20293;

    private ParcelReader() {
    }

    /** Size of the field whose header was just read; reads the next int for a long header. */
    public static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /** Reads an object header and returns the absolute position where the object's fields end. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_ID) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readObjectHeader(Parcel parcel) { return validateObjectHeader(parcel); }

    public static int readHeader(Parcel parcel) { return validateObjectHeader(parcel); }

    /** Fails unless the fields ended exactly at the end the object header declared. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end + " at " + parcel.dataPosition());
        }
    }

    public static void finishHeader(Parcel parcel, int end) { ensureAtEnd(parcel, end); }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void skipField(Parcel parcel, int header) { skipUnknownField(parcel, header); }

    private static void sizeIs(int size, int expected) {
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        sizeIs(readSize(parcel, header), 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) { return readInt(parcel, header) != 0; }

    public static long readLong(Parcel parcel, int header) {
        sizeIs(readSize(parcel, header), 8);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int header) {
        sizeIs(readSize(parcel, header), 4);
        return parcel.readFloat();
    }

    public static double readDouble(Parcel parcel, int header) {
        sizeIs(readSize(parcel, header), 8);
        return parcel.readDouble();
    }

    /** Null when the field is empty. */
    public static Float readFloatObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) return null;
        sizeIs(size, 4);
        return parcel.readFloat();
    }

    /** Null when the field is empty. */
    public static Integer readIntegerObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) return null;
        sizeIs(size, 4);
        return parcel.readInt();
    }

    /** Reads a variable-size field with read and leaves the position at its end; null when empty. */
    private static <T> T field(Parcel parcel, int header, Function<Parcel, T> read) {
        int size = readSize(parcel, header);
        if (size == 0) return null;
        int start = parcel.dataPosition();
        T value = read.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String createString(Parcel parcel, int header) { return field(parcel, header, Parcel::readString); }

    public static String readString(Parcel parcel, int header) { return createString(parcel, header); }

    public static byte[] createByteArray(Parcel parcel, int header) { return field(parcel, header, Parcel::createByteArray); }

    public static int[] createIntArray(Parcel parcel, int header) { return field(parcel, header, Parcel::createIntArray); }

    public static String[] createStringArray(Parcel parcel, int header) { return field(parcel, header, Parcel::createStringArray); }

    /** A list of strings. */
    public static ArrayList<String> readList(Parcel parcel, int header) { return field(parcel, header, Parcel::createStringArrayList); }

    public static Bundle createBundle(Parcel parcel, int header) { return field(parcel, header, Parcel::readBundle); }

    public static IBinder readBinder(Parcel parcel, int header) { return field(parcel, header, Parcel::readStrongBinder); }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return field(parcel, header, creator::createFromParcel);
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createParcelable(parcel, header, creator);
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return field(parcel, header, p -> p.createTypedArrayList(creator));
    }

    /** The array comes from the creator's newArray, so it has the element type's runtime class. */
    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return field(parcel, header, p -> p.createTypedArray(creator));
    }

    /** A list of values written with Parcel.writeList, resolved through this class's loader. */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static <T> ArrayList<T> createList(Parcel parcel, int header) {
        return field(parcel, header, p -> p.readArrayList(ParcelReader.class.getClassLoader()));
    }
}
