/*
 * Writes a RuntimeHintDetails value as a JSON object with two optional fields, runtimeHintValues
 * (a list) and subSlotHints (a map). Each list element is written by
 * serializeRuntimeHintValueDocument. Each map value goes back through this same function, so
 * nested sub-slot hints are written recursively to whatever depth the input holds.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHintDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeRuntimeHintDetailsDocument(serializer: Serializer, input: RuntimeHintDetails) {
    val RUNTIMEHINTVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("runtimeHintValues"))
    val SUBSLOTHINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("subSlotHints"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RUNTIMEHINTVALUES_DESCRIPTOR)
        field(SUBSLOTHINTS_DESCRIPTOR)
    }

    val struct = serializer.beginStruct(OBJ_DESCRIPTOR)
    // A null list leaves the runtimeHintValues key out of the object, while an empty list still
    // writes it as [].
    input.runtimeHintValues?.let {
        struct.listField(RUNTIMEHINTVALUES_DESCRIPTOR) {
            for (el0 in it) {
                serializeSdkSerializable(asSdkSerializable(el0, ::serializeRuntimeHintValueDocument))
            }
        }
    }
    // A null map omits subSlotHints; otherwise entries are written in the input map's iteration
    // order.
    input.subSlotHints?.let { mapField ->
        struct.mapField(SUBSLOTHINTS_DESCRIPTOR) {
            mapField.forEach { (key0, value0) ->
                entry(key0, asSdkSerializable(value0, ::serializeRuntimeHintDetailsDocument))
            }
        }
    }
    struct.endStruct()
}
