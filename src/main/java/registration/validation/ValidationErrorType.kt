/*
 * Lists registration validation failures: field format checks, password character rules, and
 * usernames or emails already taken.
 */
package registration.validation

enum class ValidationErrorType {
    USERNAME_ERROR,
    EMAIL_ERROR,
    PASSWORD_ERROR,
    CONFIRM_PASSWORD_ERROR,
    PASSWORD_NEED_DIGITS,
    PASSWORD_NEED_UPPERCASE,
    PASSWORD_NEED_LOWERCASE,
    USERNAME_ALREADY_TAKEN,
    EMAIL_ALREADY_TAKEN
}
