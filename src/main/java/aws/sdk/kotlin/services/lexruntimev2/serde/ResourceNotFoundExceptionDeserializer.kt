package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns an error response into a ResourceNotFoundException.
 */
class ResourceNotFoundExceptionDeserializer() : HttpDeserializer.NonStreaming<aws.sdk.kotlin.services.lexruntimev2.model.ResourceNotFoundException> {
    @Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): aws.sdk.kotlin.services.lexruntimev2.model.ResourceNotFoundException {
        val response = call.response
        val builder = ResourceNotFoundException.Builder()
        // With no payload the exception is still built, just with nothing read from the body.
        if (payload != null) {
            deserializeResourceNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
