// Stand-in for the runtime library, written from this project's call sites.
package aws.sdk.kotlin.runtime.auth.credentials

import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider

/**
 * Always gives the same [credentials].
 */
public class StaticCredentialsProvider(private val credentials: Credentials) : CredentialsProvider {
    override suspend fun resolve(): Credentials = credentials
}

/**
 * The default: credentials from the environment variables `AWS_ACCESS_KEY_ID`, `AWS_SECRET_ACCESS_KEY` and
 * `AWS_SESSION_TOKEN`, read at each call.
 */
public class DefaultChainCredentialsProvider : CredentialsProvider {
    override suspend fun resolve(): Credentials {
        val accessKeyId = System.getenv("AWS_ACCESS_KEY_ID")
        val secretAccessKey = System.getenv("AWS_SECRET_ACCESS_KEY")
        check(accessKeyId != null && secretAccessKey != null) {
            "No credentials: set AWS_ACCESS_KEY_ID and AWS_SECRET_ACCESS_KEY, or give the client a credentialsProvider"
        }
        return Credentials(accessKeyId, secretAccessKey, System.getenv("AWS_SESSION_TOKEN"))
    }
}
