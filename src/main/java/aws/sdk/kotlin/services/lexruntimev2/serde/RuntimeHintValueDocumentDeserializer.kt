/*
 * Reads a JSON object into a RuntimeHintValue through its builder, keeping only the phrase field.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RuntimeHintValue
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRuntimeHintValueDocument(deserializer: Deserializer): RuntimeHintValue {
    val builder = RuntimeHintValue.Builder()
    val PHRASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("phrase"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PHRASE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex gives the matched descriptor index for the next key, or null when
            // the object ends; any other key goes to skipValue, so unknown fields are ignored.
            when (findNextFieldIndex()) {
                PHRASE_DESCRIPTOR.index -> builder.phrase = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after the loop has consumed the whole object, just before build.
    builder.correctErrors()
    return builder.build()
}
