// Stand-in for a library's token parser (shrunk): a token "primary:secondary" split at its first
// colon; an empty part is absent; a null token is malformed and throws.
package tokens

class TokenInfo(value: String?) {
    @JvmField
    val primary: String?

    @JvmField
    val secondary: String?

    @JvmField
    val key = "TokenInfo"

    init {
        requireNotNull(value) { "No token" }
        primary = value.substringBefore(':').ifEmpty { null }
        secondary = value.substringAfter(':', "").ifEmpty { null }
    }

    override fun toString() = "TokenInfo(primary=$primary, secondary=$secondary)"
}
