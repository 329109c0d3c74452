/*
 * Immutable input model for a streaming conversation, identified by bot, alias, locale and session
 * ids. The events to send come as a kotlinx Flow of StartConversationRequestEventStream. Built
 * through a Builder DSL; nothing here reads the Flow.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlinx.coroutines.flow.Flow

/** Input of startConversation: the conversation and the events to send. */
public class StartConversationRequest private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): StartConversationRequest = Builder().apply(block).build()
    }

    public val botId: String? = builder.botId
    public val botAliasId: String? = builder.botAliasId
    public val localeId: String? = builder.localeId
    public val sessionId: String? = builder.sessionId
    /** Whether the conversation is in audio or text. */
    public val conversationMode: ConversationMode? = builder.conversationMode
    /**
     * A Flow is cold, so its events are produced only when something collects it, not when the
     * request is built.
     */
    public val requestEventStream: Flow<StartConversationRequestEventStream>? = builder.requestEventStream

    @SdkDsl
    public class Builder {
        public var botId: String? = null
        public var botAliasId: String? = null
        public var localeId: String? = null
        public var sessionId: String? = null
        public var conversationMode: ConversationMode? = null
        public var requestEventStream: Flow<StartConversationRequestEventStream>? = null

        @PublishedApi internal constructor()
        /**
         * Every field is optional at build(), requestEventStream included.
         */
        @PublishedApi internal fun build(): StartConversationRequest = StartConversationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
