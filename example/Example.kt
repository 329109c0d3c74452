// Runs each call of the client once against the stand-in service, and prints what comes back.
package example

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.lexruntimev2.LexRuntimeV2Client
import aws.sdk.kotlin.services.lexruntimev2.model.ConversationMode
import aws.sdk.kotlin.services.lexruntimev2.model.DeleteSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.DisconnectionEvent
import aws.sdk.kotlin.services.lexruntimev2.model.GetSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.Intent
import aws.sdk.kotlin.services.lexruntimev2.model.Message
import aws.sdk.kotlin.services.lexruntimev2.model.MessageContentType
import aws.sdk.kotlin.services.lexruntimev2.model.PutSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeTextRequest
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeUtteranceRequest
import aws.sdk.kotlin.services.lexruntimev2.model.SessionState
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequest
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequestEventStream
import aws.sdk.kotlin.services.lexruntimev2.model.TextInputEvent
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.content.decodeToString
import aws.smithy.kotlin.runtime.http.request.Url
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import standin.startStandIn

/**
 * runBlocking keeps main waiting until every suspend call below, including the collected event
 * stream, has finished.
 */
fun main(): Unit = runBlocking {
    // use closes the service when this block ends, which is after client.use has closed the
    // client.
    startStandIn().use { service ->
        val client = LexRuntimeV2Client {
            region = "us-east-1"
            // Fixed credentials mean Config never builds its default credentials chain, and
            // requests are signed with these two values.
            credentialsProvider = StaticCredentialsProvider(Credentials("example-key-id", "example-secret"))
            // Because endpointUrl is set, EndpointResolverAdapter returns this address and never
            // builds the region's host; region still names the signing region.
            endpointUrl = Url.parse(service.endpoint)
        }
        // Closes the client, and with it the HTTP engine it made for itself, once the calls finish
        // or one throws.
        client.use {
            // All six calls use the same bot, alias, locale and session id; this one comes first
            // so the session has state for getSession to read.
            client.putSession(PutSessionRequest {
                botId = "OrderBot"; botAliasId = "live"; localeId = "en_US"; sessionId = "session-1"
                sessionState = SessionState { intent = Intent { name = "OrderFlowers" } }
                messages = listOf(Message { contentType = MessageContentType.PlainText; content = "Which flowers?" })
                requestAttributes = mapOf("channel" to "example")
            }) { println("putSession: session ${it.sessionId}, body: ${it.audioStream?.decodeToString()}") }

            // Unlike putSession, getSession returns its response directly, so it can be used after
            // the call.
            val session = client.getSession(GetSessionRequest {
                botId = "OrderBot"; botAliasId = "live"; localeId = "en_US"; sessionId = "session-1"
            })
            // Each safe call prints null when a field is absent, so a sparse response does not
            // throw.
            println("getSession: intent ${session.sessionState?.intent?.name}, messages ${session.messages?.map { it.content }}")

            // Sends one line of user text against the session set up above.
            val reply = client.recognizeText(RecognizeTextRequest {
                botId = "OrderBot"; botAliasId = "live"; localeId = "en_US"; sessionId = "session-1"
                text = "I would like roses"
            })
            println("recognizeText: ${reply.messages?.map { it.content }}, intent ${reply.interpretations?.map { it.intent?.name }}")

            client.recognizeUtterance(RecognizeUtteranceRequest {
                botId = "OrderBot"; botAliasId = "live"; localeId = "en_US"; sessionId = "session-1"
                // The content type says the input stream holds UTF-8 text rather than audio.
                requestContentType = "text/plain; charset=utf-8"
                inputStream = ByteStream.fromString("A dozen, please")
            }) { println("recognizeUtterance: ${it.audioStream?.decodeToString()} (input mode ${it.inputMode})") }

            // The request stream holds a text event followed by a disconnection event, so the
            // client ends the conversation after its one message.
            client.startConversation(StartConversationRequest {
                botId = "OrderBot"; botAliasId = "live"; localeId = "en_US"; sessionId = "session-1"
                conversationMode = ConversationMode.Text
                requestEventStream = flowOf(
                    StartConversationRequestEventStream.TextInputEvent(TextInputEvent { text = "Deliver them today" }),
                    StartConversationRequestEventStream.DisconnectionEvent(DisconnectionEvent { }),
                )
            }) { response ->
                response.responseEventStream?.collect { event ->
                    event.asTextResponseEventOrNull()?.let { println("startConversation: text ${it.messages?.map { m -> m.content }}") }
                    // Each event is tested against both kinds; an event of any other kind, such as
                    // a heartbeat, prints nothing.
                    event.asIntentResultEventOrNull()?.let { println("startConversation: intent ${it.interpretations?.map { i -> i.intent?.name }}") }
                }
            }

            // Runs last because it removes session-1, which every earlier call uses.
            val deleted = client.deleteSession(DeleteSessionRequest {
                botId = "OrderBot"; botAliasId = "live"; localeId = "en_US"; sessionId = "session-1"
            })
            println("deleteSession: ${deleted.sessionId} of ${deleted.botId}")
        }
    }
}
