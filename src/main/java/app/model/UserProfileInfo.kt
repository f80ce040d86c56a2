/*
 * Holds a user's display name and profile image URL as two non-null strings, compared and hashed
 * by both values.
 */
package app.model

class UserProfileInfo(
    @JvmField val name: String,
    @JvmField val profileImageUrl: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileInfo) return false
        // Both fields are non-null, so neither comparison here needs a null check.
        return name == other.name && profileImageUrl == other.profileImageUrl
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + profileImageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserProfileInfo(name=$name, profileImageUrl=$profileImageUrl)"
    }
}
