// Stand-in for a Play Billing purchase as the Facebook SDK passes it (shrunk).
package billing

class Purchase
