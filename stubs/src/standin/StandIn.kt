// Stand-in chat-bot service for tests and the example; not the real service.
package standin

import aws.smithy.kotlin.runtime.awsprotocol.eventstream.Message
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.decodeMessage
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.encode
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

private val mapper = ObjectMapper()
private const val PLAIN = "text/plain; charset=utf-8"
private val LABELS = listOf("bots", "botAliases", "botLocales", "sessions")
private val ACTIONS = listOf("", "text", "utterance", "conversation")
private val LEX_HEADERS = mapOf(
    "messages" to "messages", "interpretations" to "interpretations",
    "sessionState" to "session-state", "requestAttributes" to "request-attributes",
)

/** The running stand-in service; [close] stops it. */
public class StandIn internal constructor(private val server: HttpServer) : AutoCloseable {
    /** The base URL to give the client as its endpoint. */
    public val endpoint: String = "http://127.0.0.1:${server.address.port}"

    override fun close(): Unit = server.stop(0)
}

/** Starts the stand-in on 127.0.0.1 at [port] (0 picks a free one). */
public fun startStandIn(port: Int = 0): StandIn {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/", Service())
    server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    server.start()
    return StandIn(server)
}

/** Runs the stand-in on the port in args[0] (default: a free one) and prints its endpoint. */
fun main(args: Array<String>) {
    println(startStandIn(args.getOrNull(0)?.toInt() ?: 0).endpoint)
    Thread.currentThread().join()
}

/** What a session holds, all as JSON. */
private class Session(var state: JsonNode? = null, var messages: JsonNode? = null, var attributes: JsonNode? = null) {
    var interpretations: JsonNode? = null
}

/** An error answer: its status, `X-Amzn-ErrorType` code and message. */
private class Failure(val status: Int, val code: String, message: String) : Exception(message)

private fun invalid(message: String) = Failure(400, "ValidationException", message)

private fun obj(): ObjectNode = mapper.createObjectNode()

private fun ObjectNode.putOpt(key: String, value: JsonNode?): ObjectNode = apply { if (value != null) set<JsonNode>(key, value) }

private fun JsonNode.opt(key: String): JsonNode? = get(key)?.takeUnless { it.isNull }

private fun tree(bytes: ByteArray): JsonNode = if (bytes.isEmpty()) obj() else mapper.readTree(bytes)

private fun gzip64(bytes: ByteArray): String =
    Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { o -> GZIPOutputStream(o).use { it.write(bytes) } }.toByteArray())

/** The encoded `x-amz-lex-*` headers for the JSON members of [node] that are present. */
private fun lexHeaders(node: JsonNode): Map<String, String> =
    LEX_HEADERS.mapNotNull { (key, name) -> node.opt(key)?.let { "x-amz-lex-$name" to gzip64(mapper.writeValueAsBytes(it)) } }.toMap()

private fun HttpExchange.header(name: String): JsonNode? =
    requestHeaders.getFirst(name)?.let { mapper.readTree(GZIPInputStream(Base64.getDecoder().decode(it).inputStream())) }

/** Sends the status and headers; [length] 0 streams the body chunked, -1 sends none. */
private fun HttpExchange.head(status: Int, length: Long, type: String, headers: Map<String, String> = emptyMap()) {
    responseHeaders.set("x-amzn-RequestId", UUID.randomUUID().toString())
    responseHeaders.set("Content-Type", type)
    headers.forEach { (k, v) -> responseHeaders.set(k, v) }
    sendResponseHeaders(status, length)
}

private fun HttpExchange.reply(status: Int, body: ByteArray, type: String, headers: Map<String, String> = emptyMap()) {
    head(status, if (body.isEmpty()) -1 else body.size.toLong(), type, headers)
    if (body.isNotEmpty()) responseBody.write(body)
}

private fun HttpExchange.json(node: JsonNode) = reply(200, mapper.writeValueAsBytes(node), "application/json")

private class Service : HttpHandler {
    val sessions = ConcurrentHashMap<List<String>, Session>()

    override fun handle(ex: HttpExchange) {
        try {
            route(ex)
        } catch (e: Exception) {
            val f = e as? Failure ?: invalid(e.message ?: "bad request")
            val body = mapper.writeValueAsBytes(obj().put("message", f.message))
            runCatching { ex.reply(f.status, body, "application/json", mapOf("X-Amzn-ErrorType" to f.code)) }
        } finally {
            ex.close()
        }
    }

