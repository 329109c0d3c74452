/*
 * Carries one chunk of the bot's audio reply in the conversation stream; every field is optional,
 * so building it never fails.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A chunk of the bot's audio answer. */
public class AudioResponseEvent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): AudioResponseEvent = Builder().apply(block).build()
    }

    /**
     * Null when the event carries no audio bytes.
     */
    public val audioChunk: ByteArray? = builder.audioChunk
    public val contentType: String? = builder.contentType
    public val eventId: String? = builder.eventId

    @SdkDsl
    public class Builder {
        public var audioChunk: ByteArray? = null
        public var contentType: String? = null
        public var eventId: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): AudioResponseEvent = AudioResponseEvent(this)

        /**
         * With no required fields there is nothing to fill in.
         */
        internal fun correctErrors(): Builder = this
    }
}
