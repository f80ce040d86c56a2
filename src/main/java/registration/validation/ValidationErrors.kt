/*
 * Gathers validation failure types and messages in two mutable lists.
 */
package registration.validation

class ValidationErrors {
    val errorTypes = arrayListOf<ValidationErrorType>()
    val messages = arrayListOf<String>()
    /**
     * Prints both lists, for example "[EMAIL_ERROR] - [Invalid email]".
     */
    override fun toString() = "$errorTypes - $messages"
}
