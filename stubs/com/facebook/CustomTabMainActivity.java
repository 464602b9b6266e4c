// Stand-in for the Facebook SDK's CustomTabMainActivity: opens the dialog its intent names in the
// browser package its intent names. The activity lifecycle callbacks run inside super.onCreate, so
// what they change in the params reaches the URL.
package com.facebook;

import F1.j;
import F1.u_2;
import Y1.b0_2;
import Y1.k_2;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CustomTabMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle params = intent.getBundleExtra(j.L);
        String path = u_2.d() + "/dialog/" + intent.getStringExtra(j.H);
        Uri url = b0_2.b(k_2.d(), path, params == null ? new Bundle() : params);
        startActivity(new Intent(Intent.ACTION_VIEW, url).setPackage(intent.getStringExtra(j.M)));
    }
}
