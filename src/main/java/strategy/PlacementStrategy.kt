package strategy

/**
 * Picks the placement id to show next for one kind of ad: the first of its ids that the SDK holds
 * ready, else a random one of them (which then reports not ready), or null when it has none.
 */
interface PlacementStrategy {
    val placementId: String?

    companion object {
        fun pick(ids: List<String>, isReady: (String) -> Boolean): String? {
            return ids.firstOrNull(isReady) ?: ids.randomOrNull()
        }
    }
}
