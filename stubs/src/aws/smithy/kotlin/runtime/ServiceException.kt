// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime

/**
 * What the service said about a failed call: its error code, message and request id.
 */
public class ServiceErrorMetadata {
    public var errorCode: String? = null
    public var errorMessage: String? = null
    public var requestId: String? = null
    public var statusCode: Int? = null
}

/**
 * Base of every exception a service answers with.
 */
public open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    public constructor(message: String?) : this(message, null)

    public val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}
