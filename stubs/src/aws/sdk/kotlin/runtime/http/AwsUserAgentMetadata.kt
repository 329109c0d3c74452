// Stand-in for the runtime library, written from this project's call sites.
package aws.sdk.kotlin.runtime.http

/** The service and the version of its client. */
public class ApiMetadata(public val serviceId: String, public val version: String)

/**
 * What the `User-Agent` header says of the client and where it runs.
 */
public class AwsUserAgentMetadata(public val userAgent: String) {
    public companion object {
        public fun fromEnvironment(api: ApiMetadata, appId: String?): AwsUserAgentMetadata {
            val service = api.serviceId.replace(' ', '-').lowercase()
            val os = System.getProperty("os.name").replace(' ', '-').lowercase()
            val app = appId?.let { " app/$it" }.orEmpty()
            return AwsUserAgentMetadata("api/$service#${api.version} os/$os lang/kotlin#${KotlinVersion.CURRENT} md/java#${System.getProperty("java.version")}$app")
        }
    }
}
