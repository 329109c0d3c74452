/*
 * Immutable input model for one text turn, created through a Builder DSL. Unlike
 * RecognizeUtteranceRequest, it carries sessionState and requestAttributes as typed objects and
 * the user's input as a plain String.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Input of recognizeText: one text turn from the user. */
public class RecognizeTextRequest private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RecognizeTextRequest = Builder().apply(block).build()
    }

    public val botId: String? = builder.botId
    public val botAliasId: String? = builder.botAliasId
    public val localeId: String? = builder.localeId
    public val sessionId: String? = builder.sessionId
    /**
     * Nullable and unchecked, so a request without text still builds.
     */
    public val text: String? = builder.text
    public val sessionState: SessionState? = builder.sessionState
    /** Attributes passed with the request. */
    public val requestAttributes: Map<String, String>? = builder.requestAttributes

    @SdkDsl
    public class Builder {
        public var botId: String? = null
        public var botAliasId: String? = null
        public var localeId: String? = null
        public var sessionId: String? = null
        public var text: String? = null
        public var sessionState: SessionState? = null
        public var requestAttributes: Map<String, String>? = null

        @PublishedApi internal constructor()
        /**
         * The constructor reads each builder field into a val, so reassigning a builder var
         * afterwards does not change the built request.
         */
        @PublishedApi internal fun build(): RecognizeTextRequest = RecognizeTextRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
