/*
 * Writes a DisconnectionEvent as a JSON object with an optional eventId and a Long
 * clientTimestampMillis.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DisconnectionEvent
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDisconnectionEventDocument(serializer: Serializer, input: DisconnectionEvent) {
    val CLIENTTIMESTAMPMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("clientTimestampMillis"))
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTIMESTAMPMILLIS_DESCRIPTOR)
        field(EVENTID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // eventId is left out of the object when it is null.
        if (input.eventId != null) { field(EVENTID_DESCRIPTOR, input.eventId) }
        // The timestamp has no null check and is written on every call, so a value of 0 still
        // appears as "clientTimestampMillis": 0.
        field(CLIENTTIMESTAMPMILLIS_DESCRIPTOR, input.clientTimestampMillis)
    }
}
