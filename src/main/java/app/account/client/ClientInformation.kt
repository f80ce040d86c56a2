package app.account.client

/**
 * packageName (the account type) is the only nullable field; every credential string is required.
 */
data class ClientInformation(val packageName: String?, val clientId: String, val secret: String, val scope: String, val googleSecret: String, val googleClientId: String)
