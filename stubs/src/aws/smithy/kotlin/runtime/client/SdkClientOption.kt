// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.collections.AttributeKey

/** How much of each call is logged. */
public enum class LogMode { Default }

/**
 * Keys of the client settings copied into each operation's context.
 */
public object SdkClientOption {
    public val ClientName: AttributeKey<String> = AttributeKey("ClientName")
    public val LogMode: AttributeKey<LogMode> = AttributeKey("LogMode")
    public val LogRedactedHeaders: AttributeKey<Set<String>> = AttributeKey("LogRedactedHeaders")
}
