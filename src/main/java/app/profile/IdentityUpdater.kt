/*
 * Keeps Zendesk's anonymous identity in step with the email and name it receives.
 */
package app.profile

import io.reactivex.functions.BiFunction
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity

/**
 * Updates the Zendesk identity to contain up-to-date data retrieved
 * from account management.
 */
class IdentityUpdater(private val viewModel: ProfileViewModel) : BiFunction<String, String, Unit> {

    override fun apply(email: String, name: String) {
        val identity: Identity? = viewModel.zendesk.identity
        val anonymousIdentity: AnonymousIdentity? = identity as? AnonymousIdentity
        // A missing or non-anonymous identity makes anonymousIdentity null, so both comparisons
        // are true and a new identity is built.
        if (anonymousIdentity?.email != email || anonymousIdentity?.name != name) {
            val newIdentity: Identity = AnonymousIdentity.Builder()
                    .withEmailIdentifier(email)
                    .withNameIdentifier(name).build()
            // setIdentity is skipped when the email and name already match, for example the same
            // address and name as before.
            viewModel.zendesk.setIdentity(newIdentity)
        }
    }
}
