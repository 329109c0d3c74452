package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class StartConversationOperationDeserializer : HttpDeserializer.Streaming<StartConversationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartConversationResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            val body = response.body
            // Only error responses are read fully into memory; the success body stays unread so it
            // can stream.
            val bytes = body.readAll()
            throwStartConversationError(context, call, bytes)
        }

        val builder = StartConversationResponse.Builder()
        // The call itself is passed rather than read bytes, leaving the response stream
        // unconsumed.
        deserializeStartConversationOperationBody(builder, call)
        builder.correctErrors()
        return builder.build()
    }
}
