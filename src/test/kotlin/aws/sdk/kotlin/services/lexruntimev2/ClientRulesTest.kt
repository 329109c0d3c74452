/*
 * Checks the rules the client's calls depend on, mostly by driving a client whose HTTP engine is a
 * CannedEngine built from one status, header map and body, or by reading requests recorded by a
 * Capture interceptor. Canned bodies test exception mapping and lenient parsing; captured requests
 * test labels, method, path, headers, body and endpoint. The live client covers the event-stream
 * cases.
 */
package aws.sdk.kotlin.services.lexruntimev2

import aws.sdk.kotlin.services.lexruntimev2.model.ConversationMode
import aws.sdk.kotlin.services.lexruntimev2.model.DeleteSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.GetSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.LexRuntimeV2Exception
import aws.sdk.kotlin.services.lexruntimev2.model.MessageContentType
import aws.sdk.kotlin.services.lexruntimev2.model.PutSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeTextRequest
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeUtteranceRequest
import aws.sdk.kotlin.services.lexruntimev2.model.ResourceNotFoundException
import aws.sdk.kotlin.services.lexruntimev2.model.SessionState
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequest
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequestEventStream
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponseEventStream
import aws.sdk.kotlin.services.lexruntimev2.model.TextInputEvent
import aws.sdk.kotlin.services.lexruntimev2.model.ThrottlingException
import aws.sdk.kotlin.services.lexruntimev2.model.ValidationException
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.Message
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.encode
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.io.IOException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlin.time.Duration.Companion.seconds

