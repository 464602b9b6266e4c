// Stand-in for androidx.core's FileProvider (served only as an AAR): maps a file under a path that
// the provider's FILE_PROVIDER_PATHS meta-data declares (cache-path) to
// content://authority/name/file, and names the type of such a URI. Serving the files' contents to
// other apps is not part of it.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileProvider extends ContentProvider {
    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

    public static Uri getUriForFile(Context context, String authority, File file) {
        ProviderInfo info = context.getPackageManager()
                .resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null || info.metaData == null) {
            throw new IllegalArgumentException("No FileProvider declared for " + authority);
        }
        int paths = info.metaData.getInt(META_DATA_FILE_PROVIDER_PATHS);
        try (XmlResourceParser parser = context.getResources().getXml(paths)) {
            String path = file.getCanonicalPath();
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG || !"cache-path".equals(parser.getName())) continue;
                String sub = parser.getAttributeValue(null, "path");
                String root = new File(context.getCacheDir(), sub == null ? "" : sub).getCanonicalPath();
                // This returns on the first cache-path root that holds the file, in file order,
                // whereas androidx picks the longest matching root among all declared ones.
                if (path.startsWith(root + File.separator)) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(parser.getAttributeValue(null, "name"))
                            .appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/")).build();
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Unreadable paths of " + authority, e);
        }
        throw new IllegalArgumentException("No root of " + authority + " contains " + file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The MIME type that the file's extension names. */
    @Override
    public String getType(Uri uri) {
        // Here a name without a dot is looked up whole as an extension, whereas androidx gives
        // application/octet-stream for it.
        String name = uri.getLastPathSegment();
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Serving files is not part of this stand-in");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // androidx deletes the file and returns 1 or 0 here, while this stub throws.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
