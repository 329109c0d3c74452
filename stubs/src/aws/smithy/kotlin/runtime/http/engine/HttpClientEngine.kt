// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.io.SdkManaged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.InputStream
import java.net.Socket
import java.net.URI
import java.net.http.HttpClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.net.ssl.SSLSocketFactory
import java.net.http.HttpRequest as JdkRequest
import java.net.http.HttpResponse as JdkResponse

/**
 * Sends one request and gives back the call, with the response body still unread.
 */
public interface HttpClientEngine : Closeable {
    public suspend fun roundTrip(request: HttpRequest): HttpCall
}

/**
 * Marks [this] engine as the SDK's own, so the client that holds it closes it.
 */
public fun HttpClientEngine.manage(): HttpClientEngine = object : HttpClientEngine by this, SdkManaged {}

/**
 * The default engine: the JDK's HttpClient over HTTP/1.1, with bodies streamed both ways. An event-stream body
 * ([HttpBody.ChannelContent]) gets the engine's own HTTP/1.1 exchange instead, since the JDK client reads no answer
 * before the whole body is sent: its chunks are written beside the call while the answer is read.
 */
public class DefaultHttpEngine : HttpClientEngine {
    private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).executor(executor).build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val sockets = ConcurrentHashMap.newKeySet<Socket>()

    @Volatile
    private var closed = false

    override suspend fun roundTrip(request: HttpRequest): HttpCall {
        check(!closed) { "The HTTP engine is closed" }
        val publisher = when (val body = request.body) {
            HttpBody.Empty -> JdkRequest.BodyPublishers.noBody()
            is HttpBody.Bytes -> JdkRequest.BodyPublishers.ofByteArray(body.bytes)
            is HttpBody.SourceContent -> JdkRequest.BodyPublishers.ofInputStream(body.open)
            is HttpBody.ChannelContent -> return duplex(request, body.chunks)
        }
        val jdkRequest = JdkRequest.newBuilder(URI(request.url.toString())).method(request.method.name, publisher)
        request.headers.forEach { name, values ->
            if (name.lowercase() !in restrictedHeaders) values.forEach { jdkRequest.header(name, it) }
        }
        val response = client.sendAsync(jdkRequest.build(), JdkResponse.BodyHandlers.ofInputStream()).await()
        val stream = response.body()
        val length = response.headers().firstValueAsLong("Content-Length").let { if (it.isPresent) it.asLong else null }
        val body = HttpBody.SourceContent(length) { stream }
        return HttpCall(request, HttpResponse(HttpStatusCode(response.statusCode()), Headers.of(response.headers().map()), body, stream))
    }

    /**
     * Sends [request] on a socket of its own, writing and flushing each of [chunks] as it comes, and returns once the
     * response's head is read. Closing the response, the engine, or a failing flow or write closes the socket.
     */
    private suspend fun duplex(request: HttpRequest, chunks: Flow<ByteArray>): HttpCall {
        val url = request.url
        val socket = withContext(Dispatchers.IO) {
            if (url.scheme == "https") SSLSocketFactory.getDefault().createSocket(url.host, url.port) else Socket(url.host, url.port)
        }
        sockets += socket
        val out = socket.getOutputStream().buffered()
        val writer = scope.launch {
            try {
                val head = StringBuilder("${request.method.name} ${url.encodedPath.ifEmpty { "/" }} HTTP/1.1\r\n")
                head.append("Host: ${url.host}:${url.port}\r\nTransfer-Encoding: chunked\r\n")
                request.headers.forEach { name, values ->
                    if (name.lowercase() !in restrictedHeaders) values.forEach { head.append("$name: $it\r\n") }
                }
                out.write(head.append("\r\n").toString().toByteArray())
                out.flush()
                chunks.collect { chunk ->
                    if (chunk.isEmpty()) return@collect
                    out.write("${Integer.toHexString(chunk.size)}\r\n".toByteArray())
                    out.write(chunk)
                    out.write("\r\n".toByteArray())
                    out.flush()
                }
                out.write("0\r\n\r\n".toByteArray())
                out.flush()
            } catch (e: Exception) {
                socket.close()
            }
        }
        val done = Closeable {
            writer.cancel()
            sockets -= socket
            socket.close()
        }
        val input = socket.getInputStream().buffered()
        val head = scope.async {
            val status = input.line().split(' ')[1].toInt()
            val headers = mutableMapOf<String, MutableList<String>>()
            generateSequence { input.line().ifEmpty { null } }.forEach {
                headers.getOrPut(it.substringBefore(':').trim()) { mutableListOf() }.add(it.substringAfter(':').trim())
            }
            status to Headers.of(headers)
        }
        val (status, headers) = try {
            head.await()
        } catch (e: Throwable) {
            done.close()
            throw e
        }
        val length = headers["Content-Length"]?.toLong()
        val chunked = headers["Transfer-Encoding"].equals("chunked", ignoreCase = true)
        val stream = ResponseInput(input, chunked, if (chunked) 0 else length ?: -1)
        return HttpCall(request, HttpResponse(HttpStatusCode(status), headers, HttpBody.SourceContent(length) { stream }, done))
    }

    override fun close() {
        closed = true
        scope.cancel()
        sockets.forEach { it.close() }
        executor.shutdownNow()
    }

    private companion object {
        val restrictedHeaders = setOf("connection", "content-length", "expect", "host", "transfer-encoding", "upgrade")
    }
}

/** Reads one line of a response's head or chunk framing, without its line end. */
private fun InputStream.line(): String {
    val bytes = ByteArrayOutputStream()
    while (true) {
        val c = read()
        if (c < 0) throw EOFException("The connection closed before the response ended")
        if (c == '\n'.code) return bytes.toString(Charsets.ISO_8859_1).trimEnd('\r')
        bytes.write(c)
    }
}

/**
 * A response body as it comes: chunk by chunk when [chunked], else [left] bytes, or to the connection's end when
 * [left] is negative.
 */
private class ResponseInput(private val input: InputStream, private val chunked: Boolean, private var left: Long) : InputStream() {
    private var ended = false

    override fun read(): Int {
        val one = ByteArray(1)
        return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (chunked && left == 0L && !ended) {
            left = input.line().substringBefore(';').trim().toLong(16)
            if (left == 0L) {
                while (input.line().isNotEmpty()) continue
                ended = true
            }
        }
        if (left == 0L) return -1
        val n = input.read(b, off, if (left < 0) len else minOf(len.toLong(), left).toInt())
        if (n < 0) {
            if (left < 0) return -1
            throw EOFException("The connection closed before the response ended")
        }
        if (left > 0) {
            left -= n
            if (chunked && left == 0L) input.line()
        }
        return n
    }
}
