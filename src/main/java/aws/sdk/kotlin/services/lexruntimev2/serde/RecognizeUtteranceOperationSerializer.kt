/*
 * Builds the RecognizeUtterance HTTP request: a POST whose path carries the bot, alias, locale and
 * session identifiers, with optional values sent as headers and the input audio as the body. A
 * null path identifier fails before any path segment is added.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeUtteranceRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.toHttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class RecognizeUtteranceOperationSerializer : HttpSerializer.NonStreaming<RecognizeUtteranceRequest> {
    override fun serialize(context: ExecutionContext, input: RecognizeUtteranceRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        // Each require throws IllegalArgumentException for a null label and smart-casts the value
        // to non-null for the encoding below.
        require(input.botId != null) { "botId is bound to the URI and must not be null" }
        require(input.botAliasId != null) { "botAliasId is bound to the URI and must not be null" }
        require(input.localeId != null) { "localeId is bound to the URI and must not be null" }
        require(input.sessionId != null) { "sessionId is bound to the URI and must not be null" }
        // For botId B1, botAliasId A1, localeId en_US and sessionId s1, the path becomes
        // /bots/B1/botAliases/A1/botLocales/en_US/sessions/s1/utterance.
        url.path.encodedSegments {
            add(PercentEncoding.Path.encode("bots"))
            add(PercentEncoding.SmithyLabel.encode(input.botId))
            add(PercentEncoding.Path.encode("botAliases"))
            add(PercentEncoding.SmithyLabel.encode(input.botAliasId))
            add(PercentEncoding.Path.encode("botLocales"))
            add(PercentEncoding.SmithyLabel.encode(input.localeId))
            add(PercentEncoding.Path.encode("sessions"))
            add(PercentEncoding.SmithyLabel.encode(input.sessionId))
            add(PercentEncoding.Path.encode("utterance"))
        }

        // headers
        input.requestAttributes?.let { headers.append("x-amz-lex-request-attributes", it) }
        // An explicit requestContentType is appended here, so the setMissing defaults below leave
        // it as it is.
        input.requestContentType?.let { headers.append("Content-Type", it) }
        input.responseContentType?.let { headers.append("Response-Content-Type", it) }
        input.sessionState?.let { headers.append("x-amz-lex-session-state", it) }

        // payload
        input.inputStream?.let { payload ->
            body = payload.toHttpBody()
        }
        // Defaults Content-Type to application/octet-stream when a body is present and no type was
        // given; the next check does the same when there is no input stream.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/octet-stream")
        }
        if (input.inputStream == null) {
            headers.setMissing("Content-Type", "application/octet-stream")
        }
    }
}
