/*
 * Turns a StartConversation HTTP response into a response object whose event stream is decoded
 * only when collected. A failed status has its whole body read and passed to the shared error
 * reader, which always throws. A successful call gets a builder whose responseEventStream is a
 * flow over the body. Collecting that flow decodes framed messages one at a time and maps each, by
 * its headers, to an event variant or SdkUnknown, or throws for an exception or error message.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.LexRuntimeV2Exception
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponse
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponseEventStream
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.Message
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.decodeMessage
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.toByteStream
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.future.await

internal class StartConversationOperationDeserializer : HttpDeserializer.Streaming<StartConversationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartConversationResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            val body = response.body
            // The error reader takes a byte array, so the entire error body is buffered in memory
            // first.
            val bytes = body.readAll()
            // The call returns Nothing, so a non-success status never reaches the builder below.
            throwStartConversationError(context, call, bytes)
        }

        val builder = StartConversationResponse.Builder()
        // No event is read here; only the flow is attached, so deserialize returns before the
        // first event arrives.
        deserializeStartConversationOperationBody(builder, call)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * StartConversation answers the same restJson1 errors, so they are read the same way.
 */
internal fun throwStartConversationError(context: ExecutionContext, call: HttpCall, payload: ByteArray): Nothing =
    throwRecognizeUtteranceError(context, call, payload)

/**
 * Sets responseEventStream to a flow that reads the response body frame by frame as it is collected.
 */
internal fun deserializeStartConversationOperationBody(builder: StartConversationResponse.Builder, call: HttpCall) {
    // When the body yields no byte stream, the function returns early and responseEventStream is
    // never assigned.
    val body = call.response.body.toByteStream() ?: return
    builder.responseEventStream = flow {
        // The stream is opened inside the flow body, so nothing is read until a collector starts.
        val stream = body.inputStream()
        // The loop ends only when decodeMessage returns null or an exception escapes, including
        // one thrown for an exception or error message.
        while (true) {
            // Read beside the collector, so that cancelling it ends the wait; closing the response ends the read.
            val message = CompletableFuture.supplyAsync({ decodeMessage(stream) }, Dispatchers.IO.asExecutor()).await() ?: break
            // Each event is emitted before the next frame is decoded, so a slow collector also
            // slows reading.
            emit(deserializeStartConversationResponseEventStream(message))
        }
    }
}

/**
 * An event becomes its member, or SdkUnknown; an exception or error message is thrown.
 */
private fun deserializeStartConversationResponseEventStream(message: Message): StartConversationResponseEventStream {
    val payload = message.payload
    // A message with type "event" and event type "HeartbeatEvent" becomes HeartbeatEvent, while
    // unrecognised message or event types yield SdkUnknown and the stream continues.
    when (message.headers[":message-type"]) {
        "event" -> return when (message.headers[":event-type"]) {
            "AudioResponseEvent" -> StartConversationResponseEventStream.AudioResponseEvent(deserializeAudioResponseEventPayload(payload))
            "HeartbeatEvent" -> StartConversationResponseEventStream.HeartbeatEvent(deserializeHeartbeatEventPayload(payload))
            "IntentResultEvent" -> StartConversationResponseEventStream.IntentResultEvent(deserializeIntentResultEventPayload(payload))
            "TextResponseEvent" -> StartConversationResponseEventStream.TextResponseEvent(deserializeTextResponseEventPayload(payload))
            else -> StartConversationResponseEventStream.SdkUnknown
        }
        "exception" -> throw when (val type = message.headers[":exception-type"]) {
            "BadGatewayException" -> deserializeBadGatewayExceptionPayload(payload)
            "DependencyFailedException" -> deserializeDependencyFailedExceptionPayload(payload)
            "ResourceNotFoundException" -> deserializeResourceNotFoundExceptionPayload(payload)
            "ValidationException" -> deserializeValidationExceptionPayload(payload)
            else -> LexRuntimeV2Exception("$type: ${payload.decodeToString()}")
        }
        "error" -> throw LexRuntimeV2Exception("${message.headers[":error-code"]}: ${message.headers[":error-message"]}")
        else -> return StartConversationResponseEventStream.SdkUnknown
    }
}
