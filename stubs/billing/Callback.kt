// Stand-in for the Facebook SDK's purchase-query callback (shrunk merged lambda; the int is its
// case id): keeps the answer it receives for the purchase it was made for.
package billing

import android.content.Context

class Callback(
    @JvmField val purchase: Purchase,
    @JvmField val context: Context,
    @Suppress("UNUSED_PARAMETER") kind: Int
) {
    @Volatile
    var type: ProductType? = null
        private set

    @Volatile
    var purchases: List<Purchase>? = null
        private set

    fun onPurchases(type: ProductType, purchases: List<Purchase>) {
        this.type = type
        this.purchases = purchases
    }
}
