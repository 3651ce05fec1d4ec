package progress

/** Where a column's roll stands: the character it shows, how far it is past it (0..1), and the whole animation's progress. */
class ProgressState(val currentIndex: Int, val offsetPercentage: Double, val progress: Double)
