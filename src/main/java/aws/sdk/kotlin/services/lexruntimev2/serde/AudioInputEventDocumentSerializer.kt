/*
 * Writes an AudioInputEvent as one structure through the Serializer it is given, using the keys
 * audioChunk, clientTimestampMillis, contentType and eventId. The output format depends on which
 * Serializer is passed in.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.AudioInputEvent
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeAudioInputEventDocument(serializer: Serializer, input: AudioInputEvent) {
    val AUDIOCHUNK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("audioChunk"))
    val CLIENTTIMESTAMPMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("clientTimestampMillis"))
    val CONTENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("contentType"))
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUDIOCHUNK_DESCRIPTOR)
        field(CLIENTTIMESTAMPMILLIS_DESCRIPTOR)
        field(CONTENTTYPE_DESCRIPTOR)
        field(EVENTID_DESCRIPTOR)
    }
    val result = serializer.beginStruct(OBJ_DESCRIPTOR)
    // audioChunk and eventId are left out when null, but contentType and clientTimestampMillis are
    // written without a null check. Fields are written in a different order from the one the
    // descriptor lists.
    input.audioChunk?.let { result.field(AUDIOCHUNK_DESCRIPTOR, it) }
    result.field(CONTENTTYPE_DESCRIPTOR, input.contentType)
    input.eventId?.let { result.field(EVENTID_DESCRIPTOR, it) }
    result.field(CLIENTTIMESTAMPMILLIS_DESCRIPTOR, input.clientTimestampMillis)
    // endStruct closes the structure that beginStruct opened.
    result.endStruct()
}
