/*
 * Holds the messages of one response and an optional event id. It is built only through the
 * companion invoke: the DSL block sets the Builder fields, and build copies them into read-only
 * properties.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The bot's answer as messages. */
public class TextResponseEvent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): TextResponseEvent = Builder().apply(block).build()
    }

    public val messages: List<Message>? = builder.messages
    public val eventId: String? = builder.eventId

    @SdkDsl
    public class Builder {
        public var messages: List<Message>? = null
        public var eventId: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): TextResponseEvent = TextResponseEvent(this)

        /**
         * Returns the builder unchanged, since both fields may stay null.
         */
        internal fun correctErrors(): Builder = this
    }
}
