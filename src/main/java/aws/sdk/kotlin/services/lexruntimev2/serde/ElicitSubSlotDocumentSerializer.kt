/*
 * Writes an ElicitSubSlot as a JSON object, the counterpart of deserializeElicitSubSlotDocument.
 * The nested subSlotToElicit is handed back to this same function.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ElicitSubSlot
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeElicitSubSlotDocument(serializer: Serializer, input: ElicitSubSlot) {
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SUBSLOTTOELICIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("subSlotToElicit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(SUBSLOTTOELICIT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(NAME_DESCRIPTOR, input.name)
        // The nested member is written only when it is present. Each level recurses once, so a
        // chain of three sub-slots produces three nested objects, and the innermost object lacks
        // subSlotToElicit.
        if (input.subSlotToElicit != null) { field(SUBSLOTTOELICIT_DESCRIPTOR, input.subSlotToElicit, ::serializeElicitSubSlotDocument) }
    }
}
