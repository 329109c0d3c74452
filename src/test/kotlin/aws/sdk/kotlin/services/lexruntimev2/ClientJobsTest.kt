/*
 * Runs each client call end to end through a client built by client() and checks what comes back.
 * The tests cover session round trips, deletion, text and utterance recognition, a two-turn
 * streamed conversation, and how closing a client treats its HTTP engine. Streamed responses are
 * checked inside the block passed to the call, and the call returns the block's result. Several
 * response headers are compared after unzip64.
 */
package aws.sdk.kotlin.services.lexruntimev2

import aws.sdk.kotlin.services.lexruntimev2.model.ConfigurationEvent
import aws.sdk.kotlin.services.lexruntimev2.model.DeleteSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.DisconnectionEvent
import aws.sdk.kotlin.services.lexruntimev2.model.GetSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.Intent
import aws.sdk.kotlin.services.lexruntimev2.model.Message
import aws.sdk.kotlin.services.lexruntimev2.model.MessageContentType
import aws.sdk.kotlin.services.lexruntimev2.model.PutSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeTextRequest
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeUtteranceRequest
import aws.sdk.kotlin.services.lexruntimev2.model.ResourceNotFoundException
import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHintDetails
import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHintValue
import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHints
import aws.sdk.kotlin.services.lexruntimev2.model.SessionState
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequest
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequestEventStream
import aws.sdk.kotlin.services.lexruntimev2.model.TextInputEvent
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.content.decodeToString
import aws.smithy.kotlin.runtime.http.engine.DefaultHttpEngine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.util.Base64
import java.util.zip.GZIPInputStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.time.Duration.Companion.seconds

/** One test a call of the client, each through the client the library creates, against the stand-in service. */
class ClientJobsTest {
    /**
     * One client is shared by the tests below; each test uses its own sessionId, which keeps their
     * sessions apart.
     */
    private val client = client()

    /**
     * assertNotNull fails the test on a missing header before decoding. The value is decoded from
     * base64, then gunzipped, and the bytes are read as UTF-8 text.
     */
    private fun unzip64(value: String?): String = GZIPInputStream(Base64.getDecoder().decode(assertNotNull(value)).inputStream()).readAllBytes().decodeToString()

