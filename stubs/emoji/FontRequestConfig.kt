// Stand-in for androidx.emoji2's font-request configuration (AAR only): the context whose
// packages are searched for an emoji font provider.
package emoji

import android.content.Context

class FontRequestConfig(@JvmField val request: Context)
