package charlist

/** The [amount] entries of [original] from [startIndex] on. */
class CharOffsetList(
    private val amount: Int,
    private val startIndex: Int,
    private val original: List<Char?>,
) : AbstractList<Char?>() {

    override val size: Int get() = amount

    override fun get(index: Int): Char? = original[startIndex + index]
}
