/*
 * Writes a Button as a JSON object with the string members text and value, building the field
 * descriptors anew on each call and emitting both inside one struct scope.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Button
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeButtonDocument(serializer: Serializer, input: Button) {
    val TEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("text"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TEXT_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }
    // Members come out in the order text then value.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(TEXT_DESCRIPTOR, input.text)
        field(VALUE_DESCRIPTOR, input.value)
    }
}
