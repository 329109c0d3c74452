/*
 * Reads an ElicitSubSlot JSON object from a shared deserializer. name is a string. subSlotToElicit
 * is another ElicitSubSlot, read by calling this same function, so the depth of nesting follows
 * the input.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ElicitSubSlot
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeElicitSubSlotDocument(deserializer: Deserializer): ElicitSubSlot {
    val builder = ElicitSubSlot.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SUBSLOTTOELICIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("subSlotToElicit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(SUBSLOTTOELICIT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The recursive call uses the same deserializer and consumes the nested object
                // before this loop asks for the next member.
                SUBSLOTTOELICIT_DESCRIPTOR.index -> builder.subSlotToElicit = deserializeElicitSubSlotDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after every member has been read and before build, so the repairs of the builder apply
    // to members the object lacked.
    builder.correctErrors()
    return builder.build()
}
