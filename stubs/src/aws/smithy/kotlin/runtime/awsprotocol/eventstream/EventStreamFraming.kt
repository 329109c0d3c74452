// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.awsprotocol.eventstream

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32

/** One event-stream frame: string-valued headers and a payload. */
public class Message(public val headers: Map<String, String>, public val payload: ByteArray)

private fun crc(bytes: ByteArray, len: Int): Int = CRC32().apply { update(bytes, 0, len) }.value.toInt()

private fun InputStream.fill(buf: ByteArray, from: Int) =
    check(readNBytes(buf, from, buf.size - from) == buf.size - from) { "truncated event-stream frame" }

/** Frames this message, writing every header as a string (type 7). */
public fun Message.encode(): ByteArray {
    val h = ByteArrayOutputStream()
    for ((name, value) in headers) {
        val n = name.toByteArray()
        val v = value.toByteArray()
        h.write(n.size); h.write(n); h.write(7); h.write(v.size shr 8); h.write(v.size); h.write(v)
    }
    val total = 16 + h.size() + payload.size
    val buf = ByteBuffer.allocate(total).putInt(total).putInt(h.size())
    buf.putInt(crc(buf.array(), 8)).put(h.toByteArray()).put(payload)
    return buf.putInt(crc(buf.array(), total - 4)).array()
}

/** Reads one frame: null at a clean end of stream; IllegalStateException on a bad CRC or a truncated frame. */
public fun decodeMessage(input: InputStream): Message? {
    val first = input.read()
    if (first < 0) return null
    val prelude = ByteArray(12).also { it[0] = first.toByte() }
    input.fill(prelude, 1)
    val p = ByteBuffer.wrap(prelude)
    val total = p.int
    val headersLength = p.int
    check(p.int == crc(prelude, 8)) { "bad prelude CRC" }
    check(total >= 16 && headersLength in 0..total - 16) { "bad event-stream frame lengths" }
    val frame = prelude.copyOf(total)
    input.fill(frame, 12)
    val b = ByteBuffer.wrap(frame, 12, total - 12)
    check(ByteBuffer.wrap(frame, total - 4, 4).int == crc(frame, total - 4)) { "bad message CRC" }
    val headers = LinkedHashMap<String, String>()
    while (b.position() < 12 + headersLength) {
        val name = ByteArray(b.get().toInt() and 0xff).also { b.get(it) }
        val type = b.get().toInt()
        check(type == 6 || type == 7) { "unsupported header value type $type" }
        val value = ByteArray(b.short.toInt() and 0xffff).also { b.get(it) }
        headers[name.decodeToString()] = value.decodeToString()
    }
    return Message(headers, frame.copyOfRange(12 + headersLength, total - 4))
}
