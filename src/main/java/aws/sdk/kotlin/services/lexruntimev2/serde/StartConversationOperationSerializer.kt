/*
 * Builds the StartConversation request: a POST to the session's conversation path whose body is
 * the caller's event flow, with each event framed as an event-stream message. serialize sets
 * labels, headers and body on one builder. encodeStartConversationRequestEventStream serializes
 * each event to JSON with its payload serializer and wraps it in a frame carrying its wire name.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequest
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequestEventStream
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.Message
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.encode
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import kotlinx.coroutines.flow.map

/**
 * Builds the conversation's request; its body frames each request event as the caller's flow yields it.
 */
internal class StartConversationOperationSerializer : HttpSerializer.NonStreaming<StartConversationRequest> {
    override fun serialize(context: ExecutionContext, input: StartConversationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // As in RecognizeText, a missing label throws IllegalArgumentException before the
            // request is sent.
            require(input.botId != null) { "botId is bound to the URI and must not be null" }
            require(input.botAliasId != null) { "botAliasId is bound to the URI and must not be null" }
            require(input.localeId != null) { "localeId is bound to the URI and must not be null" }
            require(input.sessionId != null) { "sessionId is bound to the URI and must not be null" }
            // Uses the same label encoding as RecognizeText; the last segment is "conversation",
            // giving /bots/b/botAliases/a/botLocales/en_US/sessions/s/conversation.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("bots"))
                add(PercentEncoding.SmithyLabel.encode(input.botId))
                add(PercentEncoding.Path.encode("botAliases"))
                add(PercentEncoding.SmithyLabel.encode(input.botAliasId))
                add(PercentEncoding.Path.encode("botLocales"))
                add(PercentEncoding.SmithyLabel.encode(input.localeId))
                add(PercentEncoding.Path.encode("sessions"))
                add(PercentEncoding.SmithyLabel.encode(input.sessionId))
                add(PercentEncoding.Path.encode("conversation"))
            }
        }

        // The header is sent only when a mode is set, using the enum's wire value:
        // ConversationMode.Text gives "TEXT".
        input.conversationMode?.let { builder.headers.append("x-amz-lex-conversation-mode", it.value) }
        builder.headers.setMissing("Content-Type", "application/vnd.amazon.eventstream")
        // map is lazy, so each event is framed only when the body flow is collected, and events
        // the caller produces later go out as they come. With no flow, no body is set here.
        input.requestEventStream?.let { events ->
            builder.body = HttpBody.ChannelContent(events.map(::encodeStartConversationRequestEventStream))
        }
        return builder
    }
}

/**
 * Frames one request event under its wire name, with its JSON as the payload.
 */
private fun encodeStartConversationRequestEventStream(input: StartConversationRequestEventStream): ByteArray {
    // Wire names match the class names except for DtmfInputEvent, which is sent as
    // "DTMFInputEvent".
    val (eventType, payload) = when (input) {
        is StartConversationRequestEventStream.AudioInputEvent -> "AudioInputEvent" to serializeAudioInputEventPayload(input.value)
        is StartConversationRequestEventStream.ConfigurationEvent -> "ConfigurationEvent" to serializeConfigurationEventPayload(input.value)
        is StartConversationRequestEventStream.DtmfInputEvent -> "DTMFInputEvent" to serializeDtmfInputEventPayload(input.value)
        is StartConversationRequestEventStream.DisconnectionEvent -> "DisconnectionEvent" to serializeDisconnectionEventPayload(input.value)
        is StartConversationRequestEventStream.PlaybackCompletionEvent -> "PlaybackCompletionEvent" to serializePlaybackCompletionEventPayload(input.value)
        is StartConversationRequestEventStream.TextInputEvent -> "TextInputEvent" to serializeTextInputEventPayload(input.value)
        // Because encoding happens during collection, this throw surfaces while the body is being
        // sent, not from serialize.
        StartConversationRequestEventStream.SdkUnknown -> throw IllegalArgumentException("An SdkUnknown event cannot be sent")
    }
    // Every frame carries these three headers; only :event-type varies.
    val headers = mapOf(":message-type" to "event", ":event-type" to eventType, ":content-type" to "application/json")
    return Message(headers, payload).encode()
}
