/*
 * Builds the DELETE request for DeleteSession. The request has no body, and all four ids become
 * path segments in the fixed order
 * bots/{botId}/botAliases/{botAliasId}/botLocales/{localeId}/sessions/{sessionId}.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DeleteSessionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteSessionOperationSerializer : HttpSerializer.NonStreaming<DeleteSessionRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteSessionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // All four checks run before any segment is added. A null id throws
            // IllegalArgumentException, and no part of the path is built.
            require(input.botId != null) { "botId is bound to the URI and must not be null" }
            require(input.botAliasId != null) { "botAliasId is bound to the URI and must not be null" }
            require(input.localeId != null) { "localeId is bound to the URI and must not be null" }
            require(input.sessionId != null) { "sessionId is bound to the URI and must not be null" }
            // Literal segments use the Path encoding and each id uses the SmithyLabel encoding.
            // Segments are added already encoded, so the order of the add calls is the order in
            // the URL.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("bots"))
                add(PercentEncoding.SmithyLabel.encode(input.botId))
                add(PercentEncoding.Path.encode("botAliases"))
                add(PercentEncoding.SmithyLabel.encode(input.botAliasId))
                add(PercentEncoding.Path.encode("botLocales"))
                add(PercentEncoding.SmithyLabel.encode(input.localeId))
                add(PercentEncoding.Path.encode("sessions"))
                add(PercentEncoding.SmithyLabel.encode(input.sessionId))
            }
        }
        return builder
    }
}
