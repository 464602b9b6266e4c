// Stand-in for Crashlytics' Settings (shrunk name): the values a settings JSON carries.
package k4;

public class b_2 {
    public static final int DEFAULT_VERSION = 3;
    public static final int DEFAULT_CACHE_DURATION = 3600;

    public final long expiresAtMillis;
    public final int settingsVersion;
    /** Seconds the settings stay valid. */
    public final int cacheDuration;
    public final boolean collectReports;

    public b_2(long expiresAtMillis, int settingsVersion, int cacheDuration, boolean collectReports) {
        this.expiresAtMillis = expiresAtMillis;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
        this.collectReports = collectReports;
    }
}
