// Stand-in for datatransport's SchemaManager (shrunk name): the events database helper, which makes
// the event table at schema version Q.
package v2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class j extends SQLiteOpenHelper {
    public static final int Q = 1;

    public j(int schemaVersion, Context context, String name) {
        super(context, name, null, schemaVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
