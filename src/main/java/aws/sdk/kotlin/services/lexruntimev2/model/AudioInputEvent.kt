/*
 * Holds one chunk of user audio for the conversation stream; invoke builds it through Builder,
 * which requires only contentType.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A chunk of the user's audio. */
public class AudioInputEvent private constructor(builder: Builder) {
    public companion object {
        /**
         * Throws IllegalArgumentException when block leaves contentType null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): AudioInputEvent = Builder().apply(block).build()
    }

    /**
     * Null is allowed; nothing here checks that a chunk is present.
     */
    public val audioChunk: ByteArray? = builder.audioChunk
    /** The audio format, e.g. audio/lpcm; sample-rate=8000; sample-size-bits=16; channel-count=1. */
    public val contentType: String = requireNotNull(builder.contentType) { "A non-null value must be provided for contentType" }
    public val eventId: String? = builder.eventId
    /** When the client sent the event, in Unix milliseconds. */
    public val clientTimestampMillis: Long = builder.clientTimestampMillis

    @SdkDsl
    public class Builder {
        public var audioChunk: ByteArray? = null
        public var contentType: String? = null
        public var eventId: String? = null
        /**
         * Stays 0 unless set.
         */
        public var clientTimestampMillis: Long = 0L

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): AudioInputEvent = AudioInputEvent(this)

        /**
         * Puts an empty string in a missing contentType so build passes requireNotNull.
         */
        internal fun correctErrors(): Builder {
            if (contentType == null) contentType = ""
            return this
        }
    }
}
