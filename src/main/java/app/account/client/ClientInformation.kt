package app.account.client

/**
 * accountName is the only nullable field; every credential string is required.
 */
data class ClientInformation(val accountName: String?, val clientId: String, val secret: String, val scope: String, val googleSecret: String, val googleClientId: String)
