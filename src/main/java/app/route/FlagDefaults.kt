/*
 * Holds a single default flag constant whose value is 0.
 */
package app.route

object FlagDefaults{
     val DEFAULT_FLAG=0
}
