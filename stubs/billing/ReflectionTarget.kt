// Stand-in for the Facebook SDK's reflective billing-client wrapper (shrunk): the listener
// interface, client class and purchase-history query method it found, and the client [instance].
package billing

import java.lang.reflect.Method

class ReflectionTarget(@JvmField val instance: Any?) {
    @JvmField
    val proxyInterface: Class<*> = PurchasesListener::class.java

    @JvmField
    val handlerClass: Class<*> = BillingClient::class.java

    @JvmField
    val method: Method =
        handlerClass.getMethod("queryPurchaseHistoryAsync", String::class.java, proxyInterface)
}
