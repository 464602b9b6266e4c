// Stand-in for Play Billing's product types as the Facebook SDK names them (shrunk).
package billing

enum class ProductType(private val id: String) {
    SUBS("subs");

    fun id() = id
}
