/*
 * Maps an auth scheme to the identity provider that backs it.
 */
package aws.sdk.kotlin.services.lexruntimev2.auth

import aws.sdk.kotlin.services.lexruntimev2.LexRuntimeV2Client
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig

/**
 * SigV4 signs with the configured credentials provider.
 */
internal class LexRuntimeV2IdentityProviderConfigAdapter(private val config: LexRuntimeV2Client.Config) : IdentityProviderConfig {
    /**
     * Every scheme id, SigV4 or not, gets Config.credentialsProvider, so the example's static
     * credentials sign every request.
     */
    override fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider = config.credentialsProvider
}
