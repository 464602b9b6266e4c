// Stand-in for kotlin.Unit as the Pigeon code reaches it (Java, for the static INSTANCE field).
package results;

public final class Marker {
    public static final Marker INSTANCE = new Marker();

    private Marker() {
    }
}
