// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.businessmetrics

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** A feature an operation used, reported by its [identifier]. */
public interface BusinessMetric {
    public val identifier: String
}

public val BusinessMetrics: AttributeKey<MutableSet<String>> = AttributeKey("BusinessMetrics")

/**
 * Records [metric] in the context, where the user agent picks it up.
 */
public fun ExecutionContext.emitBusinessMetric(metric: BusinessMetric) {
    val metrics = getOrNull(BusinessMetrics) ?: mutableSetOf<String>().also { set(BusinessMetrics, it) }
    metrics.add(metric.identifier)
}
