package aws.sdk.kotlin.services.lexruntimev2.model

/**
 * Events that can be sent on the request stream of a conversation.
 */
sealed class StartConversationRequestEventStream {
    /**
     * Contains audio content sent from the user.
     */
    data class AudioInputEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.AudioInputEvent) : StartConversationRequestEventStream()

    /**
     * Contains configuration information
     */
    data class ConfigurationEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.ConfigurationEvent) : StartConversationRequestEventStream()

    /**
     * Contains dtmf input the user enters
     */
    data class DtmfInputEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.DtmfInputEvent) : StartConversationRequestEventStream()

    /**
     * Contains information to signal disconnection
     */
    data class DisconnectionEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.DisconnectionEvent) : StartConversationRequestEventStream()

    /**
     * Contains information about a completed playback
     */
    data class PlaybackCompletionEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.PlaybackCompletionEvent) : StartConversationRequestEventStream()

    /**
     * Contains text information.
     */
    data class TextInputEvent(val value: aws.sdk.kotlin.services.lexruntimev2.model.TextInputEvent) : StartConversationRequestEventStream()

    /**
     * Carries no value, so every asX accessor throws ClassCastException on it and every asXOrNull
     * accessor returns null. As a subclass of this sealed type, it needs its own branch in any
     * exhaustive when over the stream. As an object, it has a single instance, so equality is
     * identity.
     */
    object SdkUnknown : StartConversationRequestEventStream()

    /**
     * Returns the contained value.
     * @throws [kotlin.ClassCastException] if the stream event is not of the same type
     */
    fun asAudioInputEvent(): aws.sdk.kotlin.services.lexruntimev2.model.AudioInputEvent = (this as AudioInputEvent).value

    /**
     * Returns the contained value, or `null` if the stream event is not of the same type.
     */
    fun asAudioInputEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.AudioInputEvent? = (this as? AudioInputEvent)?.value

    /**
     * Returns the contained value.
     * @throws [kotlin.ClassCastException] if the stream event is not of the same type
     */
    fun asConfigurationEvent(): aws.sdk.kotlin.services.lexruntimev2.model.ConfigurationEvent = (this as ConfigurationEvent).value

    /**
     * Returns the contained value, or `null` if the stream event is not of the same type.
     */
    fun asConfigurationEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.ConfigurationEvent? = (this as? ConfigurationEvent)?.value

    /**
     * Returns the contained value.
     * @throws [kotlin.ClassCastException] if the stream event is not of the same type
     */
    fun asDtmfInputEvent(): aws.sdk.kotlin.services.lexruntimev2.model.DtmfInputEvent = (this as DtmfInputEvent).value

    /**
     * Returns the contained value, or `null` if the stream event is not of the same type.
     */
    fun asDtmfInputEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.DtmfInputEvent? = (this as? DtmfInputEvent)?.value

    /**
     * Returns the contained value.
     * @throws [kotlin.ClassCastException] if the stream event is not of the same type
     */
    fun asDisconnectionEvent(): aws.sdk.kotlin.services.lexruntimev2.model.DisconnectionEvent = (this as DisconnectionEvent).value

    /**
     * Returns the contained value, or `null` if the stream event is not of the same type.
     */
    fun asDisconnectionEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.DisconnectionEvent? = (this as? DisconnectionEvent)?.value

    /**
     * Returns the contained value.
     * @throws [kotlin.ClassCastException] if the stream event is not of the same type
     */
    fun asPlaybackCompletionEvent(): aws.sdk.kotlin.services.lexruntimev2.model.PlaybackCompletionEvent = (this as PlaybackCompletionEvent).value

    /**
     * Returns the contained value, or `null` if the stream event is not of the same type.
     */
    fun asPlaybackCompletionEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.PlaybackCompletionEvent? = (this as? PlaybackCompletionEvent)?.value

    /**
     * Returns the contained value.
     * @throws [kotlin.ClassCastException] if the stream event is not of the same type
     */
    fun asTextInputEvent(): aws.sdk.kotlin.services.lexruntimev2.model.TextInputEvent = (this as TextInputEvent).value

    /**
     * Returns the contained value, or `null` if the stream event is not of the same type.
     */
    fun asTextInputEventOrNull(): aws.sdk.kotlin.services.lexruntimev2.model.TextInputEvent? = (this as? TextInputEvent)?.value
}
