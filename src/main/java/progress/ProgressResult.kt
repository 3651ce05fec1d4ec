package progress

/** The character a column shows next and how far it is past it (0..1). */
class ProgressResult(val currentIndex: Int, val offsetPercentage: Double)
