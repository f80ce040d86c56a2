package registration.response

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistererUserResponseTest {

    @Test
    fun registrationFieldErrorsAreReadFromCapitalisedKeys() {
        val json = """{"success":false,"responseStatusCode":"BadRequest",
            "error":{"code":"Validation","message":"invalid","details":null},
            "errors":{"Username":["taken"],"Email":["in use","invalid"]}}"""

        val response = Gson().fromJson(json, RegistererUserResponse::class.java)

        assertEquals(false, response.success)
        assertEquals(listOf("taken"), response.errors?.username)
        assertEquals(listOf("in use", "invalid"), response.errors?.email)
        assertNull(response.errors?.password)
        assertNull(response.error?.details)
        assertNull(response.value)
    }
}
