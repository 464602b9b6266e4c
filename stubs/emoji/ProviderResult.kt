// Stand-in for androidx.emoji2's font-request config found for a provider (AAR only).
package emoji

class ProviderResult(@JvmField val loader: EmojiLoader)
