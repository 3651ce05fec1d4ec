/*
 * Holds a single default code constant whose value is 0.
 */
package app.route

object CodeDefaults{
     val DEFAULT_CODE=0
}
