// Stand-in for the runtime library, written from this project's call sites.
// A plain stand-in: the telemetry here records nothing, so there is no span to open.
package aws.sdk.kotlin.runtime.http.interceptors

import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor

public object AwsSpanInterceptor : HttpInterceptor