/** The rules the client's calls rest on: errors, labels, what goes on the wire, endpoints and the event stream. */
class ClientRulesTest {
    /**
     * One valid RecognizeText request, reused wherever only the response matters.
     */
    private val text = RecognizeTextRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "s"; text = "hi" }

    private fun canned(status: Int, headers: Map<String, String>, body: String) =
        client { httpClient = CannedEngine(status, headers, body.encodeToByteArray()) }

    @Test
    fun restJsonErrorsBecomeTypedExceptionsWithMetadata() = runBlocking {
        // The service's own 404 for a session never put; errorMessage repeats the message, and a
        // request id is present here.
        val fromHeader = assertFailsWith<ResourceNotFoundException> {
            client().getSession(GetSessionRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "never-put" })
        }
        assertTrue(fromHeader.message!!.contains("never-put"))
        assertEquals("ResourceNotFoundException", fromHeader.sdkErrorMetadata.errorCode)
        assertEquals(fromHeader.message, fromHeader.sdkErrorMetadata.errorMessage)
        assertEquals(404, fromHeader.sdkErrorMetadata.statusCode)
        assertNotNull(fromHeader.sdkErrorMetadata.requestId)

        val fromType = assertFailsWith<ValidationException> {
            canned(400, mapOf("x-amzn-RequestId" to "r-1"), """{"__type":"ns#ValidationException:http://x","message":"bad text"}""").recognizeText(text)
        }
        assertEquals(listOf("bad text", "ValidationException", "r-1"), listOf(fromType.message, fromType.sdkErrorMetadata.errorCode, fromType.sdkErrorMetadata.requestId))

        // With no __type, the body's code member names the type.
        val fromCode = assertFailsWith<ThrottlingException> { canned(429, emptyMap(), """{"code":"ThrottlingException","message":"slow"}""").recognizeText(text) }
        assertEquals("slow", fromCode.message)

        // A type the model does not know, here from the X-Amzn-ErrorType header, gives the base
        // LexRuntimeV2Exception itself, and the capitalized Message member still fills the
        // message.
        val unknown = assertFailsWith<LexRuntimeV2Exception> { canned(500, mapOf("X-Amzn-ErrorType" to "OddException"), """{"Message":"odd"}""").recognizeText(text) }
        // Comparing classes, rather than using assertIs, rules out any subclass.
        assertEquals(LexRuntimeV2Exception::class, unknown::class)
        assertEquals(listOf("odd", "OddException"), listOf(unknown.message, unknown.sdkErrorMetadata.errorCode))

        // A body that is not JSON still becomes LexRuntimeV2Exception, with a fixed message and
        // the parse failure as its cause.
        val unreadable = assertFailsWith<LexRuntimeV2Exception> { canned(500, emptyMap(), "<html>").recognizeText(text) }
        assertEquals("Failed to parse response as 'restJson1' error", unreadable.message)
        assertNotNull(unreadable.cause)

        // A streamed operation's error is typed the same way: eight zero bytes sent as 16000-rate
        // audio come back as a 400 ValidationException.
        val streamed = assertFailsWith<ValidationException> {
            client().recognizeUtterance(RecognizeUtteranceRequest {
                botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "s"
                requestContentType = "audio/l16; rate=16000"
                inputStream = ByteStream.fromBytes(ByteArray(8))
            }) { }
        }
        assertEquals(400, streamed.sdkErrorMetadata.statusCode)
    }

    @Test
    fun responseBodiesSkipUnknownMembersAndRejectNullElements() = runBlocking {
        val get = GetSessionRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "s" }
        // The body has an unknown member with nested arrays, objects and nulls, which must be
        // skipped. It also has a message without contentType and a slot whose resolvedValues list
        // must be read in order.
        val body = """{"extra":{"x":[1,{"y":null}]},"sessionId":"s","messages":[{"content":"hi"}],
            "sessionState":{"intent":{"name":"I","slots":{"size":{"value":{"interpretedValue":"big","resolvedValues":["big","large"]}}}}}}"""
        val session = canned(200, emptyMap(), body).getSession(get)
        assertEquals("s", session.sessionId)
        // A missing enum value reads as SdkUnknown("no value provided") instead of failing.
        assertEquals(MessageContentType.SdkUnknown("no value provided"), session.messages?.single()?.contentType)
        assertEquals(listOf("big", "large"), session.sessionState?.intent?.slots?.get("size")?.value?.resolvedValues)

        // A null list element is the one case here that fails, with the list-specific message.
        val nullElement = assertFailsWith<DeserializationException> { canned(200, emptyMap(), """{"messages":[null]}""").getSession(get) }
        assertEquals("Invalid server response, missing required field from 'messages'.", nullElement.message)
    }

    @Test
    fun nullUriLabelFailsBeforeAnyRequest() = runBlocking {
        // The engine counts requests, so requests staying 0 shows the serializer's require failed
        // first.
        val engine = CannedEngine(200, emptyMap(), ByteArray(0))
        val failure = assertFailsWith<IllegalArgumentException> {
            client { httpClient = engine }.deleteSession(DeleteSessionRequest { botId = "b"; botAliasId = "a"; localeId = "en_US" })
        }
        assertEquals("sessionId is bound to the URI and must not be null", failure.message)
        assertEquals(0, engine.requests)
    }

    @Test
    fun serializersWriteMethodPathHeadersAndBody() = runBlocking {
        val capture = Capture()
        val client = client { interceptors.add(capture) }
        // Each call here ends in Captured, after which capture.request holds the request just
        // built.
        assertFailsWith<Captured> {
            client.putSession(PutSessionRequest {
                botId = "bot/1"; botAliasId = "a b"; localeId = "en_US"; sessionId = "s"
                messages = emptyList()
                sessionState = SessionState { sessionAttributes = emptyMap() }
                responseContentType = "text/plain"
            }) { }
        }
        with(capture.request) {
            assertEquals("POST", method.name)
            // Labels are percent-encoded: "bot/1" becomes bot%2F1 and "a b" becomes a%20b, while
            // en_US and s pass through unchanged.
            assertEquals("/bots/bot%2F1/botAliases/a%20b/botLocales/en_US/sessions/s", url.encodedPath)
            // putSession sends responseContentType as the ResponseContentType header.
            assertEquals("text/plain", headers["ResponseContentType"])
            assertEquals("application/json", headers["Content-Type"])
            // The empty list and map are written as [] and {}, while null members are left out.
            assertEquals("""{"messages":[],"sessionState":{"sessionAttributes":{}}}""", body.readAll().decodeToString())
        }

        assertFailsWith<Captured> { client.deleteSession(DeleteSessionRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "s" }) }
        assertEquals("DELETE", capture.request.method.name)
        // DELETE carries no body at all: HttpBody.Empty.
        assertIs<HttpBody.Empty>(capture.request.body)

        assertFailsWith<Captured> { client.recognizeText(text) }
        assertEquals("/bots/b/botAliases/a/botLocales/en_US/sessions/s/text", capture.request.url.encodedPath)
        // Only the non-null text member reaches the body.
        assertEquals("""{"text":"hi"}""", capture.request.body.readAll().decodeToString())

        assertFailsWith<Captured> {
            client.recognizeUtterance(RecognizeUtteranceRequest {
                botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "s"
                sessionState = "c3RhdGU="; responseContentType = "audio/mpeg"
            }) { }
        }
        with(capture.request.headers) {
            // With no inputStream, Content-Type is application/octet-stream. responseContentType
            // goes out as Response-Content-Type here, unlike putSession, and sessionState is sent
            // unchanged as the header value.
            assertEquals(listOf("application/octet-stream", "audio/mpeg", "c3RhdGU="), listOf(get("Content-Type"), get("Response-Content-Type"), get("x-amz-lex-session-state")))
        }

        assertFailsWith<Captured> {
            client.startConversation(StartConversationRequest {
                botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "s"; conversationMode = ConversationMode.Text
            }) { }
        }
        assertEquals("/bots/b/botAliases/a/botLocales/en_US/sessions/s/conversation", capture.request.url.encodedPath)
        // conversationMode Text goes out as TEXT, and Content-Type is the event-stream media type.
        assertEquals("TEXT", capture.request.headers["x-amz-lex-conversation-mode"])
        assertEquals("application/vnd.amazon.eventstream", capture.request.headers["Content-Type"])
    }

    @Test
    fun endpointComesFromEndpointUrlElseRegion() = runBlocking {
        val capture = Capture()
        assertFailsWith<Captured> { client { interceptors.add(capture) }.recognizeText(text) }
        assertEquals(standIn.endpoint, "${capture.request.url.scheme}://${capture.request.url.host}:${capture.request.url.port}")

        // Without endpointUrl, the host is built from the region, with https on port 443.
        assertFailsWith<Captured> { client { endpointUrl = null; region = "eu-west-2"; interceptors.add(capture) }.recognizeText(text) }
        assertEquals("https://runtime-v2-lex.eu-west-2.amazonaws.com:443", with(capture.request.url) { "$scheme://$host:$port" })

        // With neither set, the call fails with IllegalStateException and this exact message.
        val neither = assertFailsWith<IllegalStateException> { client { endpointUrl = null; region = null }.recognizeText(text) }
        assertEquals("No endpoint: set the client's endpointUrl or region", neither.message)
    }

    @Test
    fun eventStreamExceptionsAndErrorsAreThrownFromTheResponseFlow() = runBlocking {
        val request = StartConversationRequest {
            botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "stream-errors"
            requestEventStream = flowOf(
                StartConversationRequestEventStream.TextInputEvent(TextInputEvent { text = "first" }),
                StartConversationRequestEventStream.TextInputEvent(TextInputEvent { text = "" }),
            )
        }
        val seen = mutableListOf<StartConversationResponseEventStream>()
        // Events already received are delivered before the error: two reach seen, then the
        // ValidationException for the empty second text is thrown from collect.
        val invalid = assertFailsWith<ValidationException> {
            client().startConversation(request) { it.responseEventStream!!.collect { event -> seen += event } }
        }
        assertNotNull(invalid.message)
        assertEquals(2, seen.size)

        // frame builds one encoded event-stream message with the given headers and an empty JSON
        // object as its payload.
        fun frame(vararg headers: Pair<String, String>) = Message(mapOf(*headers), "{}".encodeToByteArray()).encode()
        // The canned body holds two frames: an event whose type the model does not know, then an
        // error frame.
        val body = frame(":message-type" to "event", ":event-type" to "SomethingNew") +
            frame(":message-type" to "error", ":error-code" to "InternalFailure", ":error-message" to "it broke")
        val engine = CannedEngine(200, emptyMap(), body)
        val events = mutableListOf<StartConversationResponseEventStream>()
        val error = assertFailsWith<LexRuntimeV2Exception> {
            client { httpClient = engine }.startConversation(request) { it.responseEventStream!!.toList(events) }
        }
        // The error frame becomes LexRuntimeV2Exception with the message ":error-code:
        // :error-message", here "InternalFailure: it broke".
        assertEquals("InternalFailure: it broke", error.message)
        // The unknown event type arrives as SdkUnknown and is collected before the error is
        // thrown.
        assertEquals(listOf<StartConversationResponseEventStream>(StartConversationResponseEventStream.SdkUnknown), events)
        // Asking SdkUnknown for a specific event type gives null.
        assertNull(events.single().asHeartbeatEventOrNull())
    }

    @Test
    fun aFailingRequestFlowEndsTheConversationWithAnError() = runBlocking {
        val request = StartConversationRequest {
            botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "broken-flow"
            // The request flow fails after emitting one event.
            requestEventStream = flow {
                emit(StartConversationRequestEventStream.TextInputEvent(TextInputEvent { text = "first" }))
                error("the microphone is gone")
            }
        }
        withTimeout(10.seconds) {
            // The flow's failure reaches the caller as IOException, and the timeout turns a hang
            // into a test failure.
            assertFailsWith<IOException> { client().startConversation(request) { it.responseEventStream!!.toList() } }
        }
        Unit
    }
}
