package com.ui.view.rollingtextview.strategy

import charorder.CharOrderStrategy

/**
 * A strategy that hands every call to [strategy]; the base for strategies that change only part
 * of another one.
 */
open class DelegatingCharStrategy(
    private val strategy: CharOrderStrategy,
) : CharOrderStrategy by strategy
