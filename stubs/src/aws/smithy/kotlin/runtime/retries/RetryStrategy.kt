// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.retries

/**
 * Decides which results of type [R] are tried again.
 */
public interface RetryPolicy<in R>

/** Retries nothing. */
public object StandardRetryPolicy : RetryPolicy<Any?>

/**
 * Runs one attempt of an operation, and again where its policy allows.
 */
public interface RetryStrategy {
    public suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): R
}

/** A single attempt: the stand-in does not retry. */
public object StandardRetryStrategy : RetryStrategy {
    override suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): R = block()
}
