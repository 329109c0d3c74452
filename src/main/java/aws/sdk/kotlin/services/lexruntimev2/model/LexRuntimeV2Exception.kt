package aws.sdk.kotlin.services.lexruntimev2.model

import aws.smithy.kotlin.runtime.ServiceException

/** Base of every error this service answers with. */
public open class LexRuntimeV2Exception(message: String?, cause: Throwable?) : ServiceException(message, cause) {
    public constructor(message: String?) : this(message, null)
}
