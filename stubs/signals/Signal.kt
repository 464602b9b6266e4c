// Stand-in for a library signal (shrunk); only its identity matters.
package signals

class Signal
