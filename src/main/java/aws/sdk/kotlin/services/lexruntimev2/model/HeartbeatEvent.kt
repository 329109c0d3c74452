/*
 * Holds a keep-alive event from the bot's stream; its only field, eventId, is optional, so
 * building never fails.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Sent by the bot to keep the stream open. */
public class HeartbeatEvent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): HeartbeatEvent = Builder().apply(block).build()
    }

    public val eventId: String? = builder.eventId

    @SdkDsl
    public class Builder {
        public var eventId: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): HeartbeatEvent = HeartbeatEvent(this)

        /**
         * Nothing is required, so there is nothing to fill in.
         */
        internal fun correctErrors(): Builder = this
    }
}
