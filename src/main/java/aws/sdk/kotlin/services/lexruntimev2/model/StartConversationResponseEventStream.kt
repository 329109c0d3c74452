package aws.sdk.kotlin.services.lexruntimev2.model

/**
 * Events that the bot sends on the response stream of a conversation.
 */
sealed class StartConversationResponseEventStream {
    /** A chunk of the bot's audio answer. */
    data class AudioResponseEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.AudioResponseEvent) : StartConversationResponseEventStream()

    /** Keeps the stream open. */
    data class HeartbeatEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.HeartbeatEvent) : StartConversationResponseEventStream()

    /** The outcome of a conversation turn. */
    data class IntentResultEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.IntentResultEvent) : StartConversationResponseEventStream()

    /** The bot's answer as messages. */
    data class TextResponseEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.TextResponseEvent) : StartConversationResponseEventStream()

    /** An event of a type this client does not know; it carries no value. */
    object SdkUnknown : StartConversationResponseEventStream()

    /** Returns the contained value; throws [kotlin.ClassCastException] for another event type. */
    fun asAudioResponseEvent(): aws.sdk.kotlin.services.lexruntimev2.model.AudioResponseEvent = (this as AudioResponseEvent).value

    /** Returns the contained value, or `null` for another event type. */
    fun asAudioResponseEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.AudioResponseEvent? = (this as? AudioResponseEvent)?.value

    /** Returns the contained value; throws [kotlin.ClassCastException] for another event type. */
    fun asHeartbeatEvent(): aws.sdk.kotlin.services.lexruntimev2.model.HeartbeatEvent = (this as HeartbeatEvent).value

    /** Returns the contained value, or `null` for another event type. */
    fun asHeartbeatEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.HeartbeatEvent? = (this as? HeartbeatEvent)?.value

    /** Returns the contained value; throws [kotlin.ClassCastException] for another event type. */
    fun asIntentResultEvent(): aws.sdk.kotlin.services.lexruntimev2.model.IntentResultEvent = (this as IntentResultEvent).value

    /** Returns the contained value, or `null` for another event type. */
    fun asIntentResultEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.IntentResultEvent? = (this as? IntentResultEvent)?.value

    /** Returns the contained value; throws [kotlin.ClassCastException] for another event type. */
    fun asTextResponseEvent(): aws.sdk.kotlin.services.lexruntimev2.model.TextResponseEvent = (this as TextResponseEvent).value

    /** Returns the contained value, or `null` for another event type. */
    fun asTextResponseEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.TextResponseEvent? = (this as? TextResponseEvent)?.value
}
