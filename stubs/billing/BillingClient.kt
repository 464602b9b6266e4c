// Stand-in for Play Billing's BillingClient and its query types, reached by reflection (billing
// services are not rebuilt): it has no store, so every purchase query answers with no purchases
// (unpaid). [queried] records the product types asked for.
package billing

class BillingClient {
    @JvmField
    val queried = ArrayList<String>()

    fun queryPurchaseHistoryAsync(type: String, listener: PurchasesListener) {
        synchronized(queried) { queried.add(type) }
        listener.onPurchasesResponse(emptyList<Any>())
    }

    fun queryPurchasesAsync(params: QueryParams, listener: PurchasesListener) =
        queryPurchaseHistoryAsync(params.productType, listener)
}

interface PurchasesListener {
    fun onPurchasesResponse(purchases: List<*>)
}

class QueryParams private constructor(@JvmField val productType: String) {
    class Builder {
        private var productType: String? = null

        fun setProductType(type: String) = apply { productType = type }

        fun build() = QueryParams(requireNotNull(productType) { "Product type not set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
