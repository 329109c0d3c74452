/*
 * Reads a DialogAction from a JSON object. Each key is dispatched on its descriptor index, and the
 * two enum fields are read as strings and converted through fromValue. The nested subSlotToElicit
 * is handed to deserializeElicitSubSlotDocument, and the filled builder is built at the end.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DialogAction
import aws.sdk.kotlin.services.lexruntimev2.model.DialogActionType
import aws.sdk.kotlin.services.lexruntimev2.model.StyleType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDialogActionDocument(deserializer: Deserializer): DialogAction {
    val builder = DialogAction.Builder()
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

    // Keys may arrive in any order; each match sets one builder property, so a key that appears
    // twice overwrites the earlier value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                SLOTELICITATIONSTYLE_DESCRIPTOR.index -> {
                    // The raw JSON string is what fromValue receives, so the enum field is written
                    // as a plain string and not as a nested object.
                    builder.slotElicitationStyle = StyleType.fromValue(deserializeString())
                }

                SLOTTOELICIT_DESCRIPTOR.index -> {
                    builder.slotToElicit = deserializeString()
                }

                SUBSLOTTOELICIT_DESCRIPTOR.index -> {
                    // The same deserializer is passed down, so the nested reader consumes the
                    // whole subSlotToElicit object before the loop asks for the next key.
                    builder.subSlotToElicit = deserializeElicitSubSlotDocument(deserializer)
                }

                TYPE_DESCRIPTOR.index -> {
                    builder.type = DialogActionType.fromValue(deserializeString())
                }

                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
