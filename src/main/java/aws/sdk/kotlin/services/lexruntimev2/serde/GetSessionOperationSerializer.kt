/*
 * Builds the HTTP GET request for GetSession, carrying every input field in the URL path and
 * sending no body.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.GetSessionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class GetSessionOperationSerializer : HttpSerializer.NonStreaming<GetSessionRequest> {
    override fun serialize(context: ExecutionContext, input: GetSessionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {
            // All four identifiers are path labels, so a null one fails with
            // IllegalArgumentException before any path is built.
            require(input.botId != null) { "botId is bound to the URI and must not be null" }
            require(input.botAliasId != null) { "botAliasId is bound to the URI and must not be null" }
            require(input.localeId != null) { "localeId is bound to the URI and must not be null" }
            require(input.sessionId != null) { "sessionId is bound to the URI and must not be null" }
            // Fixed segments use path encoding and labels use label encoding; for botId B1,
            // botAliasId A1, localeId en_US and sessionId s1 the path is
            // bots/B1/botAliases/A1/botLocales/en_US/sessions/s1.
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

        // The builder is returned rather than a built request, so callers can still change it.
        return builder
    }
}
