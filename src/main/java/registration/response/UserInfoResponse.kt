/*
 * Maps a user-info reply that mixes OpenID Connect claim names, such as sub, preferred_username
 * and email_verified, with capitalized keys like FirstName and MobileNo. Every string defaults to
 * empty and emailVerified defaults to false, so a missing key keeps the default instead of null.
 * DateOfBirth is kept as a raw string, and nothing here parses it.
 */
package registration.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInfoResponse(
    @SerializedName("sub")
    val sub: String = "",
    @SerializedName("PictureSmall")
    val pictureSmall: String = "",
    @SerializedName("PictureLarge")
    val pictureLarge: String = "",
    @SerializedName("FirstName")
    val firstName: String = "",
    @SerializedName("MobileNo")
    val mobileNumber: String = "",
    @SerializedName("DateOfBirth")
    val dateOfBirth: String = "",
    @SerializedName("Country")
    val country: String = "",
    @SerializedName("City")
    val city: String = "",
    @SerializedName("Gender")
    val gender: String = "",
    @SerializedName("LastName")
    val lastName: String = "",
    @SerializedName("preferred_username")
    val preferredUsername: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("email_verified")
    val emailVerified: Boolean = false,
) : Serializable