    @Test
    fun putSessionThenGetSession() = runBlocking {
        // The session state nests runtime hints three maps deep, so the later getSession can check
        // that slotHints, subSlotHints and runtimeHintValues all survive the round trip.
        val put = client.putSession(PutSessionRequest {
            botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "put-get"
            sessionState = SessionState {
                intent = Intent { name = "OrderFlowers" }; sessionAttributes = mapOf("color" to "red")
                val city = RuntimeHintDetails { runtimeHintValues = listOf(RuntimeHintValue { phrase = "Paris" }) }
                runtimeHints = RuntimeHints { slotHints = mapOf("OrderFlowers" to mapOf("Address" to RuntimeHintDetails { subSlotHints = mapOf("City" to city) })) }
            }
            messages = listOf(Message { contentType = MessageContentType.PlainText; content = "Which flowers?" })
            requestAttributes = mapOf("channel" to "test")
        }) { Triple(it.sessionId, it.audioStream?.decodeToString(), unzip64(it.requestAttributes)) }
        // requestAttributes comes back as base64 of gzip of JSON, so {"channel":"test"} is
        // compared after unzip64. The audio stream here holds the message text.
        assertEquals(Triple("put-get", "Which flowers?", """{"channel":"test"}"""), put)

        val got = client.getSession(GetSessionRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "put-get" })
        assertEquals("put-get", got.sessionId)
        assertEquals("OrderFlowers", got.sessionState?.intent?.name)
        assertEquals(mapOf("color" to "red"), got.sessionState?.sessionAttributes)
        // Walks the hints back down: OrderFlowers, then Address, then City, then the single value
        // "Paris".
        val address = got.sessionState?.runtimeHints?.slotHints?.get("OrderFlowers")?.get("Address")
        assertEquals("Paris", address?.subSlotHints?.get("City")?.runtimeHintValues?.single()?.phrase)
        assertEquals(MessageContentType.PlainText, got.messages?.single()?.contentType)
        assertEquals("Which flowers?", got.messages?.single()?.content)
    }

    @Test
    fun deleteSession() = runBlocking {
        // recognizeText creates the session "gone", so there is something to delete.
        client.recognizeText(RecognizeTextRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "gone"; text = "hi" })
        val deleted = client.deleteSession(DeleteSessionRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "gone" })
        // deleteSession echoes back all four ids it was given.
        assertEquals(listOf("b", "a", "en_US", "gone"), listOf(deleted.botId, deleted.botAliasId, deleted.localeId, deleted.sessionId))
        assertFailsWith<ResourceNotFoundException> {
            client.getSession(GetSessionRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "gone" })
        }
        // Unit makes runBlocking, and so the test, return Unit instead of the exception that
        // assertFailsWith returns.
        Unit
    }

    @Test
    fun recognizeText() = runBlocking {
        val reply = client.recognizeText(RecognizeTextRequest {
            botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "text"
            text = "I want roses"
            sessionState = SessionState { intent = Intent { name = "OrderFlowers" } }
            requestAttributes = mapOf("k" to "v")
        })
        // The reply's message echoes the input text, and its single interpretation carries the
        // intent sent in sessionState.
        assertEquals("I want roses", reply.messages?.single()?.content)
        assertEquals("OrderFlowers", reply.interpretations?.single()?.intent?.name)
        assertEquals("OrderFlowers", reply.sessionState?.intent?.name)
        assertEquals(mapOf("k" to "v"), reply.requestAttributes)
        assertEquals("text", reply.sessionId)
    }

    @Test
    fun recognizeUtterance() = runBlocking {
        client.recognizeUtterance(RecognizeUtteranceRequest {
            botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "utterance"
            // With a text/plain request content type the utterance is read as text, so inputMode
            // is "Text" and the transcript is the same string.
            requestContentType = "text/plain; charset=utf-8"
            inputStream = ByteStream.fromString("A dozen, please")
        }) {
            assertEquals("Text", it.inputMode)
            assertEquals("utterance", it.sessionId)
            assertEquals("A dozen, please", unzip64(it.inputTranscript))
            // interpretations also arrives as base64 of gzip of JSON; here it names
            // FallbackIntent.
            assertEquals("""[{"intent":{"name":"FallbackIntent"}}]""", unzip64(it.interpretations))
            assertEquals("A dozen, please", it.audioStream?.decodeToString())
        }
    }

    @Test
    fun startConversation() = runBlocking {
        // An unlimited channel lets send return at once, so both opening events are queued before
        // the conversation starts.
        val events = Channel<StartConversationRequestEventStream>(Channel.UNLIMITED)
        events.send(StartConversationRequestEventStream.ConfigurationEvent(ConfigurationEvent {
            responseContentType = "text/plain; charset=utf-8"
            sessionState { intent = Intent { name = "BookTrip" } }
            welcomeMessages = listOf(Message { contentType = MessageContentType.PlainText; content = "Welcome" })
        }))
        events.send(StartConversationRequestEventStream.TextInputEvent(TextInputEvent { text = "one" }))
        // Each response event is recorded as "text:" plus its message or "intent:" plus its intent
        // name.
        val answers = mutableListOf<String>()
        // The timeout fails the test instead of hanging if the conversation never ends.
        withTimeout(10.seconds) {
            client.startConversation(StartConversationRequest {
                botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "conversation"
                requestEventStream = events.consumeAsFlow()
            }) { response ->
                assertNotNull(response.responseEventStream).collect { event ->
                    answers += event.asTextResponseEventOrNull()?.let { "text:" + it.messages?.single()?.content }
                        ?: event.asIntentResultEvent().let { "intent:" + it.interpretations?.single()?.intent?.name }
                    // The second turn goes out only once the first one is answered.
                    if (answers.size == 3) {
                        events.send(StartConversationRequestEventStream.TextInputEvent(TextInputEvent { text = "two" }))
                        events.send(StartConversationRequestEventStream.DisconnectionEvent(DisconnectionEvent { }))
                        // Closing the channel ends the request flow after the DisconnectionEvent.
                        events.close()
                    }
                }
            }
        }
        // The configuration event brings "Welcome". Each text turn brings its echoed text, then an
        // intent result for BookTrip, the intent set in the configuration's session state. That
        // makes five events in all.
        assertEquals(listOf("text:Welcome", "text:one", "intent:BookTrip", "text:two", "intent:BookTrip"), answers)
    }

    @Test
    fun close() = runBlocking {
        val request = GetSessionRequest { botId = "b"; botAliasId = "a"; localeId = "en_US"; sessionId = "closed" }
        val managed = client()
        // A client made by client() and then closed shuts its engine, so a later call fails with
        // IllegalStateException.
        managed.close()
        assertEquals("The HTTP engine is closed", assertFailsWith<IllegalStateException> { managed.getSession(request) }.message)

        // An engine passed in through httpClient stays open when a client using it is closed. A
        // second client on the same engine still reaches the service and gets
        // ResourceNotFoundException for the unknown session.
        DefaultHttpEngine().use { engine ->
            client { httpClient = engine }.close()
            assertFailsWith<ResourceNotFoundException> { client { httpClient = engine }.getSession(request) }
        }
        Unit
    }
}
