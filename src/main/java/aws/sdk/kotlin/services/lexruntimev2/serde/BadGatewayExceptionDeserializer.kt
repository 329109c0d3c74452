/*
 * Builds a BadGatewayException from an HTTP error response. deserialize creates a builder, and the
 * private helper fills its message from the JSON body when a body is present. The builder then
 * goes through correctErrors and build.
 */
package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.BadGatewayException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class BadGatewayExceptionDeserializer : HttpDeserializer.NonStreaming<BadGatewayException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BadGatewayException {
        val builder = BadGatewayException.Builder()

        // With a null payload no parsing happens, so the exception is built with message left
        // unset.
        if (payload != null) {
            deserializeBadGatewayExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

private fun deserializeBadGatewayExceptionError(builder: BadGatewayException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are read until findNextFieldIndex returns null at the end of the object. Only
        // message is kept and any other key is skipped, so {"message":"down","code":5} sets
        // message to down.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
