// Stand-in for the Facebook SDK's in-app-purchase billing wrapper class (shrunk; the SDK is not
// on the reachable registry): only its class is used, to mark it crashing.
package billing

class Billing
