// Stand-in for the runtime library, written from this project's call sites.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.http.operation.ModifyRequestMiddleware
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.UUID

/**
 * Names the call and its attempt; the stand-in retry strategy makes one attempt only.
 */
public class AwsRetryHeaderMiddleware : ModifyRequestMiddleware {
    override fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        request.headers["amz-sdk-invocation-id"] = UUID.randomUUID().toString()
        request.headers["amz-sdk-request"] = "attempt=1; max=1"
    }
}

/**
 * Passes on the trace id of the function this runs in, so the service can see a call that loops back.
 */
public class RecursionDetection : ModifyRequestMiddleware {
    override fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        System.getenv("_X_AMZN_TRACE_ID")?.let { request.headers.setMissing("X-Amzn-Trace-Id", it) }
    }
}

public class UserAgent(private val metadata: AwsUserAgentMetadata) : ModifyRequestMiddleware {
    override fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        request.headers["User-Agent"] = metadata.userAgent
        request.headers["x-amz-user-agent"] = metadata.userAgent
    }
}
