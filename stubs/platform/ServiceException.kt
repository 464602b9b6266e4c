// Stand-in for the Facebook SDK's FacebookServiceException (not on the reachable registry): a
// Graph request's error.
package platform

import com.facebook.FacebookRequestError

class ServiceException(@JvmField val requestError: FacebookRequestError, message: String?) :
    ApiException(message)
