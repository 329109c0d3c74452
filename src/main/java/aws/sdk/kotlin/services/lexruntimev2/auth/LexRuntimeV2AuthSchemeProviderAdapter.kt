/*
 * Tells the client which auth scheme to use for a call: resolve offers exactly one option, SigV4,
 * whatever the operation.
 */
package aws.sdk.kotlin.services.lexruntimev2.auth

import aws.sdk.kotlin.services.lexruntimev2.LexRuntimeV2Client
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.auth.AuthSchemeResolver
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Every operation of this service is signed with SigV4.
 */
internal class LexRuntimeV2AuthSchemeProviderAdapter(config: LexRuntimeV2Client.Config) : AuthSchemeResolver {
    /**
     * A new single-element list is made on each call.
     */
    override suspend fun resolve(context: ExecutionContext): List<AuthOption> = listOf(AuthOption(AuthSchemeId.AwsSigV4))
}
