/*
 * Immutable text-input event built by a Builder DSL. text is required and checked by
 * requireNotNull in build(), while eventId and clientTimestampMillis are optional.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Text input from the user. */
public class TextInputEvent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): TextInputEvent = Builder().apply(block).build()
    }

    public val text: String = requireNotNull(builder.text) { "A non-null value must be provided for text" }
    public val eventId: String? = builder.eventId
    /** When the client sent the event, in Unix milliseconds. */
    public val clientTimestampMillis: Long = builder.clientTimestampMillis

    @SdkDsl
    public class Builder {
        public var text: String? = null
        public var eventId: String? = null
        /**
         * Non-null with a default of 0, so an unset timestamp builds as 0 rather than null.
         */
        public var clientTimestampMillis: Long = 0L

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): TextInputEvent = TextInputEvent(this)

        internal fun correctErrors(): Builder {
            // Fills text with an empty string only when it is null, so a build() afterwards does
            // not throw.
            if (text == null) text = ""
            return this
        }
    }
}
