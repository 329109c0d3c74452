/*
 * Writes a DtmfInputEvent as a JSON object into a serializer supplied by the caller, so the
 * payload function can wrap it. inputCharacter and clientTimestampMillis are written on every
 * call, and eventId is written only when it is set.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DtmfInputEvent
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDtmfInputEventDocument(serializer: Serializer, input: DtmfInputEvent) {
    val CLIENTTIMESTAMPMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("clientTimestampMillis"))
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventId"))
    val INPUTCHARACTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("inputCharacter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTIMESTAMPMILLIS_DESCRIPTOR)
        field(EVENTID_DESCRIPTOR)
        field(INPUTCHARACTER_DESCRIPTOR)
    }
    // Members are written in call order (inputCharacter, eventId, clientTimestampMillis), not in
    // the order of the descriptors.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(INPUTCHARACTER_DESCRIPTOR, input.inputCharacter)
        // A null eventId is left out of the object instead of being written as null.
        if (input.eventId != null) { field(EVENTID_DESCRIPTOR, input.eventId) }
        field(CLIENTTIMESTAMPMILLIS_DESCRIPTOR, input.clientTimestampMillis)
    }
}
