/*
 * Reads a ConfidenceScore from a JSON object, putting the numeric score member into a builder and
 * skipping every other member.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ConfidenceScore
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeConfidenceScoreDocument(deserializer: Deserializer): aws.sdk.kotlin.services.lexruntimev2.model.ConfidenceScore {
    val builder = ConfidenceScore.Builder()
    val SCORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("score"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SCORE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass asks for the next known field index, and null means the object has ended, so
        // an empty object leaves score unset and exits on the first pass.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                SCORE_DESCRIPTOR.index -> builder.score = deserializeDouble()
                null -> break@loop
                // unknown fields are skipped
                else -> skipValue()
            }
        }
    }
    // Runs after the loop, so it sees the finished builder, including the case where score never
    // appeared.
    builder.correctErrors()
    return builder.build()
}
