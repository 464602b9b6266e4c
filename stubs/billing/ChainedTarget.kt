// Stand-in for the Facebook SDK's reflective billing-client wrapper for newer clients (shrunk):
// the listener interface, client class and query method it found, the query-parameter classes
// with their builder methods (newBuilder, setProductType, build), and the client [instance].
package billing

import java.lang.reflect.Method

class ChainedTarget(@JvmField val instance: Any?) {
    @JvmField
    val proxyInterface: Class<*> = PurchasesListener::class.java

    @JvmField
    val handlerClass: Class<*> = BillingClient::class.java

    @JvmField
    val method: Method =
        handlerClass.getMethod("queryPurchasesAsync", QueryParams::class.java, proxyInterface)

    /** The query-parameter class, whose static getter makes a builder. */
    @JvmField
    val innerClassLoader: Class<*> = QueryParams::class.java

    @JvmField
    val getterMethod: Method = innerClassLoader.getMethod("newBuilder")

    /** The builder class. */
    @JvmField
    val paramsClass: Class<*> = QueryParams.Builder::class.java

    @JvmField
    val innerMethod: Method = paramsClass.getMethod("setProductType", String::class.java)

    @JvmField
    val outerMethod: Method = paramsClass.getMethod("build")
}
