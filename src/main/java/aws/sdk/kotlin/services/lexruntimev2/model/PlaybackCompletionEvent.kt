package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Tells the bot that the client finished playing its audio answer. */
public class PlaybackCompletionEvent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PlaybackCompletionEvent = Builder().apply(block).build()
    }

    public val eventId: String? = builder.eventId
    /** When the client sent the event, in Unix milliseconds. */
    public val clientTimestampMillis: Long = builder.clientTimestampMillis

    @SdkDsl
    public class Builder {
        public var eventId: String? = null
        public var clientTimestampMillis: Long = 0L

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): PlaybackCompletionEvent = PlaybackCompletionEvent(this)

        internal fun correctErrors(): Builder = this
    }
}
