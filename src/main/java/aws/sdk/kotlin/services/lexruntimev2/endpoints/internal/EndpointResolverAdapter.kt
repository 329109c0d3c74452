/*
 * Picks the base address for each call from the client's Config rather than from the call itself.
 */
package aws.sdk.kotlin.services.lexruntimev2.endpoints.internal

import aws.sdk.kotlin.services.lexruntimev2.LexRuntimeV2Client
import aws.smithy.kotlin.runtime.http.operation.Endpoint
import aws.smithy.kotlin.runtime.http.operation.EndpointResolver
import aws.smithy.kotlin.runtime.http.request.Url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The endpoint is the configured `endpointUrl`, else the service's endpoint in the configured region.
 */
internal class EndpointResolverAdapter(private val config: LexRuntimeV2Client.Config) : EndpointResolver {
    override suspend fun resolve(context: ExecutionContext): Endpoint {
        // An endpointUrl wins even when region is also set, as in the example.
        config.endpointUrl?.let { return Endpoint(it) }
        // With neither set this throws IllegalStateException with the message below.
        val region = checkNotNull(config.region) { "No endpoint: set the client's endpointUrl or region" }
        // The region goes into the host name as given, e.g. us-east-1 becomes the host label after
        // runtime-v2-lex.
        return Endpoint(Url.parse("https://runtime-v2-lex.$region.amazonaws.com"))
    }
}
