/*
 * Immutable output model of recognizeUtterance, with the reply audio in audioStream and every
 * other field as a String. This includes interpretations, messages and recognizedBotMember, which
 * RecognizeTextResponse holds as typed lists and objects. Fields are set through the Builder DSL,
 * and build() copies them without checks.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.content.ByteStream

/** Output of recognizeUtterance; header values stay as sent (compressed, base64-encoded JSON). */
public class RecognizeUtteranceResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RecognizeUtteranceResponse = Builder().apply(block).build()
    }

    /** The format of [audioStream]. */
    public val contentType: String? = builder.contentType
    /** Text, Speech or DTMF. */
    public val inputMode: String? = builder.inputMode
    /** What the bot heard. */
    public val inputTranscript: String? = builder.inputTranscript
    /**
     * Encoded text rather than List<Interpretation>, so no parsing happens when the response is
     * built.
     */
    public val interpretations: String? = builder.interpretations
    public val messages: String? = builder.messages
    /**
     * A String here, while RecognizedBotMember is a typed class elsewhere in this package.
     */
    public val recognizedBotMember: String? = builder.recognizedBotMember
    public val requestAttributes: String? = builder.requestAttributes
    public val sessionId: String? = builder.sessionId
    public val sessionState: String? = builder.sessionState
    /**
     * The only field that is not a String; it is null when no audio was set on the builder.
     */
    public val audioStream: ByteStream? = builder.audioStream

    @SdkDsl
    public class Builder {
        public var contentType: String? = null
        public var inputMode: String? = null
        public var inputTranscript: String? = null
        public var interpretations: String? = null
        public var messages: String? = null
        public var recognizedBotMember: String? = null
        public var requestAttributes: String? = null
        public var sessionId: String? = null
        public var sessionState: String? = null
        public var audioStream: ByteStream? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): RecognizeUtteranceResponse = RecognizeUtteranceResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
