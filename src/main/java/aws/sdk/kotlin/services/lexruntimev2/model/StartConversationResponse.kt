/*
 * Wraps the optional flow of conversation response events in an immutable value built through a
 * DSL builder. Both the companion invoke and copy run a block on a Builder and then call build,
 * which copies the builder's field into the property; equality and hashing depend only on that
 * stream.
 */
package aws.sdk.kotlin.services.lexruntimev2.model

class StartConversationResponse private constructor(builder: Builder) {
    /**
     * Stream of response events of the conversation.
     */
    val responseEventStream: kotlinx.coroutines.flow.Flow<aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponseEventStream>? = builder.responseEventStream

    companion object {
        /**
         * Applies the block to a fresh Builder, so an empty block gives a response whose stream is
         * null.
         */
        operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StartConversationResponse(")
        append("responseEventStream=$responseEventStream")
        append(")")
    }

    override fun hashCode(): Int {
        // A null stream hashes to 0.
        var result = responseEventStream?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartConversationResponse

        if (responseEventStream != other.responseEventStream) return false

        return true
    }

    /**
     * Seeds the Builder from this instance, so the default empty block yields an equal response
     * holding the same stream object.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder {
        /**
         * Stream of response events of the conversation.
         */
        var responseEventStream: kotlinx.coroutines.flow.Flow<aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponseEventStream>? = null

        // Internal but published, so the public inline copy can call these constructors from
        // callers' code.
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponse) : this() {
            this.responseEventStream = x.responseEventStream
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponse = StartConversationResponse(this)

        internal fun correctErrors() = apply {
        }
    }
}
