// Stand-in for the runtime library, written from this project's call sites.
package aws.sdk.kotlin.runtime.http.interceptors.businessmetrics

import aws.smithy.kotlin.runtime.businessmetrics.BusinessMetric
import aws.smithy.kotlin.runtime.businessmetrics.BusinessMetrics
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public object AwsBusinessMetric {
    public enum class Credentials(override val identifier: String) : BusinessMetric {
        CREDENTIALS_CODE("credentials-code"),
    }
}

/**
 * Adds the metrics the operation recorded to its `User-Agent` header.
 */
public class BusinessMetricsInterceptor : HttpInterceptor {
    override fun modifyBeforeSigning(context: ExecutionContext, request: HttpRequestBuilder) {
        val metrics = context.getOrNull(BusinessMetrics)?.takeIf { it.isNotEmpty() } ?: return
        request.headers["User-Agent"] = listOfNotNull(request.headers["User-Agent"], "m/" + metrics.joinToString(",")).joinToString(" ")
    }
}
