// Stand-in for the Facebook SDK's FacebookException (not on the reachable registry).
package platform

open class ApiException(message: String?) : RuntimeException(message)
