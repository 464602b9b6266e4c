// Stand-in for a Play Billing client wrapper (ad/billing services are not rebuilt): it has no
// store, so every purchase query answers with no purchases (unpaid). Only test code may subclass
// it to answer otherwise.
package billing

open class BillingGateway {
    /** The callback most recently answered. */
    @JvmField
    @Volatile
    var answered: Callback? = null

    fun query(type: ProductType, callback: Callback) {
        callback.onPurchases(type, purchases(type))
        answered = callback
    }

    protected open fun purchases(type: ProductType): List<Purchase> = emptyList()
}
