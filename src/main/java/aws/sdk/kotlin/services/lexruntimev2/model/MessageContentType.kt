/*
 * Closed set of message formats with a fallback case. Each known case is a singleton whose value
 * is its wire string. fromValue maps strings to cases, and values() lists only the known ones. Any
 * other string is kept inside SdkUnknown, so it survives a round trip through value.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

/** The format of a message. */
public sealed class MessageContentType {
    public object CustomPayload : MessageContentType() {
        override val value: String = "CustomPayload"

        override fun toString(): String = value
    }
    public object ImageResponseCard : MessageContentType() {
        override val value: String = "ImageResponseCard"

        override fun toString(): String = value
    }
    public object PlainText : MessageContentType() {
        override val value: String = "PlainText"

        override fun toString(): String = value
    }
    public object Ssml : MessageContentType() {
        /**
         * The case name differs from the wire string: fromValue("SSML") gives Ssml, while "Ssml"
         * or "ssml" fall through to SdkUnknown because matching is exact.
         */
        override val value: String = "SSML"

        override fun toString(): String = value
    }
    public data class SdkUnknown(override val value: String) : MessageContentType() {
        /**
         * Data class, so two SdkUnknown instances with equal value compare equal; toString gives
         * e.g. SdkUnknown(Markdown) rather than the bare value.
         */
        override fun toString(): String = "SdkUnknown($value)"
    }

    public abstract val value: String

    public companion object {
        /** Any string that is not a known value becomes [SdkUnknown]. */
        public fun fromValue(value: String): MessageContentType = when (value) {
            "CustomPayload" -> CustomPayload
            "ImageResponseCard" -> ImageResponseCard
            "PlainText" -> PlainText
            "SSML" -> Ssml
            else -> SdkUnknown(value)
        }

        public fun values(): kotlin.collections.List<MessageContentType> = values

        /**
         * Built once on the first values() call and returned as the same list after that;
         * SdkUnknown is never in it.
         */
        private val values: kotlin.collections.List<MessageContentType> by lazy {
            listOf(CustomPayload, ImageResponseCard, PlainText, Ssml)
        }
    }
}
