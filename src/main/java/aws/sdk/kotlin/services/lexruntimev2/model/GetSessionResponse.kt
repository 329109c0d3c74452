/*
 * Holds what getSession returns about a session: its state, its messages and ranked
 * interpretations; every field is optional.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Output of getSession: the session's current state. */
public class GetSessionResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetSessionResponse = Builder().apply(block).build()
    }

    /** The intents that might satisfy the user's input, best first. */
    public val interpretations: List<Interpretation>? = builder.interpretations
    /**
     * May be null; the example's safe call then prints null.
     */
    public val messages: List<Message>? = builder.messages
    public val sessionId: String? = builder.sessionId
    /**
     * The example reads the intent name through this with safe calls.
     */
    public val sessionState: SessionState? = builder.sessionState

    @SdkDsl
    public class Builder {
        public var interpretations: List<Interpretation>? = null
        public var messages: List<Message>? = null
        public var sessionId: String? = null
        public var sessionState: SessionState? = null

        @PublishedApi internal constructor()
        @PublishedApi internal fun build(): GetSessionResponse = GetSessionResponse(this)

        /**
         * No required field, so nothing is defaulted.
         */
        internal fun correctErrors(): Builder = this
    }
}
