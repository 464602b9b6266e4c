// Stand-in for Gson's JsonIOException as the code builds it (shrunk: message and a case id).
package errors

class ConstructorException(message: String?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    RuntimeException(message)
