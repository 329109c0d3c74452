package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** An intent that might satisfy the user's input, with its confidence. */
public class Interpretation private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Interpretation = Builder().apply(block).build()
    }

    /** How sure the bot is of this intent. */
    public val nluConfidence: ConfidenceScore? = builder.nluConfidence
    public val intent: Intent? = builder.intent

    @SdkDsl
    public class Builder {
        public var nluConfidence: ConfidenceScore? = null
        public var intent: Intent? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): Interpretation = Interpretation(this)

        internal fun correctErrors(): Builder = this
    }
}
