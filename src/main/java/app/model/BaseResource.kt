/*
 * Wraps a value with a ResourceStatus and an optional message, so data and outcome travel
 * together.
 */
package app.model

class BaseResource<T> (
    @JvmField var status: ResourceStatus,
    @JvmField val data: T?,
    @JvmField val message: String?
) {
    companion object BaseResourceFactory {
        /**
         * Builds a successful result with status SUCCESS and a null message; status is a var and
         * can still be changed afterwards.
         */
        fun <T> success(data: T) = BaseResource(ResourceStatus.SUCCESS, data, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseResource<*>) return false
        return status == other.status && data == other.data && message == other.message
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseResource(status=$status, data=$data, message=$message)"
    }
}
