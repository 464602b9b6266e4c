// Stand-in for a library request (shrunk); only its identity matters.
package requests

class Request
