/*
 * Immutable input model for one turn whose input comes as bytes from inputStream. The session
 * context travels as encoded Strings, not as the typed SessionState and Map used by
 * RecognizeTextRequest. Values are set through the Builder DSL, and build() checks none of them.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.content.ByteStream

/** Input of recognizeUtterance; header values are compressed, base64-encoded JSON. */
public class RecognizeUtteranceRequest private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RecognizeUtteranceRequest = Builder().apply(block).build()
    }

    public val botId: String? = builder.botId
    public val botAliasId: String? = builder.botAliasId
    public val localeId: String? = builder.localeId
    public val sessionId: String? = builder.sessionId
    /**
     * Held as a String, so the caller supplies the encoded form; nothing in this class turns a Map
     * into it.
     */
    public val requestAttributes: String? = builder.requestAttributes
    /** The format of [inputStream], e.g. audio/l16; rate=16000; channels=1. */
    public val requestContentType: String? = builder.requestContentType
    public val responseContentType: String? = builder.responseContentType
    /**
     * Same encoded String form as requestAttributes, not a SessionState object.
     */
    public val sessionState: String? = builder.sessionState
    /**
     * The only field carrying the user's input, since this class has no text field.
     */
    public val inputStream: ByteStream? = builder.inputStream

    @SdkDsl
    public class Builder {
        public var botId: String? = null
        public var botAliasId: String? = null
        public var localeId: String? = null
        public var sessionId: String? = null
        public var requestAttributes: String? = null
        public var requestContentType: String? = null
        public var responseContentType: String? = null
        public var sessionState: String? = null
        public var inputStream: ByteStream? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): RecognizeUtteranceRequest = RecognizeUtteranceRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
