/*
 * Pairs a string name with one boolean value as a value-equal data class.
 */
package app.gate.model

data class GateKeeper(
    val name: String,
    val value: Boolean
)
