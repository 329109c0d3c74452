/*
 * Turns a PutSessionRequest into an HTTP POST request. The four identifier fields become
 * percent-encoded path segments, and an optional response content type becomes a header. The
 * remaining messages, request attributes and session state are written as one JSON object body.
 * The class builds the request and calls serializePutSessionOperationBody for the body bytes. That
 * function rebuilds its field descriptors on every call and is independent of the URL and header
 * steps.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.PutSessionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/** Builds a POST to the session path with a JSON body. */
internal class PutSessionOperationSerializer : HttpSerializer.NonStreaming<PutSessionRequest> {
    override fun serialize(context: ExecutionContext, input: PutSessionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // All four checks run before any path segment is added, so a null identifier throws
            // IllegalArgumentException and the builder is never returned half-filled.
            require(input.botId != null) { "botId is bound to the URI and must not be null" }
            require(input.botAliasId != null) { "botAliasId is bound to the URI and must not be null" }
            require(input.localeId != null) { "localeId is bound to the URI and must not be null" }
            require(input.sessionId != null) { "sessionId is bound to the URI and must not be null" }
            // Fixed words use Path encoding and identifier values use SmithyLabel encoding, and
            // the add order gives
            // bots/{botId}/botAliases/{botAliasId}/botLocales/{localeId}/sessions/{sessionId}.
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

        // The header is sent only when a value is present; a null responseContentType adds
        // nothing.
        input.responseContentType?.let { builder.headers.append("ResponseContentType", it) }
        // setMissing on the next line keeps any Content-Type already on the headers and adds
        // application/json only when none exists.
        builder.body = HttpBody.fromBytes(serializePutSessionOperationBody(context, input))
        builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializePutSessionOperationBody(context: ExecutionContext, input: PutSessionRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a serial kind with the JSON key it is written under, and
    // OBJ_DESCRIPTOR groups them as the fields of the top-level object.
    val MESSAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("messages"))
    val REQUESTATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestAttributes"))
    val SESSIONSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sessionState"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGES_DESCRIPTOR)
        field(REQUESTATTRIBUTES_DESCRIPTOR)
        field(SESSIONSTATE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out of the JSON entirely rather than written as null, while an
        // empty list still produces an empty array.
        if (input.messages != null) {
            listField(MESSAGES_DESCRIPTOR) {
                for (el0 in input.messages) {
                    // Each message is written as a nested object by serializeMessageDocument, in
                    // list order.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeMessageDocument))
                }
            }
        }
        if (input.requestAttributes != null) {
            mapField(REQUESTATTRIBUTES_DESCRIPTOR) {
                for ((key, value) in input.requestAttributes) {
                    // Entries are written in the map's iteration order, with string keys and
                    // values.
                    entry(key, value)
                }
            }
        }
        input.sessionState?.let { input_ ->
            field(SESSIONSTATE_DESCRIPTOR, input_, ::serializeSessionStateDocument)
        }
    }
    return serializer.toByteArray()
}
