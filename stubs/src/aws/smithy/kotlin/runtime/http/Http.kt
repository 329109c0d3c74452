// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.fold
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.InputStream
import java.util.TreeMap

public enum class HttpMethod { GET, POST, PUT, DELETE }

/**
 * The body of a request or a response.
 */
public sealed class HttpBody {
    public object Empty : HttpBody()

    public class Bytes(public val bytes: ByteArray) : HttpBody()

    /** Read once from the stream that [open] gives; the reader closes it. */
    public class SourceContent(public val contentLength: Long?, public val open: () -> InputStream) : HttpBody()

    /** Sent chunk by chunk as [chunks] yields them. */
    public class ChannelContent(public val chunks: Flow<ByteArray>) : HttpBody()

    public companion object {
        public fun fromBytes(bytes: ByteArray): HttpBody = Bytes(bytes)
    }
}

public suspend fun HttpBody.readAll(): ByteArray = when (this) {
    HttpBody.Empty -> ByteArray(0)
    is HttpBody.Bytes -> bytes
    is HttpBody.SourceContent -> withContext(Dispatchers.IO) { open().use { it.readAllBytes() } }
    is HttpBody.ChannelContent -> chunks.fold(ByteArray(0)) { all, chunk -> all + chunk }
}

/**
 * The body as a stream for the caller, or null when there is none.
 */
public fun HttpBody.toByteStream(): ByteStream? = when (this) {
    HttpBody.Empty -> null
    is HttpBody.Bytes -> ByteStream.fromBytes(bytes)
    is HttpBody.SourceContent -> ByteStream.fromInputStream(contentLength, open)
    is HttpBody.ChannelContent -> throw UnsupportedOperationException("a body sent from a flow is not a byte stream")
}

public fun ByteStream.toHttpBody(): HttpBody = HttpBody.SourceContent(contentLength, ::inputStream)

public class HttpStatusCode(public val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * Header values by name; names match whatever their case.
 */
public class Headers internal constructor(private val values: Map<String, List<String>>) {
    public operator fun get(name: String): String? = values[name]?.firstOrNull()

    public fun forEach(action: (String, List<String>) -> Unit): Unit = values.forEach(action)

    public companion object {
        public fun of(values: Map<String, List<String>>): Headers = Headers(TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER).apply { putAll(values) })
    }
}

public class HeadersBuilder {
    private val values = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

    public operator fun get(name: String): String? = values[name]?.firstOrNull()

    public fun append(name: String, value: String) {
        values.getOrPut(name) { mutableListOf() }.add(value)
    }

    public operator fun set(name: String, value: String) {
        values[name] = mutableListOf(value)
    }

    /** Sets [value] only when [name] has none yet. */
    public fun setMissing(name: String, value: String) {
        if (name !in values) set(name, value)
    }

    public fun build(): Headers = Headers.of(values.mapValues { it.value.toList() })
}

/**
 * A response; closing it releases its body.
 */
public class HttpResponse(
    public val status: HttpStatusCode,
    public val headers: Headers,
    public val body: HttpBody,
    private val onClose: Closeable? = null,
) : Closeable {
    override fun close() {
        onClose?.close()
    }
}

public data class HttpCall(val request: HttpRequest, val response: HttpResponse)

/**
 * Sends requests through an engine.
 */
public class SdkHttpClient(public val engine: HttpClientEngine) {
    public suspend fun call(request: HttpRequest): HttpCall = engine.roundTrip(request)
}
