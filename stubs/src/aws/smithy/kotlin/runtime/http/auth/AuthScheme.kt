// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.http.auth

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSignedBodyHeader
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigner
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.identity.Identity
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public interface HttpSigner {
    public suspend fun sign(context: ExecutionContext, request: HttpRequestBuilder, identity: Identity)
}

/**
 * A way to sign requests, found by its [schemeId].
 */
public interface AuthScheme {
    public val schemeId: AuthSchemeId
    public val signer: HttpSigner
}

/**
 * Lists, best first, the auth schemes an operation may use.
 */
public interface AuthSchemeResolver {
    public suspend fun resolve(context: ExecutionContext): List<AuthOption>
}

/**
 * Signs with [signer] for the region and service found in the context, [serviceName] when it names none.
 */
public class SigV4AuthScheme(signer: AwsSigner, serviceName: String) : AuthScheme {
    override val schemeId: AuthSchemeId = AuthSchemeId.AwsSigV4
    override val signer: HttpSigner = object : HttpSigner {
        override suspend fun sign(context: ExecutionContext, request: HttpRequestBuilder, identity: Identity) {
            val region = checkNotNull(context.getOrNull(AwsSigningAttributes.SigningRegion)) { "No signing region: set the client's region" }
            signer.sign(
                request,
                identity as Credentials,
                region,
                context.getOrNull(AwsSigningAttributes.SigningService) ?: serviceName,
                context.getOrNull(AwsSigningAttributes.SignedBodyHeader) ?: AwsSignedBodyHeader.NONE,
            )
        }
    }
}
