package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Tells the bot that the client is ending the conversation. */
public class DisconnectionEvent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DisconnectionEvent = Builder().apply(block).build()
    }

    public val eventId: String? = builder.eventId
    /** When the client sent the event, in Unix milliseconds. */
    public val clientTimestampMillis: Long = builder.clientTimestampMillis

    @SdkDsl
    public class Builder {
        public var eventId: String? = null
        public var clientTimestampMillis: Long = 0L

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): DisconnectionEvent = DisconnectionEvent(this)

        internal fun correctErrors(): Builder = this
    }
}
