/*
 * Immutable input model for setting a session's state, filled through a Builder DSL block passed
 * to the companion invoke, which builds right away. Every field is nullable and build() checks
 * none of them, so a request with no botId still builds.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Input of putSession: the state to give the session. */
public class PutSessionRequest private constructor(builder: Builder) {
    public companion object {
        /**
         * The Builder constructor is internal, so code outside the module creates requests only
         * through this function.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PutSessionRequest = Builder().apply(block).build()
    }

    public val botId: String? = builder.botId
    public val botAliasId: String? = builder.botAliasId
    public val localeId: String? = builder.localeId
    public val sessionId: String? = builder.sessionId
    /**
     * Holds typed Message objects, whereas PutSessionResponse.messages holds the encoded String
     * form.
     */
    public val messages: List<Message>? = builder.messages
    /** Attributes passed with the request. */
    public val requestAttributes: Map<String, String>? = builder.requestAttributes
    public val sessionState: SessionState? = builder.sessionState
    /** The format of the returned audio or text, e.g. text/plain; charset=utf-8. */
    public val responseContentType: String? = builder.responseContentType

    @SdkDsl
    public class Builder {
        public var botId: String? = null
        public var botAliasId: String? = null
        public var localeId: String? = null
        public var sessionId: String? = null
        public var messages: List<Message>? = null
        public var requestAttributes: Map<String, String>? = null
        public var sessionState: SessionState? = null
        public var responseContentType: String? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): PutSessionRequest = PutSessionRequest(this)

        /**
         * Returns the builder unchanged, since no field here has a required value to fill.
         */
        internal fun correctErrors(): Builder = this
    }
}
