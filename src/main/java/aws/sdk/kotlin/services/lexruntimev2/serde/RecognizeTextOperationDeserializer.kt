package aws.sdk.kotlin.services.lexruntimev2.serde

import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeTextResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RecognizeTextOperationDeserializer : HttpDeserializer.NonStreaming<RecognizeTextResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RecognizeTextResponse {
        val response = call.response
        // Any non-success status throws here, so the body is never parsed as a success response.
        if (!response.status.isSuccess()) throwRecognizeTextError(context, call, payload)
        val builder = RecognizeTextResponse.Builder()
        // A missing payload still yields a response, with only builder defaults.
        if (payload != null) deserializeRecognizeTextOperationBody(builder, payload)
        // This must run before build() so that build() sees the corrected builder.
        builder.correctErrors()
        return builder.build()
    }
}
