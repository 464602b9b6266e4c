// Stand-in for the Facebook SDK's LoginClient (not on the reachable registry): hosts the login
// request.
package com.facebook.login

class LoginClient {
    class Request
}
