/*
 * Implements the Lex Runtime V2 client by building one SdkHttpOperation per call, pairing each
 * operation's serializer and deserializer with shared telemetry, auth, endpoint and retry settings
 * from the config. After the operation is built, client-level defaults are merged into its
 * execution context, and middleware and interceptors are attached in a fixed order before the
 * request is sent. The HTTP client, auth scheme map, adapters, metrics and user-agent metadata are
 * created once per client instance and shared by every call. Calls returning a plain response use
 * roundTrip, while calls taking a block hand the response to that block through execute. close
 * releases the resources that init registered.
 */
package aws.sdk.kotlin.services.lexruntimev2

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.config.AwsSdkClientOption
import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.interceptors.AwsSpanInterceptor
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.AwsBusinessMetric
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.BusinessMetricsInterceptor
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.lexruntimev2.auth.LexRuntimeV2AuthSchemeProviderAdapter
import aws.sdk.kotlin.services.lexruntimev2.auth.LexRuntimeV2IdentityProviderConfigAdapter
import aws.sdk.kotlin.services.lexruntimev2.endpoints.internal.EndpointResolverAdapter
import aws.sdk.kotlin.services.lexruntimev2.model.DeleteSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.DeleteSessionResponse
import aws.sdk.kotlin.services.lexruntimev2.model.GetSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.GetSessionResponse
import aws.sdk.kotlin.services.lexruntimev2.model.PutSessionRequest
import aws.sdk.kotlin.services.lexruntimev2.model.PutSessionResponse
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeTextRequest
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeTextResponse
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeUtteranceRequest
import aws.sdk.kotlin.services.lexruntimev2.model.RecognizeUtteranceResponse
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationRequest
import aws.sdk.kotlin.services.lexruntimev2.model.StartConversationResponse
import aws.sdk.kotlin.services.lexruntimev2.serde.DeleteSessionOperationDeserializer
import aws.sdk.kotlin.services.lexruntimev2.serde.DeleteSessionOperationSerializer
import aws.sdk.kotlin.services.lexruntimev2.serde.GetSessionOperationDeserializer
import aws.sdk.kotlin.services.lexruntimev2.serde.GetSessionOperationSerializer
import aws.sdk.kotlin.services.lexruntimev2.serde.PutSessionOperationDeserializer
import aws.sdk.kotlin.services.lexruntimev2.serde.PutSessionOperationSerializer
import aws.sdk.kotlin.services.lexruntimev2.serde.RecognizeTextOperationDeserializer
import aws.sdk.kotlin.services.lexruntimev2.serde.RecognizeTextOperationSerializer
import aws.sdk.kotlin.services.lexruntimev2.serde.RecognizeUtteranceOperationDeserializer
import aws.sdk.kotlin.services.lexruntimev2.serde.RecognizeUtteranceOperationSerializer
import aws.sdk.kotlin.services.lexruntimev2.serde.StartConversationOperationDeserializer
import aws.sdk.kotlin.services.lexruntimev2.serde.StartConversationOperationSerializer
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.defaultAwsSigner
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.businessmetrics.emitBusinessMetric
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.attributesOf
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.collections.putIfAbsentNotNull
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.OperationAuthConfig
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation
import aws.smithy.kotlin.runtime.http.operation.build
import aws.smithy.kotlin.runtime.http.operation.execute
import aws.smithy.kotlin.runtime.http.operation.roundTrip
import aws.smithy.kotlin.runtime.io.addIfManaged
import aws.smithy.kotlin.runtime.io.SdkManagedGroup

/**
 * Every operation method follows the same sequence: build the operation, merge defaults into
 * op.context, set any per-operation signing attribute, install middleware, add interceptors, then
 * send. Changing one method's sequence without the others makes calls behave differently.
 */
