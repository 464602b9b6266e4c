// Stand-in for Play services' DataHolder (served only as an AAR; shrunk field names): rows of
// named columns held in cursor windows. Its creator fills M and Z after construction.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcelable;

public final class DataHolder {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Parcelable.Creator<DataHolder> CREATOR = (Parcelable.Creator) new parcel.ParcelCreator(11);

    public final int versionCode;
    /** Column names. */
    public final String[] L;
    /** Column name to column index. */
    public Bundle M;
    /** Cursor windows. */
    public final CursorWindow[] Q;
    /** First row of each window. */
    public int[] Z;
    public final int status;
    public final Bundle metadata;

    public DataHolder(int versionCode, String[] columns, CursorWindow[] windows, int status, Bundle metadata) {
        this.versionCode = versionCode;
        this.L = columns == null ? new String[0] : columns;
        this.Q = windows == null ? new CursorWindow[0] : windows;
        this.status = status;
        this.metadata = metadata;
    }
}
