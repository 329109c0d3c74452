/*
 * Writes a DialogAction as a JSON object with the same four keys the document reader accepts. type
 * is written every time through its value string. slotToElicit, slotElicitationStyle and
 * subSlotToElicit are written only when set, so unset ones are left out of the object rather than
 * sent as null.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DialogAction
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDialogActionDocument(serializer: Serializer, input: DialogAction) {
    val SLOTELICITATIONSTYLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("slotElicitationStyle"))
    val SLOTTOELICIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("slotToElicit"))
    val SUBSLOTTOELICIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("subSlotToElicit"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SLOTELICITATIONSTYLE_DESCRIPTOR)
        field(SLOTTOELICIT_DESCRIPTOR)
        field(SUBSLOTTOELICIT_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(TYPE_DESCRIPTOR, input.type.value)
        if (input.slotToElicit != null) { field(SLOTTOELICIT_DESCRIPTOR, input.slotToElicit) }
        if (input.slotElicitationStyle != null) { field(SLOTELICITATIONSTYLE_DESCRIPTOR, input.slotElicitationStyle.value) }
        // The nested ElicitSubSlot is written by passing serializeElicitSubSlotDocument as the
        // writer for this field, matching the reader's use of deserializeElicitSubSlotDocument.
        if (input.subSlotToElicit != null) { field(SUBSLOTTOELICIT_DESCRIPTOR, input.subSlotToElicit, ::serializeElicitSubSlotDocument) }
    }
}