    fun route(ex: HttpExchange): Unit = with(ex) {
        val path = requestURI.rawPath
        val seg = path.split("/").drop(1)
        // Any bot, alias and locale IDs are accepted here and only the shape of the path is
        // checked, whereas the real service answers ResourceNotFoundException for a bot, alias or
        // locale that does not exist.
        if (seg.size !in 8..9 || LABELS.indices.any { seg[2 * it] != LABELS[it] }) throw notFound("no such path: $path")
        val ids = LABELS.indices.map { URLDecoder.decode(seg[2 * it + 1].replace("+", "%2B"), Charsets.UTF_8) }
        val sid = ids[3]
        val action = seg.getOrElse(8) { "" }
        val body by lazy { requestBody.readAllBytes() }
        when ("$requestMethod $action") {
            "GET " -> {
                val s = sessions[ids] ?: throw notFound("no session $sid")
                json(
                    obj().put("sessionId", sid).putOpt("messages", s.messages)
                        .putOpt("interpretations", s.interpretations).putOpt("sessionState", s.state),
                )
            }
            "DELETE " -> {
                sessions.remove(ids) ?: throw notFound("no session $sid")
                json(obj().put("botId", ids[0]).put("botAliasId", ids[1]).put("localeId", ids[2]).put("sessionId", sid))
            }
            "POST " -> {
                val r = tree(body)
                val s = Session(r.opt("sessionState"), r.opt("messages"), r.opt("requestAttributes")).also { sessions[ids] = it }
                val text = s.messages?.mapNotNull { it.opt("content")?.asText() }.orEmpty().joinToString("\n")
                val type = requestHeaders.getFirst("ResponseContentType") ?: PLAIN
                reply(200, text.toByteArray(), type, lexHeaders(r) + ("x-amz-lex-session-id" to sid))
            }
            "POST text" -> tree(body).let { json(recognize(ids, it.opt("text")?.asText(), it.opt("sessionState"), it.opt("requestAttributes"))) }
            "POST utterance" -> {
                // Only a text/plain body is read as the utterance, so any audio content type
                // leaves the text empty and fails in recognize with ValidationException, whereas
                // the real service transcribes audio input.
                val text = if (requestHeaders.getFirst("Content-Type").orEmpty().startsWith("text/plain")) body.decodeToString() else ""
                val r = recognize(ids, text, header("x-amz-lex-session-state"), header("x-amz-lex-request-attributes"))
                val extra = mapOf(
                    "x-amz-lex-input-mode" to "Text",
                    "x-amz-lex-input-transcript" to gzip64(text.toByteArray()),
                    "x-amz-lex-session-id" to sid,
                )
                reply(200, text.toByteArray(), requestHeaders.getFirst("Response-Content-Type") ?: PLAIN, lexHeaders(r) + extra)
            }
            "POST conversation" -> converse(ex, ids)
            else -> throw if (action in ACTIONS) invalid("method $requestMethod not allowed here") else notFound("no such path: $path")
        }
    }

    fun notFound(message: String) = Failure(404, "ResourceNotFoundException", message)

    /** The reply RecognizeText, RecognizeUtterance and the conversation share: the text repeated, the intent named. */
    fun recognize(ids: List<String>, text: String?, state: JsonNode?, attributes: JsonNode?): ObjectNode {
        if (text.isNullOrEmpty()) throw invalid("text must not be empty")
        val s = sessions.computeIfAbsent(ids) { Session() }
        val st = state ?: s.state ?: obj()
        s.state = st
        attributes?.let { s.attributes = it }
        // The reply message repeats the input text rather than a response written for the bot. The
        // intent is taken from the session state or falls back to FallbackIntent, whereas the real
        // service recognizes it from the text.
        s.messages = mapper.createArrayNode().add(obj().put("contentType", "PlainText").put("content", text))
        val intent = st.path("intent").path("name").asText().ifEmpty { "FallbackIntent" }
        s.interpretations = mapper.createArrayNode().add(obj().putOpt("intent", obj().put("name", intent)))
        return obj().putOpt("messages", s.messages).putOpt("sessionState", st).putOpt("interpretations", s.interpretations)
            .putOpt("requestAttributes", attributes).put("sessionId", ids[3])
    }

    /** Answers 200 at once, then each request event as it is read, before the next one is read. */
    fun converse(ex: HttpExchange, ids: List<String>) {
        ex.head(200, 0, "application/vnd.amazon.eventstream")
        val out = ex.responseBody
        out.flush()
        fun send(headers: Map<String, String>, payload: ByteArray) = out.write(Message(headers, payload).encode())
        fun event(type: String, payload: JsonNode) =
            send(mapOf(":message-type" to "event", ":event-type" to type, ":content-type" to "application/json"), mapper.writeValueAsBytes(payload))
        var open = true
        while (true) {
            val m = decodeMessage(ex.requestBody) ?: break
            if (!open) continue
            val p = tree(m.payload)
            try {
                when (val type = m.headers[":event-type"]) {
                    "ConfigurationEvent" -> {
                        val s = sessions.computeIfAbsent(ids) { Session() }
                        p.opt("sessionState")?.let { s.state = it }
                        p.opt("requestAttributes")?.let { s.attributes = it }
                        p.opt("welcomeMessages")?.let { event("TextResponseEvent", obj().putOpt("messages", it)) }
                    }
                    "TextInputEvent", "DTMFInputEvent" -> {
                        val text = p.opt(if (type == "TextInputEvent") "text" else "inputCharacter")?.asText()
                        val r = recognize(ids, text, null, sessions[ids]?.attributes)
                        event("TextResponseEvent", obj().putOpt("messages", r.remove("messages")))
                        event("IntentResultEvent", r)
                    }
                    "AudioInputEvent" -> event(
                        "AudioResponseEvent",
                        obj().putOpt("audioChunk", p.opt("audioChunk")).putOpt("contentType", p.opt("contentType")),
                    )
                    "PlaybackCompletionEvent" -> event("HeartbeatEvent", obj())
                    "DisconnectionEvent" -> open = false
                    else -> {
                        val error = mapOf(":error-code" to "UnknownEventType", ":error-message" to "unknown event type: $type")
                        send(mapOf(":message-type" to "error") + error, ByteArray(0))
                        open = false
                    }
                }
            } catch (f: Failure) {
                val payload = mapper.writeValueAsBytes(obj().put("message", f.message))
                send(mapOf(":message-type" to "exception", ":exception-type" to f.code, ":content-type" to "application/json"), payload)
                open = false
            }
            out.flush()
        }
        out.close()
    }
}