@OptIn(ExperimentalStdlibApi::class)
public class DefaultLexRuntimeV2Client(override val config: LexRuntimeV2Client.Config) : LexRuntimeV2Client {
    /**
     * Holds the HTTP engine and credentials provider that init registers through addIfManaged, so
     * that close can unshare them together.
     */
    private val managedResources: SdkManagedGroup = SdkManagedGroup()
    /**
     * A single wrapper around config.httpClient, used as the transport for all six operations.
     */
    private val client: SdkHttpClient = SdkHttpClient(config.httpClient)
    /**
     * Passed unchanged into every OperationAuthConfig, so every call resolves identities the same
     * way.
     */
    private val identityProviderConfig: LexRuntimeV2IdentityProviderConfigAdapter = LexRuntimeV2IdentityProviderConfigAdapter(config)
    /**
     * Keyed by scheme id, so if config.authSchemes lists two schemes with the same id, associateBy
     * keeps the later one. getOrPut adds SigV4 only when no configured scheme already uses that
     * id, so a user-supplied SigV4 scheme takes precedence. An empty authSchemes list yields a
     * single entry, the default SigV4 scheme. toMap returns a read-only copy.
     */
    private val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme> =
        config.authSchemes.associateBy { it.schemeId }.toMutableMap()
            .apply {
                getOrPut(AuthSchemeId.AwsSigV4) {
                    // The signing name "lex" matches the SigningService default that
                    // mergeServiceDefaults writes into each context.
                    aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme(
                        defaultAwsSigner,
                        "lex",
                    )
                }
            }.toMap()
    /**
     * Built from the config and shared by every call; it is the provider handed to
     * OperationAuthConfig for choosing among configuredAuthSchemes.
     */
    private val authSchemeAdapter: LexRuntimeV2AuthSchemeProviderAdapter = LexRuntimeV2AuthSchemeProviderAdapter(config)
    /**
     * Used both as each operation's telemetry.scope and as the scope of opMetrics, so spans and
     * metrics from this client are reported under the same name.
     */
    private val telemetryScope: String = "aws.sdk.kotlin.services.lexruntimev2"
    /**
     * One metrics instance shared by all operations, rather than a new one per call.
     */
    private val opMetrics: OperationMetrics = OperationMetrics(telemetryScope, config.telemetryProvider)
    /**
     * Returns the deserialized response directly through roundTrip, unlike the block-taking
     * operations below.
     */
    override suspend fun deleteSession(input: DeleteSessionRequest): DeleteSessionResponse {
        val op = SdkHttpOperation.build<DeleteSessionRequest, DeleteSessionResponse> {
            serializeWith = DeleteSessionOperationSerializer()
            deserializeWith = DeleteSessionOperationDeserializer()
            operationName = "DeleteSession"
            serviceName = "Lex Runtime V2"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            // Every span from this client carries the same fixed rpc.system attribute.
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            // A new resolver adapter is created on each call, but it reads from the same config
            // object each time.
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        // Must run after build, because op.context only exists once the operation is built.
        // putIfAbsent leaves any value the build step already placed in the context untouched.
        mergeServiceDefaults(op.context)
        // Built-in middleware and interceptors are added before config.interceptors, so user
        // interceptors come last in the list.
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        // Records the credentials business metric only when the configured provider is a
        // StaticCredentialsProvider. Any other provider type adds nothing here.
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        // Adding user interceptors last places them after AwsSpanInterceptor and
        // BusinessMetricsInterceptor.
        op.interceptors.addAll(config.interceptors)
        // Serializes input, sends it through the shared client and returns the deserialized
        // GetSession-style response.
        return op.roundTrip(client, input)
    }

    /**
     * Uses the same pipeline as deleteSession; only the serializer, deserializer and operation
     * name differ.
     */
    override suspend fun getSession(input: GetSessionRequest): GetSessionResponse {
        val op = SdkHttpOperation.build<GetSessionRequest, GetSessionResponse> {
            serializeWith = GetSessionOperationSerializer()
            deserializeWith = GetSessionOperationDeserializer()
            operationName = "GetSession"
            serviceName = "Lex Runtime V2"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Rather than returning the response, execute passes it to block and returns whatever block
     * returns. For example, a block that reads one field makes that field's value the result of
     * the call.
     */
    override suspend fun <T> putSession(input: PutSessionRequest, block: suspend (PutSessionResponse) -> T): T {
        val op = SdkHttpOperation.build<PutSessionRequest, PutSessionResponse> {
            serializeWith = PutSessionOperationSerializer()
            deserializeWith = PutSessionOperationDeserializer()
            operationName = "PutSession"
            serviceName = "Lex Runtime V2"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        // Passing block through execute lets the caller consume the response inside the call
        // rather than receiving it afterwards.
        return op.execute(client, input, block)
    }

    /**
     * Plain request/response call, sent with roundTrip just like deleteSession and getSession.
     */
    override suspend fun recognizeText(input: RecognizeTextRequest): RecognizeTextResponse {
        val op = SdkHttpOperation.build<RecognizeTextRequest, RecognizeTextResponse> {
            serializeWith = RecognizeTextOperationSerializer()
            deserializeWith = RecognizeTextOperationDeserializer()
            operationName = "RecognizeText"
            serviceName = "Lex Runtime V2"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Returns the result of block, like putSession. It also sets a signed-body header attribute in
     * the context, which the three roundTrip operations never do.
     */
    override suspend fun <T> recognizeUtterance(input: RecognizeUtteranceRequest, block: suspend (RecognizeUtteranceResponse) -> T): T {
        val op = SdkHttpOperation.build<RecognizeUtteranceRequest, RecognizeUtteranceResponse> {
            serializeWith = RecognizeUtteranceOperationSerializer()
            deserializeWith = RecognizeUtteranceOperationDeserializer()
            operationName = "RecognizeUtterance"
            serviceName = "Lex Runtime V2"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        // Sign the body via the x-amz-content-sha256 header
        op.context[aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes.SignedBodyHeader] =
            aws.smithy.kotlin.runtime.auth.awssigning.AwsSignedBodyHeader.X_AMZ_CONTENT_SHA256
        // The signing attribute above is set after mergeServiceDefaults and before any middleware
        // is installed, so it is already in the context when the request is signed.
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.execute(client, input, block)
    }

    /**
     * Matches recognizeUtterance: the block receives the response, and the body is signed through
     * the x-amz-content-sha256 header.
     */
    override suspend fun <T> startConversation(input: StartConversationRequest, block: suspend (StartConversationResponse) -> T): T {
        val op = SdkHttpOperation.build<StartConversationRequest, StartConversationResponse> {
            serializeWith = StartConversationOperationSerializer()
            deserializeWith = StartConversationOperationDeserializer()
            operationName = "StartConversation"
            serviceName = "Lex Runtime V2"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        // Sign the body via the x-amz-content-sha256 header
        op.context[aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes.SignedBodyHeader] =
            aws.smithy.kotlin.runtime.auth.awssigning.AwsSignedBodyHeader.X_AMZ_CONTENT_SHA256
        // Same middleware and interceptor order as the other operations, so signing and user-agent
        // handling match across all calls.
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.execute(client, input, block)
    }

    /**
     * Unshares only what init registered through addIfManaged. The config object itself is left as
     * is.
     */
    override fun close() {
        managedResources.unshareAll()
    }

    /**
     * Copies client settings into a per-call context without overwriting keys that are already
     * present. The NotNull variants skip null config values, so a null region leaves both the
     * Region and SigningRegion keys unset.
     */
    private fun mergeServiceDefaults(ctx: aws.smithy.kotlin.runtime.operation.ExecutionContext) {
        ctx.putIfAbsentNotNull(HttpOperationContext.AttemptTimeout, config.attemptTimeout)
        ctx.putIfAbsentNotNull(HttpOperationContext.CallTimeout, config.callTimeout)
        ctx.putIfAbsent(SdkClientOption.ClientName, config.clientName)
        ctx.putIfAbsent(SdkClientOption.LogMode, config.logMode)
        ctx.putIfAbsent(SdkClientOption.LogRedactedHeaders, config.logRedactedHeaders)
        // The same region fills both the endpoint region and the signing region. With
        // config.region "us-west-2", both keys become "us-west-2" unless one is already set.
        ctx.putIfAbsentNotNull(AwsAttributes.Region, config.region)
        ctx.putIfAbsentNotNull(aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes.SigningRegion, config.region)
        ctx.putIfAbsent(aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes.SigningService, "lex")
        ctx.putIfAbsent(aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes.CredentialsProvider, config.credentialsProvider)
        // Stored only when applicationId is non-null. The same value is also passed into
        // awsUserAgentMetadata.
        ctx.putIfAbsentNotNull(AwsSdkClientOption.ApplicationId, config.applicationId)
    }

    /**
     * Computed once when the client is constructed, from the service's API metadata, the runtime
     * environment and config.applicationId. Every call's UserAgent middleware then reuses it.
     */
    private val awsUserAgentMetadata: AwsUserAgentMetadata = run {
        val apiMetadata = ApiMetadata("Lex Runtime V2", "1.8.19")
        AwsUserAgentMetadata.fromEnvironment(apiMetadata, config.applicationId)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so managedResources
     * already exists by the time this block runs at the end of construction.
     */
    init {
        managedResources.addIfManaged(config.httpClient)
        managedResources.addIfManaged(config.credentialsProvider)
    }
}
