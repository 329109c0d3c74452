/*
 * Builds the HTTP request for RecognizeText: a POST whose path carries the four ids and whose body
 * is a JSON object made by serializeRecognizeTextOperationBody. The URI labels are checked first,
 * then the path, body and Content-Type are set in that order on one HttpRequestBuilder, which is
 * returned for the client to send.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeTextRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class RecognizeTextOperationSerializer : HttpSerializer.NonStreaming<RecognizeTextRequest> {
    override fun serialize(context: ExecutionContext, input: RecognizeTextRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Each require throws IllegalArgumentException with its message before anything is
            // sent; with sessionId missing the message is "sessionId is bound to the URI and must
            // not be null".
            require(input.botId != null) { "botId is bound to the URI and must not be null" }
            require(input.botAliasId != null) { "botAliasId is bound to the URI and must not be null" }
            require(input.localeId != null) { "localeId is bound to the URI and must not be null" }
            require(input.sessionId != null) { "sessionId is bound to the URI and must not be null" }
            // Fixed words use Path encoding and labels use SmithyLabel encoding, so a slash inside
            // a label becomes %2F instead of splitting the path. botId "b", botAliasId "a",
            // localeId "en_US" and sessionId "s" give
            // /bots/b/botAliases/a/botLocales/en_US/sessions/s/text.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("bots"))
                add(PercentEncoding.SmithyLabel.encode(input.botId))
                add(PercentEncoding.Path.encode("botAliases"))
                add(PercentEncoding.SmithyLabel.encode(input.botAliasId))
                add(PercentEncoding.Path.encode("botLocales"))
                add(PercentEncoding.SmithyLabel.encode(input.localeId))
                add(PercentEncoding.Path.encode("sessions"))
                add(PercentEncoding.SmithyLabel.encode(input.sessionId))
                add(PercentEncoding.Path.encode("text"))
            }
        }
        // The body is built eagerly as a byte array, so a serialization failure surfaces from
        // serialize itself.
        builder.body = HttpBody.fromBytes(serializeRecognizeTextOperationBody(context, input))
        // setMissing adds application/json only when no Content-Type is already on the builder.
        builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

/**
 * Writes requestAttributes, sessionState and text as one JSON object, leaving out each null member
 * instead of writing it as null.
 */
internal fun serializeRecognizeTextOperationBody(context: ExecutionContext, input: RecognizeTextRequest): ByteArray {
    val serializer = JsonSerializer()
    // run only scopes the descriptors; the serializer stays outside it, so toByteArray can read it
    // after the block.
    run {
        val REQUESTATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestAttributes"))
        val SESSIONSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sessionState"))
        val TEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("text"))

        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(REQUESTATTRIBUTES_DESCRIPTOR)
            field(SESSIONSTATE_DESCRIPTOR)
            field(TEXT_DESCRIPTOR)
        }

        // Members are written in this order: requestAttributes, sessionState, text. With only text
        // set to "hi", the output is {"text":"hi"}.
        serializer.beginStruct(OBJ_DESCRIPTOR).apply {
            // Each map entry becomes one key/value pair under "requestAttributes", in the map's
            // own iteration order.
            input.requestAttributes?.let { field0 ->
                mapField(REQUESTATTRIBUTES_DESCRIPTOR) {
                    field0.forEach { (key1, value1) ->
                        entry(key1, value1)
                    }
                }
            }
            // sessionState is written as a nested object through serializeSessionStateDocument.
            input.sessionState?.let { field0 ->
                field(SESSIONSTATE_DESCRIPTOR, field0, ::serializeSessionStateDocument)
            }
            // A null text writes nothing, so a request with every member null gives {}.
            input.text?.let { field0 ->
                field(TEXT_DESCRIPTOR, field0)
            }
            // endStruct must run before toByteArray so the object is closed in the output.
            endStruct()
        }
    }
    return serializer.toByteArray()
}
