/*
 * Bundles a base URL, client credentials and a test flag defaulting to false.
 */
package app.account.client

class AuthConfig (val baseUrl: String, val clientInformation: ClientInformation, val testMode: Boolean = false)
