// Stand-in for the runtime library, written from this project's call sites.
// A plain stand-in: it adds the signing headers but computes no signature.
package aws.smithy.kotlin.runtime.auth.awssigning

import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

public enum class AwsSignedBodyHeader { NONE, X_AMZ_CONTENT_SHA256 }

/**
 * Keys of the signing settings in an operation's context.
 */
public object AwsSigningAttributes {
    public val SignedBodyHeader: AttributeKey<AwsSignedBodyHeader> = AttributeKey("SignedBodyHeader")
    public val SigningRegion: AttributeKey<String> = AttributeKey("SigningRegion")
    public val SigningService: AttributeKey<String> = AttributeKey("SigningService")
    public val CredentialsProvider: AttributeKey<CredentialsProvider> = AttributeKey("CredentialsProvider")
}

public interface AwsSigner {
    public fun sign(request: HttpRequestBuilder, credentials: Credentials, region: String, service: String, signedBodyHeader: AwsSignedBodyHeader)
}

/**
 * Adds `X-Amz-Date`, `x-amz-content-sha256` when asked, `X-Amz-Security-Token` for a session token, and an
 * `Authorization` header naming the credential scope.
 */
public val defaultAwsSigner: AwsSigner = object : AwsSigner {
    override fun sign(request: HttpRequestBuilder, credentials: Credentials, region: String, service: String, signedBodyHeader: AwsSignedBodyHeader) {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        request.headers["X-Amz-Date"] = now.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"))
        if (signedBodyHeader == AwsSignedBodyHeader.X_AMZ_CONTENT_SHA256) {
            val body = request.body
            request.headers["x-amz-content-sha256"] = when (body) {
                HttpBody.Empty -> sha256Hex(ByteArray(0))
                is HttpBody.Bytes -> sha256Hex(body.bytes)
                else -> "UNSIGNED-PAYLOAD"
            }
        }
        credentials.sessionToken?.let { request.headers["X-Amz-Security-Token"] = it }
        val scope = "${now.format(DateTimeFormatter.BASIC_ISO_DATE).take(8)}/$region/$service"
        request.headers["Authorization"] = "SigV4 Credential=${credentials.accessKeyId}/$scope"
    }

    private fun sha256Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
