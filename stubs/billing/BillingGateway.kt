// Stand-in for a Play Billing client wrapper (ad/billing services are not rebuilt): it has no
// store, so every purchase query answers with no purchases (unpaid).
package billing

class BillingGateway {
    /** The callback most recently answered. */
    @Volatile
    var answered: Callback? = null
        private set

    fun query(type: ProductType, callback: Callback) {
        callback.onPurchases(type, emptyList())
        answered = callback
    }
}
