/*
 * Maps the wire strings for conversation mode to objects: fromValue turns a string into one, and
 * value or toString turn it back.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

/** Whether a conversation is in audio or text. */
public sealed class ConversationMode {
    public object Audio : ConversationMode() {
        override val value: String = "AUDIO"

        override fun toString(): String = value
    }
    public object Text : ConversationMode() {
        override val value: String = "TEXT"

        override fun toString(): String = value
    }
    /**
     * A data class, so two unknowns with the same string are equal; fromValue("text") lands here
     * because matching is case-sensitive.
     */
    public data class SdkUnknown(override val value: String) : ConversationMode() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public abstract val value: String

    public companion object {
        /** Any string that is not a known value becomes [SdkUnknown]. */
        public fun fromValue(value: String): ConversationMode = when (value) {
            "AUDIO" -> Audio
            "TEXT" -> Text
            else -> SdkUnknown(value)
        }

        /**
         * Lists only Audio and Text; SdkUnknown values never appear.
         */
        public fun values(): kotlin.collections.List<ConversationMode> = values

        /**
         * Built on first access and reused after that.
         */
        private val values: kotlin.collections.List<ConversationMode> by lazy {
            listOf(Audio, Text)
        }
    }
}
