// Stand-in for Firebase Messaging's RemoteMessage (served only as an AAR; shrunk member names):
// a push message carried by its data bundle, written as a SafeParcel object with the bundle as
// field 2.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;

public class RemoteMessage {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final android.os.Parcelable.Creator<RemoteMessage> CREATOR = (android.os.Parcelable.Creator) new parcel.ParcelCreator(4);

    /** The message's data bundle. */
    public final Bundle H;

    public RemoteMessage(Bundle bundle) {
        this.H = bundle == null ? new Bundle() : bundle;
    }

    /** The notification part: present when the message was sent with one ("gcm.n.e" = "1"). */
    public Bundle d() {
        return "1".equals(H.getString("gcm.n.e")) ? H : null;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        int objectStart = beginField(parcel, 20293);
        int bundleStart = beginField(parcel, 2);
        parcel.writeBundle(H);
        endField(parcel, bundleStart);
        endField(parcel, objectStart);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void endField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
