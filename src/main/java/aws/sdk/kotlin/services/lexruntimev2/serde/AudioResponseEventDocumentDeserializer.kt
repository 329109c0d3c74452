/*
 * Reads an AudioResponseEvent from a structure in any Deserializer format. It matches the keys
 * audioChunk, contentType and eventId to builder properties and builds the event when the
 * structure ends.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.AudioResponseEvent
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAudioResponseEventDocument(deserializer: Deserializer): AudioResponseEvent {
    val builder = AudioResponseEvent.Builder()
    val AUDIOCHUNK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("audioChunk"))
    val CONTENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("contentType"))
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUDIOCHUNK_DESCRIPTOR)
        field(CONTENTTYPE_DESCRIPTOR)
        field(EVENTID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass asks for the descriptor index of the next key. null marks the end of the
        // structure and leaves the loop, keys with no descriptor are skipped, and a repeated key
        // overwrites the earlier value. For {"eventId":"e1","x":2}, only eventId is set, and
        // audioChunk and contentType stay unset.
        loop@while (true) {
            when (findNextFieldIndex()) {
                AUDIOCHUNK_DESCRIPTOR.index -> builder.audioChunk = deserializeByteArray()
                CONTENTTYPE_DESCRIPTOR.index -> builder.contentType = deserializeString()
                EVENTID_DESCRIPTOR.index -> builder.eventId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.correctErrors().build()
}
