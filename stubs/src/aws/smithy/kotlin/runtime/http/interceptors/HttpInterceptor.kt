// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.http.interceptors

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Sees each request of an operation, in the order the interceptors were added.
 */
public interface HttpInterceptor {
    /** Reads or changes the request after the middleware has run and before it is signed. */
    public fun modifyBeforeSigning(context: ExecutionContext, request: HttpRequestBuilder) {}
}
