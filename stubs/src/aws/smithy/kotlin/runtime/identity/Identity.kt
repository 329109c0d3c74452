// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.identity

import aws.smithy.kotlin.runtime.auth.AuthSchemeId

/** Who signs a request, such as a set of credentials. */
public interface Identity

public interface IdentityProvider {
    public suspend fun resolve(): Identity
}

/**
 * Gives the identity provider for each auth scheme.
 */
public interface IdentityProviderConfig {
    public fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider
}
