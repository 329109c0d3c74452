package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The outcome of a conversation turn. */
public class IntentResultEvent private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): IntentResultEvent = Builder().apply(block).build()
    }

    public val sessionId: String? = builder.sessionId
    public val sessionState: SessionState? = builder.sessionState
    /** The intents that might satisfy the user's input, best first. */
    public val interpretations: List<Interpretation>? = builder.interpretations
    /** Attributes passed with the request. */
    public val requestAttributes: Map<String, String>? = builder.requestAttributes
    /** The bot member that answered, for a network of bots. */
    public val recognizedBotMember: RecognizedBotMember? = builder.recognizedBotMember
    public val eventId: String? = builder.eventId

    @SdkDsl
    public class Builder {
        public var sessionId: String? = null
        public var sessionState: SessionState? = null
        public var interpretations: List<Interpretation>? = null
        public var requestAttributes: Map<String, String>? = null
        public var recognizedBotMember: RecognizedBotMember? = null
        public var eventId: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): IntentResultEvent = IntentResultEvent(this)

        internal fun correctErrors(): Builder = this
    }
}
