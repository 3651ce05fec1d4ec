package player

/**
 * The player engine chosen for the players built next, e.g. Exo2PlayerManager. Set before a
 * player is built.
 */
object PlayerConfig {

    @JvmStatic
    var playerManagerClass: Class<*>? = null
}
