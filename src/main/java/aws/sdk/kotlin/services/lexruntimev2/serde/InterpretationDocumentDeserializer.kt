/*
 * Reads one Interpretation JSON object, as used for each element of an interpretations list.
 * intent goes to deserializeIntentDocument and nluConfidence goes to
 * deserializeConfidenceScoreDocument, both on the same deserializer.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.Interpretation
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeInterpretationDocument(deserializer: Deserializer): Interpretation {
    val builder = Interpretation.Builder()
    val INTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("intent"))
    val NLUCONFIDENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("nluConfidence"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INTENT_DESCRIPTOR)
        field(NLUCONFIDENCE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Both members are nested objects. Each reader consumes its whole object before
                // the loop asks for the next member. A member that is missing from the input is
                // simply not set on the builder.
                INTENT_DESCRIPTOR.index -> builder.intent = deserializeIntentDocument(deserializer)
                NLUCONFIDENCE_DESCRIPTOR.index -> builder.nluConfidence = deserializeConfidenceScoreDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
