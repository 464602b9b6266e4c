// Stand-in for androidx.emoji2's default config lookup (AAR only): finds a content provider that
// answers the emoji-font action among the installed packages.
package support

import android.content.Context
import android.content.Intent
import emoji.EmojiLoader
import emoji.ProviderResult

object FontProvider {
    fun find(request: Context): ProviderResult? {
        val providers = request.packageManager.queryIntentContentProviders(
            Intent("androidx.content.action.LOAD_EMOJI_FONT"),
            0
        )
        val info = providers.firstOrNull()?.providerInfo ?: return null
        return ProviderResult(EmojiLoader(info.authority))
    }
}
