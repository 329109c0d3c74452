// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.collections.attributesOf
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.AuthSchemeResolver
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.Url
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.retries.RetryPolicy
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryPolicy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

public interface HttpSerializer<T> {
    public interface NonStreaming<T> : HttpSerializer<T> {
        public fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

public interface HttpDeserializer<T> {
    /** Gets the whole body as bytes. */
    public interface NonStreaming<T> : HttpDeserializer<T> {
        public fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }

    /** Gets the call with its body unread. */
    public interface Streaming<T> : HttpDeserializer<T> {
        public suspend fun deserialize(context: ExecutionContext, call: HttpCall): T
    }
}

/** Where an operation's requests go; a path in [uri] comes before the operation's own. */
public class Endpoint(public val uri: Url)

public interface EndpointResolver {
    public suspend fun resolve(context: ExecutionContext): Endpoint
}

/** Changes each request of an operation before it is signed. */
public interface ModifyRequestMiddleware {
    public fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder)
}

public object HttpOperationContext {
    public val AttemptTimeout: AttributeKey<Duration> = AttributeKey("AttemptTimeout")
    public val CallTimeout: AttributeKey<Duration> = AttributeKey("CallTimeout")
}

public class OperationMetrics(public val scope: String, public val provider: TelemetryProvider)

/**
 * The auth schemes an operation may use, those the client has, and where their identities come from.
 */
public class OperationAuthConfig(
    public val authSchemeResolver: AuthSchemeResolver,
    public val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme>,
    public val identityProviderConfig: IdentityProviderConfig,
)

public class SdkHttpOperationBuilder<I, O> @PublishedApi internal constructor() {
    public var serializeWith: HttpSerializer<I>? = null
    public var deserializeWith: HttpDeserializer<O>? = null
    public var operationName: String? = null
    public var serviceName: String? = null
    /**
     * The stub keeps these settings but never reads them when running, so it records no spans or
     * metrics, unlike the library, whose operations report telemetry.
     */
    public val telemetry: Telemetry = Telemetry()
    public val execution: Execution = Execution()

    public class Telemetry {
        public var provider: TelemetryProvider = TelemetryProvider.None
        public var scope: String = ""
        public var metrics: OperationMetrics? = null
        public var attributes: Attributes = attributesOf { }
    }

    public class Execution {
        public lateinit var auth: OperationAuthConfig
        public lateinit var endpointResolver: EndpointResolver
        /**
         * With these defaults each call is sent once, since this stub's strategy never retries,
         * unlike the library's standard strategy, which tries failed attempts again.
         */
        public var retryStrategy: RetryStrategy = StandardRetryStrategy
        public var retryPolicy: RetryPolicy<Any?> = StandardRetryPolicy
    }
}

/**
 * One call of an operation: its context, its middleware and interceptors, and its steps.
 */
public class SdkHttpOperation<I, O> internal constructor(
    private val serializer: HttpSerializer<I>,
    private val deserializer: HttpDeserializer<O>,
    private val execution: SdkHttpOperationBuilder.Execution,
) {
    public val context: ExecutionContext = ExecutionContext()
    public val interceptors: MutableList<HttpInterceptor> = mutableListOf()
    private val middleware = mutableListOf<ModifyRequestMiddleware>()

    public fun install(middleware: ModifyRequestMiddleware) {
        this.middleware.add(middleware)
    }

    internal suspend fun <R> run(httpClient: SdkHttpClient, input: I, block: suspend (O) -> R): R {
        val request = (serializer as HttpSerializer.NonStreaming<I>).serialize(context, input)
        val endpoint = execution.endpointResolver.resolve(context).uri
        request.url.scheme = endpoint.scheme
        request.url.host = endpoint.host
        request.url.port = endpoint.port
        request.url.path.segments.addAll(0, endpoint.encodedPath.split('/').filter { it.isNotEmpty() })
        middleware.forEach { it.modifyRequest(context, request) }
        // This stub calls only this one hook, unlike the library, whose interceptors also have
        // hooks before serialization, after signing and around transmission and deserialization.
        interceptors.forEach { it.modifyBeforeSigning(context, request) }

        val auth = execution.auth
        val option = auth.authSchemeResolver.resolve(context).first { it.schemeId in auth.configuredAuthSchemes }
        val identity = auth.identityProviderConfig.identityProviderForScheme(option.schemeId).resolve()
        // The stub signs once, before the retry loop, so any later attempt would reuse this
        // signature, unlike the library, which signs every attempt.
        auth.configuredAuthSchemes.getValue(option.schemeId).signer.sign(context, request, identity)

        val attemptTimeout = context.getOrNull(HttpOperationContext.AttemptTimeout)
        val call = execution.retryStrategy.retry(execution.retryPolicy) {
            if (attemptTimeout == null) httpClient.call(request.build()) else withTimeout(attemptTimeout) { httpClient.call(request.build()) }
        }
        return call.response.use {
            val output = when (val d = deserializer) {
                is HttpDeserializer.NonStreaming -> d.deserialize(context, call, call.response.body.readAll())
                is HttpDeserializer.Streaming -> d.deserialize(context, call)
                else -> error("Unknown deserializer $d")
            }
            block(output)
        }
    }

    public companion object
}

public fun <I, O> SdkHttpOperation.Companion.build(block: SdkHttpOperationBuilder<I, O>.() -> Unit): SdkHttpOperation<I, O> {
    val builder = SdkHttpOperationBuilder<I, O>().apply(block)
    return SdkHttpOperation(
        requireNotNull(builder.serializeWith) { "serializeWith is required" },
        requireNotNull(builder.deserializeWith) { "deserializeWith is required" },
        builder.execution,
    )
}

/**
 * Runs the operation on [input] and hands its output to [block]; the response is closed once [block] returns.
 * A `CallTimeout` in the context bounds the whole call, an `AttemptTimeout` each attempt to send it.
 */
public suspend fun <I, O, R> SdkHttpOperation<I, O>.execute(httpClient: SdkHttpClient, input: I, block: suspend (O) -> R): R {
    val timeout = context.getOrNull(HttpOperationContext.CallTimeout) ?: return run(httpClient, input, block)
    return withTimeout(timeout) { run(httpClient, input, block) }
}

public suspend fun <I, O> SdkHttpOperation<I, O>.roundTrip(httpClient: SdkHttpClient, input: I): O = execute(httpClient, input) { it }
