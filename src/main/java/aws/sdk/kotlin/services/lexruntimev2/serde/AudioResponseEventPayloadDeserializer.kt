/*
 * Decodes an AudioResponseEvent from raw JSON bytes by wrapping them in a JsonDeserializer and
 * reading one document structure.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.AudioResponseEvent
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeAudioResponseEventPayload(payload: ByteArray): AudioResponseEvent {
    val deserializer = JsonDeserializer(payload)
    return deserializeAudioResponseEventDocument(deserializer)
}
