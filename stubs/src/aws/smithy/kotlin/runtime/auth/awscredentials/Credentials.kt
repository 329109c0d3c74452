// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.auth.awscredentials

import aws.smithy.kotlin.runtime.identity.Identity
import aws.smithy.kotlin.runtime.identity.IdentityProvider

/**
 * An access key pair, with a session token for temporary credentials.
 */
public class Credentials(
    public val accessKeyId: String,
    public val secretAccessKey: String,
    public val sessionToken: String? = null,
) : Identity

public interface CredentialsProvider : IdentityProvider {
    override suspend fun resolve(): Credentials
}
