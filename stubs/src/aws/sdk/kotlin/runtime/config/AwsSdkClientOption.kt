// Stand-in for the runtime library, written from this project's call sites.
package aws.sdk.kotlin.runtime.config

import aws.smithy.kotlin.runtime.collections.AttributeKey

public object AwsSdkClientOption {
    public val ApplicationId: AttributeKey<String> = AttributeKey("ApplicationId")
}
