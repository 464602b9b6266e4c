// Stand-in for a library's request key (shrunk): equal for the same request.
package keys

import requests.Request

data class Key(private val request: Request) {
    companion object {
        @JvmStatic
        fun of(request: Request) = Key(request)
    }
}
