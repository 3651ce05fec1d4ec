/*
 * Holds a two-level thread-safe map: string key to a map of string keys to GateKeeper.
 */
package app.gate.model

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {
    val gateKeepers: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = 
        ConcurrentHashMap()
}
