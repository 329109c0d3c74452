/*
 * Writes a Slot into a Serializer as a struct, using the same four field names the deserializer
 * reads. Each property that is null is left out of the output entirely. The value struct is
 * written by serializeValueDocument. Each nested Slot in values and subSlots is wrapped with
 * asSdkSerializable, so it is written by a recursive call to this function. Fields are written in
 * the order value, shape, values, subSlots, which is not the order in which they are registered on
 * the descriptor.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Slot
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSlotDocument(serializer: Serializer, input: Slot) {
    val SHAPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("shape"))
    val SUBSLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("subSlots"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("value"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SHAPE_DESCRIPTOR)
        field(SUBSLOTS_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.value?.let { field(VALUE_DESCRIPTOR, it, ::serializeValueDocument) }
        // The enum is written as its string value, which is the form deserializeSlotDocument turns
        // back into a Shape with Shape.fromValue.
        input.shape?.let { field(SHAPE_DESCRIPTOR, it.value) }
        if (input.values != null) {
            listField(VALUES_DESCRIPTOR) {
                for (el0 in input.values) {
                    // Each list element is serialized recursively as its own struct, so nesting
                    // depth in the output matches the depth of the Slot tree.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeSlotDocument))
                }
            }
        }
        if (input.subSlots != null) {
            mapField(SUBSLOTS_DESCRIPTOR) {
                // Each map key is written as the entry name, and its Slot is written recursively
                // as that entry's value.
                input.subSlots.forEach { (key, value) -> entry(key, asSdkSerializable(value, ::serializeSlotDocument)) }
            }
        }
    }
}
