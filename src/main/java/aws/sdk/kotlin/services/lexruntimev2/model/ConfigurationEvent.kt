package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Holds the SessionState companion; the builder's sessionState(block) function creates the nested
 * value through its invoke.
 */
private val awsSdkKotlinServicesLexruntimev2ModelSessionStateDslBuilderRef = SessionState

/**
 *  Sets the response content types that Amazon Lex V2 uses when sending a response to the client application.
 */
public class ConfigurationEvent private constructor(builder: Builder) {
    public companion object {
        /**
         * Only responseContentType must be set. clientTimestampMillis defaults to 0 and
         * disablePlayback defaults to false, and all other fields may stay null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ConfigurationEvent = Builder().apply(block).build()
    }

    /**
     *  A Unix timestamp in milliseconds of when the event was received by Amazon Lex V2.
     */
    public val clientTimestampMillis: kotlin.Long = builder.clientTimestampMillis

    /**
     *  If `true`, Amazon Lex V2 doesn't play audio responses before transmission. If `false`, which is default, playback is enabled.
     */
    public val disablePlayback: kotlin.Boolean = builder.disablePlayback

    /**
     *  An identifier used to track a response message from the client application back to Amazon Lex V2.
     */
    public val eventId: kotlin.String? = builder.eventId

    /**
     *  Sets the key-value pairs that provide the initial runtime values for request attributes used by Amazon Lex V2.
     */
    public val requestAttributes: kotlin.collections.Map<kotlin.String, kotlin.String>? = builder.requestAttributes

    /**
     *  Sets the response content types that you want Amazon Lex V2 to use when sending a response to the client application.
     */
    public val responseContentType: kotlin.String = requireNotNull(builder.responseContentType) { "A non-null value must be provided for responseContentType" }

    /**
     *  Sets the state of the session with the user and the session data fields
     */
    public val sessionState: SessionState? = builder.sessionState

    /**
     *  A list of welcome messages that Amazon Lex V2 uses to greet the user. You can send a maximum of one welcome message.
     */
    public val welcomeMessages: kotlin.collections.List<aws.sdk.kotlin.services.lexruntimev2.model.Message>? = builder.welcomeMessages

    override fun toString(): kotlin.String = buildString {
        append("ConfigurationEvent(")
        append("clientTimestampMillis=$clientTimestampMillis,")
        append("disablePlayback=$disablePlayback,")
        append("eventId=$eventId,")
        append("requestAttributes=$requestAttributes,")
        append("responseContentType=$responseContentType,")
        append("sessionState=$sessionState,")
        append("welcomeMessages=$welcomeMessages")
        append(")")
    }

    /**
     * Each null field adds 0, so an absent value and its position still affect the result in a
     * fixed order. The fields used here must match those compared in equals.
     */
    override fun hashCode(): kotlin.Int {
        var result = clientTimestampMillis.hashCode()
        result = 31 * result + (disablePlayback.hashCode())
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + (requestAttributes?.hashCode() ?: 0)
        result = 31 * result + (responseContentType.hashCode())
        result = 31 * result + (sessionState?.hashCode() ?: 0)
        result = 31 * result + (welcomeMessages?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ConfigurationEvent

        if (clientTimestampMillis != other.clientTimestampMillis) return false
        if (disablePlayback != other.disablePlayback) return false
        if (eventId != other.eventId) return false
        // The map and list are compared by content through `==`, not by identity.
        if (requestAttributes != other.requestAttributes) return false
        if (responseContentType != other.responseContentType) return false
        if (sessionState != other.sessionState) return false
        if (welcomeMessages != other.welcomeMessages) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ConfigurationEvent = Builder(this).apply(block).build()

    /**
     *  DSL builder for [ConfigurationEvent]
     */
    @SdkDsl
    public class Builder {
        /**
         *  A Unix timestamp in milliseconds of when the event was received by Amazon Lex V2.
         */
        public var clientTimestampMillis: kotlin.Long = 0L

        /**
         *  If `true`, Amazon Lex V2 doesn't play audio responses before transmission. If `false`, which is default, playback is enabled.
         */
        public var disablePlayback: kotlin.Boolean = false

        /**
         *  An identifier used to track a response message from the client application back to Amazon Lex V2.
         */
        public var eventId: kotlin.String? = null

        /**
         *  Sets the key-value pairs that provide the initial runtime values for request attributes used by Amazon Lex V2.
         */
        public var requestAttributes: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        /**
         *  Sets the response content types that you want Amazon Lex V2 to use when sending a response to the client application.
         */
        public var responseContentType: kotlin.String? = null

        /**
         *  Sets the state of the session with the user and the session data fields
         */
        public var sessionState: SessionState? = null

        /**
         *  A list of welcome messages that Amazon Lex V2 uses to greet the user. You can send a maximum of one welcome message.
         */
        public var welcomeMessages: kotlin.collections.List<aws.sdk.kotlin.services.lexruntimev2.model.Message>? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ConfigurationEvent) : this() {
            this.clientTimestampMillis = x.clientTimestampMillis
            this.disablePlayback = x.disablePlayback
            this.eventId = x.eventId
            this.requestAttributes = x.requestAttributes
            this.responseContentType = x.responseContentType
            this.sessionState = x.sessionState
            this.welcomeMessages = x.welcomeMessages
        }

        @PublishedApi
        internal fun build(): ConfigurationEvent = ConfigurationEvent(this)

        /**
         *  Sets the state of the session with the user and the session data fields
         */
        public fun sessionState(block: SessionState.Builder.() -> kotlin.Unit) {
            // Replaces any sessionState that was already set with a fresh one built only from the
            // block; earlier values are not merged.
            this.sessionState = awsSdkKotlinServicesLexruntimev2ModelSessionStateDslBuilderRef.invoke(block)
        }

        internal fun correctErrors(): Builder {
            // Only responseContentType can fail the non-null check in the constructor, so it is
            // the only field filled with an empty string.
            if (responseContentType == null) responseContentType = ""
            return this
        }
    }
}
