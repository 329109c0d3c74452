/*
 * Builds a Value from a JSON object that holds interpretedValue, originalValue and a
 * resolvedValues string array. Each key found is matched by descriptor index and stored on the
 * builder. Unknown keys are skipped, and correctErrors runs before build once the object ends.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Value
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeValueDocument(deserializer: Deserializer): Value {
    val builder = Value.Builder()

    val INTERPRETEDVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("interpretedValue"))
    val ORIGINALVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("originalValue"))
    val RESOLVEDVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resolvedValues"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INTERPRETEDVALUE_DESCRIPTOR)
        field(ORIGINALVALUE_DESCRIPTOR)
        field(RESOLVEDVALUES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                INTERPRETEDVALUE_DESCRIPTOR.index -> builder.interpretedValue = deserializeString()

                ORIGINALVALUE_DESCRIPTOR.index -> builder.originalValue = deserializeString()

                // The elements are gathered into a fresh mutable list, which is then assigned as a
                // whole. An empty array gives an empty list, while an absent key leaves
                // resolvedValues untouched.
                RESOLVEDVALUES_DESCRIPTOR.index -> builder.resolvedValues = deserializer.deserializeList(RESOLVEDVALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<kotlin.String>()
                    while (hasNextElement()) {
                        // A JSON null element makes nextHasValue false, so the whole parse fails
                        // with a DeserializationException. For example, ["a", null] throws rather
                        // than yielding ["a"].
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'resolvedValues'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }

                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
