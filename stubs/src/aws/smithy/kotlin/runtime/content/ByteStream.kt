// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

/**
 * A body of bytes that is read once, as a stream.
 */
public abstract class ByteStream {
    /** The length in bytes, when it is known ahead. */
    public abstract val contentLength: Long?

    /** Opens the stream of bytes; the caller closes it. */
    public abstract fun inputStream(): InputStream

    public companion object {
        public fun fromBytes(bytes: ByteArray): ByteStream = fromInputStream(bytes.size.toLong()) { bytes.inputStream() }

        public fun fromString(text: String): ByteStream = fromBytes(text.encodeToByteArray())

        public fun fromInputStream(contentLength: Long?, open: () -> InputStream): ByteStream = object : ByteStream() {
            override val contentLength: Long? = contentLength
            override fun inputStream(): InputStream = open()
        }
    }
}

public suspend fun ByteStream.toByteArray(): ByteArray = withContext(Dispatchers.IO) { inputStream().use { it.readAllBytes() } }

public suspend fun ByteStream.decodeToString(): String = toByteArray().decodeToString()
