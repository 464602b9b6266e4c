// Stand-in for androidx.core's core-ktx Uri extension (served only as an AAR).
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
