/*
 * Writes a RuntimeHintValue as a JSON object holding one field, phrase; the RuntimeHintDetails
 * serializer uses it for each runtimeHintValues element.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHintValue
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeRuntimeHintValueDocument(serializer: Serializer, input: RuntimeHintValue) {
    val PHRASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("phrase"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PHRASE_DESCRIPTOR)
    }

    val struct = serializer.beginStruct(OBJ_DESCRIPTOR)
    // The struct is opened, filled and closed within this one call, so calls must stay in that
    // order.
    struct.field(PHRASE_DESCRIPTOR, input.phrase)
    struct.endStruct()
}
