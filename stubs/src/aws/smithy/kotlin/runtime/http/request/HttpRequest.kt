// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import java.net.URI

/**
 * An absolute URL; [encodedPath] is already percent-encoded.
 */
public class Url(public val scheme: String, public val host: String, public val port: Int, public val encodedPath: String) {
    /**
     * The port is always printed, even 443 for https, unlike the library, which leaves out a
     * scheme's default port.
     */
    override fun toString(): String = "$scheme://$host:$port$encodedPath"

    public companion object {
        public fun parse(value: String): Url {
            val uri = URI(value)
            val scheme = requireNotNull(uri.scheme) { "no scheme in URL $value" }
            val port = if (uri.port != -1) uri.port else if (scheme == "http") 80 else 443
            return Url(scheme, requireNotNull(uri.host) { "no host in URL $value" }, port, uri.rawPath.orEmpty())
        }
    }
}

public class PathBuilder {
    /** The path's segments, each already percent-encoded. */
    public val segments: MutableList<String> = mutableListOf()

    public fun encodedSegments(block: MutableList<String>.() -> Unit) {
        segments.block()
    }
}

public class UrlBuilder {
    public var scheme: String = "https"
    public var host: String = ""
    public var port: Int? = null
    public val path: PathBuilder = PathBuilder()

    /**
     * The stub keeps no query parameters or fragment, unlike the library's builder.
     */
    public fun build(): Url = Url(scheme, host, port ?: if (scheme == "http") 80 else 443, path.segments.joinToString("") { "/$it" })
}

public class HttpRequest(public val method: HttpMethod, public val url: Url, public val headers: Headers, public val body: HttpBody)

public class HttpRequestBuilder {
    public var method: HttpMethod = HttpMethod.GET
    public val url: UrlBuilder = UrlBuilder()
    public val headers: HeadersBuilder = HeadersBuilder()
    public var body: HttpBody = HttpBody.Empty

    public fun build(): HttpRequest = HttpRequest(method, url.build(), headers.build(), body)
}

public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
