/*
 * Reads a JSON object into a RecognizedBotMember by matching the keys botId and botName and
 * copying each string value into a builder. Any other key is skipped, and a key that does not
 * appear leaves its builder property unassigned.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RecognizedBotMember
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRecognizedBotMemberDocument(deserializer: Deserializer): RecognizedBotMember {
    val builder = RecognizedBotMember.Builder()
    val BOTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("botId"))
    val BOTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("botName"))
    // The indices compared in the loop below come from descriptors registered here, so a field
    // that is not added to this object descriptor cannot be matched.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BOTID_DESCRIPTOR)
        field(BOTNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the object has closed; any index other than the two fields falls
            // to skipValue, so extra keys do not stop the read.
            when (findNextFieldIndex()) {
                BOTID_DESCRIPTOR.index -> builder.botId = deserializeString()
                BOTNAME_DESCRIPTOR.index -> builder.botName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Applies the builder's correction step to whatever was read, before the result is built.
    builder.correctErrors()
    return builder.build()
}
