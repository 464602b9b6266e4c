// Stand-in for a library failure (shrunk); only its identity matters.
package failures

class Failure
