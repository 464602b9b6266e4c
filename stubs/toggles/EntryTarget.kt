// Stand-in for a library object that entries are processed for (shrunk); only its identity matters.
package toggles

class EntryTarget
