/*
 * Defines the service client as a Closeable interface together with its settings. The companion's
 * invoke applies the caller's block to a new Config.Builder, builds a Config from it and wraps
 * that in DefaultLexRuntimeV2Client. Config reads each builder field once, in its constructor, and
 * puts a default in place of each null one, so changing the builder afterwards does not reach the
 * client. The auth, identity and endpoint adapters in this package all take this same Config.
 */
package aws.sdk.kotlin.services.lexruntimev2

import aws.sdk.kotlin.runtime.auth.credentials.DefaultChainCredentialsProvider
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
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.engine.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.engine.manage
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.Url
import aws.smithy.kotlin.runtime.retries.RetryPolicy
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryPolicy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import java.io.Closeable
import kotlin.time.Duration

/**
 *  The client of the chat-bot runtime service: sessions, text and utterance recognition, and conversations.
 *  Example use:
 *
 *  ```
 *  val client = LexRuntimeV2Client {
 *      region = "us-east-1"
 *  }
 *  ```
 */
public interface LexRuntimeV2Client : Closeable {
    /**
     * Config's constructor is private, so this invoke, through Builder.build, is how a configured
     * client is made.
     */
    public companion object {
        /**
         * Builds the client's config from [block] and a client on it.
         */
        public operator fun invoke(block: Config.Builder.() -> kotlin.Unit): LexRuntimeV2Client =
            DefaultLexRuntimeV2Client(Config.Builder().apply(block).build())
    }

    /**
     * The settings this client was built with, fixed when it was created.
     */
    public val config: Config

    /**
     * Returns the response directly, so it can be used after the call.
     */
    public suspend fun deleteSession(input: DeleteSessionRequest): DeleteSessionResponse

    public suspend fun getSession(input: GetSessionRequest): GetSessionResponse

    /**
     * The response is handed to block, and the call's result has the type that block returns; the
     * example decodes audioStream inside the block.
     */
    public suspend fun <T> putSession(input: PutSessionRequest, block: suspend (PutSessionResponse) -> T): T

    public suspend fun recognizeText(input: RecognizeTextRequest): RecognizeTextResponse

    /**
     * Same block form as putSession; the response with its audio stream is passed to block.
     */
    public suspend fun <T> recognizeUtterance(input: RecognizeUtteranceRequest, block: suspend (RecognizeUtteranceResponse) -> T): T

    /**
     * Same block form; the response event stream is collected inside block, as the example does.
     */
    public suspend fun <T> startConversation(input: StartConversationRequest, block: suspend (StartConversationResponse) -> T): T

    /**
     * The client's settings; anything left unset takes its default.
     */
    public class Config private constructor(builder: Builder) {
        /** Sends the requests; by default an engine of the client's own, closed with it. */
        public val httpClient: HttpClientEngine = builder.httpClient ?: DefaultHttpEngine().manage()
        /** Auth schemes besides the default SigV4 one; a SigV4 scheme given here replaces it. */
        public val authSchemes: List<AuthScheme> = builder.authSchemes
        /**
         * Falls back to TelemetryProvider.None when unset.
         */
        public val telemetryProvider: TelemetryProvider = builder.telemetryProvider ?: TelemetryProvider.None
        public val retryStrategy: RetryStrategy = builder.retryStrategy ?: StandardRetryStrategy
        /**
         * StandardRetryPolicy unless one is given.
         */
        public val retryPolicy: RetryPolicy<Any?> = builder.retryPolicy ?: StandardRetryPolicy
        /** Run after the client's own interceptors, in this order. */
        public val interceptors: List<HttpInterceptor> = builder.interceptors
        /**
         * A new DefaultChainCredentialsProvider is made for each Config left without one; the
         * example sets static credentials, so no chain is built.
         */
        public val credentialsProvider: CredentialsProvider = builder.credentialsProvider ?: DefaultChainCredentialsProvider()
        /**
         * Stays null when unset; no default replaces it.
         */
        public val attemptTimeout: Duration? = builder.attemptTimeout
        /** Bounds each whole call. */
        public val callTimeout: Duration? = builder.callTimeout
        /**
         * Defaults to "Lex Runtime V2".
         */
        public val clientName: String = builder.clientName ?: "Lex Runtime V2"
        public val logMode: LogMode = builder.logMode ?: LogMode.Default
        /**
         * Unless set, Authorization and X-Amz-Security-Token are redacted; a set given here
         * replaces these two rather than adding to them.
         */
        public val logRedactedHeaders: Set<String> = builder.logRedactedHeaders ?: setOf("Authorization", "X-Amz-Security-Token")
        /** The region to call and to sign for. */
        public val region: String? = builder.region
        /**
         * Stays null when unset.
         */
        public val applicationId: String? = builder.applicationId
        /** Where to send the requests instead of the region's endpoint. */
        public val endpointUrl: Url? = builder.endpointUrl

        /**
         *  DSL builder for [Config]
         */
        @SdkDsl
        public class Builder {
            /**
             * Null means the client makes an engine of its own.
             */
            public var httpClient: HttpClientEngine? = null
            /**
             * Starts empty, leaving only the default SigV4 scheme.
             */
            public var authSchemes: List<AuthScheme> = emptyList()
            public var telemetryProvider: TelemetryProvider? = null
            public var retryStrategy: RetryStrategy? = null
            public var retryPolicy: RetryPolicy<Any?>? = null
            /**
             * Mutable, so a block can call interceptors.add without replacing the list.
             */
            public var interceptors: MutableList<HttpInterceptor> = mutableListOf()
            public var credentialsProvider: CredentialsProvider? = null
            public var attemptTimeout: Duration? = null
            public var callTimeout: Duration? = null
            public var clientName: String? = null
            public var logMode: LogMode? = null
            public var logRedactedHeaders: Set<String>? = null
            /**
             * With endpointUrl unset, this must be set or EndpointResolverAdapter throws.
             */
            public var region: String? = null
            public var applicationId: String? = null
            public var endpointUrl: Url? = null

            @PublishedApi
            internal fun build(): Config = Config(this)
        }
    }
}
