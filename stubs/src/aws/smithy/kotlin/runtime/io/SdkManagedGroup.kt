// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.io

import java.io.Closeable

/**
 * Marks a resource that the SDK made for a client, and that the client closes with itself.
 */
public interface SdkManaged : Closeable

/**
 * The resources a client owns.
 */
public class SdkManagedGroup {
    private val resources = mutableListOf<Closeable>()

    public fun add(resource: Closeable) {
        resources.add(resource)
    }

    /** Closes every resource in the group and forgets it. */
    public fun unshareAll() {
        resources.forEach { it.close() }
        resources.clear()
    }
}

/**
 * Adds [value] only when the SDK made it; what a caller passed in stays open.
 */
public fun SdkManagedGroup.addIfManaged(value: Any) {
    if (value is SdkManaged) add(value)
}
