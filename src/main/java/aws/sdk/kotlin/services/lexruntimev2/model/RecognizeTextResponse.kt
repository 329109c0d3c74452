package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Output of recognizeText: the bot's answer and the updated session. */
public class RecognizeTextResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RecognizeTextResponse = Builder().apply(block).build()
    }

    public val messages: List<Message>? = builder.messages
    public val sessionState: SessionState? = builder.sessionState
    /** The intents that might satisfy the user's input, best first. */
    public val interpretations: List<Interpretation>? = builder.interpretations
    /** Attributes passed with the request. */
    public val requestAttributes: Map<String, String>? = builder.requestAttributes
    public val sessionId: String? = builder.sessionId
    /** The bot member that answered, for a network of bots. */
    public val recognizedBotMember: RecognizedBotMember? = builder.recognizedBotMember

    @SdkDsl
    public class Builder {
        public var messages: List<Message>? = null
        public var sessionState: SessionState? = null
        public var interpretations: List<Interpretation>? = null
        public var requestAttributes: Map<String, String>? = null
        public var sessionId: String? = null
        public var recognizedBotMember: RecognizedBotMember? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): RecognizeTextResponse = RecognizeTextResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
