/*
 * Turns the body of an HTTP error response into a DependencyFailedException: the deserializer
 * class starts a builder and passes any payload to deserializeDependencyFailedExceptionError,
 * which reads the JSON object's "message" field into it; the class then builds the exception.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.DependencyFailedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DependencyFailedExceptionDeserializer : HttpDeserializer.NonStreaming<DependencyFailedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DependencyFailedException {
        val builder = DependencyFailedException.Builder()

        // A null payload skips parsing, so an exception is still built, from a builder whose
        // message was never set.
        if (payload != null) {
            deserializeDependencyFailedExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

internal fun deserializeDependencyFailedExceptionError(builder: DependencyFailedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The when below matches on this descriptor's index, so the descriptor must stay registered in
    // OBJ_DESCRIPTOR.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> {
                    builder.message = deserializeString()
                }

                // Null means no fields remain, which ends the loop; any other key is skipped, so
                // extra fields in the body do not make the parse fail.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
