package aws.sdk.kotlin.services.lexruntimev2

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.Url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import standin.startStandIn

/** One stand-in service for the whole test run. */
val standIn = startStandIn()

/** A client as the library creates it, pointed at the stand-in service. */
fun client(block: LexRuntimeV2Client.Config.Builder.() -> Unit = {}): LexRuntimeV2Client = LexRuntimeV2Client {
    region = "us-east-1"
    credentialsProvider = StaticCredentialsProvider(Credentials("test-key-id", "test-secret"))
    endpointUrl = Url.parse(standIn.endpoint)
    block()
}

/** Thrown by [Capture] so that a captured request is never sent. */
class Captured : RuntimeException()

/** A config interceptor that keeps the request as it would be signed, then stops the call. */
class Capture : HttpInterceptor {
    lateinit var request: HttpRequest

    override fun modifyBeforeSigning(context: ExecutionContext, request: HttpRequestBuilder) {
        this.request = request.build()
        throw Captured()
    }
}

/** An engine that answers every request with the same response, and counts the requests. */
class CannedEngine(private val status: Int, private val headers: Map<String, String>, private val body: ByteArray) : HttpClientEngine {
    var requests = 0

    override suspend fun roundTrip(request: HttpRequest): HttpCall {
        requests++
        return HttpCall(request, HttpResponse(HttpStatusCode(status), Headers.of(headers.mapValues { listOf(it.value) }), HttpBody.Bytes(body)))
    }

    override fun close() {}
}
