/*
 * Outcome states a BaseResource can carry: success, error or still loading.
 */
package app.model

enum class ResourceStatus {
    SUCCESS, ERROR, LOADING
}
