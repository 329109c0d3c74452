// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.text.encoding

/**
 * Percent-encodes every UTF-8 byte that is not a letter, a digit or one of [keep].
 */
public class PercentEncoding private constructor(private val keep: String) {
    public fun encode(value: String): String = buildString {
        for (byte in value.encodeToByteArray()) {
            val c = (byte.toInt() and 0xff).toChar()
            if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c in keep) append(c) else append("%%%02X".format(byte.toInt() and 0xff))
        }
    }

    public companion object {
        /** A path: the characters a path segment may hold, and the slash. */
        public val Path: PercentEncoding = PercentEncoding("-._~!$&'()*+,;=:@/")

        /** A label bound into a path: only unreserved characters stay, so it stays one segment. */
        public val SmithyLabel: PercentEncoding = PercentEncoding("-._~")
    }
}
