// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.io.SdkManaged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.InputStream
import java.net.URI
import java.net.http.HttpClient
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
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
 * The default engine: the JDK's HttpClient over HTTP/1.1, with bodies streamed both ways.
 */
public class DefaultHttpEngine : HttpClientEngine {
    private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).executor(executor).build()

    @Volatile
    private var closed = false

    override suspend fun roundTrip(request: HttpRequest): HttpCall = coroutineScope {
        check(!closed) { "The HTTP engine is closed" }
        val publisher = when (val body = request.body) {
            HttpBody.Empty -> JdkRequest.BodyPublishers.noBody()
            is HttpBody.Bytes -> JdkRequest.BodyPublishers.ofByteArray(body.bytes)
            is HttpBody.SourceContent -> JdkRequest.BodyPublishers.ofInputStream(body.open)
            is HttpBody.ChannelContent -> {
                val pipe = ChunkPipe()
                launch(Dispatchers.IO) {
                    try {
                        body.chunks.collect { if (it.isNotEmpty()) pipe.queue.put(it) }
                    } finally {
                        pipe.queue.put(ByteArray(0))
                    }
                }
                JdkRequest.BodyPublishers.ofInputStream { pipe }
            }
        }
        val jdkRequest = JdkRequest.newBuilder(URI(request.url.toString())).method(request.method.name, publisher)
        request.headers.forEach { name, values ->
            if (name.lowercase() !in restrictedHeaders) values.forEach { jdkRequest.header(name, it) }
        }
        val response = client.sendAsync(jdkRequest.build(), JdkResponse.BodyHandlers.ofInputStream()).await()
        val stream = response.body()
        val length = response.headers().firstValueAsLong("Content-Length").let { if (it.isPresent) it.asLong else null }
        val body = HttpBody.SourceContent(length) { stream }
        HttpCall(request, HttpResponse(HttpStatusCode(response.statusCode()), Headers.of(response.headers().map()), body, stream))
    }

    override fun close() {
        closed = true
        executor.shutdownNow()
    }

    private companion object {
        val restrictedHeaders = setOf("connection", "content-length", "expect", "host", "upgrade")
    }
}

/**
 * The reading end of a body written chunk by chunk; an empty chunk ends it.
 */
private class ChunkPipe : InputStream() {
    val queue = LinkedBlockingQueue<ByteArray>()
    private var chunk = ByteArray(0)
    private var position = 0
    private var ended = false

    override fun read(): Int {
        val one = ByteArray(1)
        return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        while (position == chunk.size) {
            if (ended) return -1
            chunk = queue.take()
            position = 0
            ended = chunk.isEmpty()
        }
        val n = minOf(len, chunk.size - position)
        System.arraycopy(chunk, position, b, off, n)
        position += n
        return n
    }
}
