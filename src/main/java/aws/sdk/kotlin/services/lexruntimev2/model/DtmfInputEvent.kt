/*
 * Holds one keypad press for the conversation stream; inputCharacter is the only required field,
 * and the constructor checks it.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A DTMF (keypad) input from the user. */
public class DtmfInputEvent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DtmfInputEvent = Builder().apply(block).build()
    }

    /**
     * Throws IllegalArgumentException with the message below if the builder left it null.
     */
    public val inputCharacter: String = requireNotNull(builder.inputCharacter) { "A non-null value must be provided for inputCharacter" }
    public val eventId: String? = builder.eventId
    /** When the client sent the event, in Unix milliseconds. */
    public val clientTimestampMillis: Long = builder.clientTimestampMillis

    @SdkDsl
    public class Builder {
        public var inputCharacter: String? = null
        public var eventId: String? = null
        /**
         * Stays 0 unless set.
         */
        public var clientTimestampMillis: Long = 0L

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): DtmfInputEvent = DtmfInputEvent(this)

        /**
         * Fills a missing inputCharacter with an empty string so build succeeds.
         */
        internal fun correctErrors(): Builder {
            if (inputCharacter == null) inputCharacter = ""
            return this
        }
    }
}
