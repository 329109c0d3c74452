// Stand-in for the runtime library, written from this project's call sites.
package aws.smithy.kotlin.runtime.collections

/**
 * Names a value of type [T] in a set of attributes; keys with the same name are the same key.
 */
public data class AttributeKey<T : Any>(public val name: String)

/**
 * Values found by their keys.
 */
public interface Attributes {
    public fun <T : Any> getOrNull(key: AttributeKey<T>): T?
    public operator fun <T : Any> get(key: AttributeKey<T>): T = getOrNull(key) ?: throw NoSuchElementException("no attribute ${key.name}")
    public operator fun contains(key: AttributeKey<*>): Boolean
}

public interface MutableAttributes : Attributes {
    public operator fun <T : Any> set(key: AttributeKey<T>, value: T)
}

private class MapAttributes : MutableAttributes {
    private val values = mutableMapOf<AttributeKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: AttributeKey<T>): T? = values[key] as T?
    override fun contains(key: AttributeKey<*>): Boolean = key in values
    override fun <T : Any> set(key: AttributeKey<T>, value: T) {
        values[key] = value
    }
}

public fun mutableAttributes(): MutableAttributes = MapAttributes()

/**
 * Receiver of [attributesOf]: each `"name" to value` records one attribute.
 */
public class AttributesBuilder internal constructor(internal val attributes: MutableAttributes) {
    public infix fun String.to(value: Any) {
        attributes[AttributeKey<Any>(this)] = value
    }
}

public fun attributesOf(block: AttributesBuilder.() -> Unit): Attributes = AttributesBuilder(mutableAttributes()).apply(block).attributes

/**
 * Sets [value] unless [key] already has one.
 */
public fun <T : Any> MutableAttributes.putIfAbsent(key: AttributeKey<T>, value: T) {
    if (key !in this) set(key, value)
}

/**
 * Sets [value] unless it is null or [key] already has one.
 */
public fun <T : Any> MutableAttributes.putIfAbsentNotNull(key: AttributeKey<T>, value: T?) {
    if (value != null) putIfAbsent(key, value)
}
