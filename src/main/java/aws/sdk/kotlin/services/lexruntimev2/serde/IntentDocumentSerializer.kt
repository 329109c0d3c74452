/*
 * Writes an Intent as a JSON object, the inverse of the intent reader. name is always written.
 * slots is written as a map whose values go through serializeSlotDocument. confirmationState is
 * written as its string value.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Intent
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIntentDocument(serializer: Serializer, input: Intent) {
    val CONFIRMATIONSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("confirmationState"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slots"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIRMATIONSTATE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SLOTS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(NAME_DESCRIPTOR, input.name)
        if (input.slots != null) {
            mapField(SLOTS_DESCRIPTOR) {
                // Entries are written in the iteration order of the map. Each value is wrapped
                // with its writer for the map serializer.
                input.slots.forEach { (key, value) -> entry(key, asSdkSerializable(value, ::serializeSlotDocument)) }
            }
        }
        // The enum is written as its value string, the same string the reader passes to
        // ConfirmationState.fromValue.
        if (input.confirmationState != null) { field(CONFIRMATIONSTATE_DESCRIPTOR, input.confirmationState.value) }
    }
}
