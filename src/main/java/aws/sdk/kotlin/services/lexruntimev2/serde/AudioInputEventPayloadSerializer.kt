/*
 * Encodes an AudioInputEvent to JSON bytes by running the document serializer over a new
 * JsonSerializer and returning its output.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.AudioInputEvent
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeAudioInputEventPayload(input: AudioInputEvent): ByteArray {
    val serializer = JsonSerializer()
    serializeAudioInputEventDocument(serializer, input)
    return serializer.toByteArray()
}
