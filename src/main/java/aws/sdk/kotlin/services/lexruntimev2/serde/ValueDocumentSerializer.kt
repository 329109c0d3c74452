/*
 * Writes a Value as a JSON object that uses the same keys deserializeValueDocument reads. Fields
 * are written in the order of the statements inside serializeStruct: originalValue, then
 * interpretedValue, then resolvedValues. The descriptor order does not set this order.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Value
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeValueDocument(serializer: Serializer, input: Value) {
    val INTERPRETEDVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("interpretedValue"))
    val ORIGINALVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("originalValue"))
    val RESOLVEDVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resolvedValues"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INTERPRETEDVALUE_DESCRIPTOR)
        field(ORIGINALVALUE_DESCRIPTOR)
        field(RESOLVEDVALUES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // originalValue and resolvedValues are left out when null, while interpretedValue is
        // always passed to field.
        input.originalValue?.let { field(ORIGINALVALUE_DESCRIPTOR, it) }
        field(INTERPRETEDVALUE_DESCRIPTOR, input.interpretedValue)
        input.resolvedValues?.let {
            // Each element is written as a JSON string in list order. An empty list still writes
            // an empty array, because only a null list is left out.
            listField(RESOLVEDVALUES_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
    }
}
