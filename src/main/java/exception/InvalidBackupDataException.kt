/*
 * An Exception subclass that carries only a message and adds no fields or behavior.
 */
package exception

class InvalidBackupDataException(message: String) : Exception(message)
