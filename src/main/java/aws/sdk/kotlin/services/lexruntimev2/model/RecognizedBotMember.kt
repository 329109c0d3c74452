/*
 * Immutable pair of an optional bot id and name, created through the companion invoke and Builder
 * DSL; build() requires neither field.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The bot member that answered, for a network of bots. */
public class RecognizedBotMember private constructor(builder: Builder) {
    public companion object {
        /**
         * Builds right after the block runs, so an empty block gives an instance with both fields
         * null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RecognizedBotMember = Builder().apply(block).build()
    }

    public val botId: String? = builder.botId
    public val botName: String? = builder.botName

    @SdkDsl
    public class Builder {
        public var botId: String? = null
        public var botName: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): RecognizedBotMember = RecognizedBotMember(this)

        internal fun correctErrors(): Builder = this
    }
}
