// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

public object AwsAttributes {
    public val Region: AttributeKey<String> = AttributeKey("Region")
}

/**
 * What an error response says: its code and message.
 */
public class AwsErrorDetails(public val code: String?, public val message: String?)

/**
 * Records on [exception] the error's code and message and the response's request id and status.
 */
public fun setAseErrorMetadata(exception: ServiceException, response: HttpResponse, errorDetails: AwsErrorDetails?) {
    exception.sdkErrorMetadata.apply {
        errorCode = errorDetails?.code
        errorMessage = errorDetails?.message
        requestId = response.headers["x-amzn-RequestId"]
        statusCode = response.status.value
    }
}

/**
 * The same response with a body that holds [payload], already read.
 */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let { HttpBody.Bytes(it) } ?: HttpBody.Empty)
