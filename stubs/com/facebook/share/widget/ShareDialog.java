// Stand-in for the Facebook share SDK's ShareDialog, native mode only: it shows when the Facebook
// app is installed and hands it the photos' URIs with a read grant.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import java.util.ArrayList;

public class ShareDialog {
    private static final String FACEBOOK_APP = "com.facebook.katana";
    private final Activity activity;

    public enum Mode { NATIVE }

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public boolean canShow(SharePhotoContent content, Mode mode) {
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void show(SharePhotoContent content, Mode mode) {
        ArrayList<Uri> images = new ArrayList<>();
        for (SharePhoto photo : content.getPhotos()) images.add(photo.getImageUrl());
        activity.startActivity(new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(FACEBOOK_APP)
                .setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
