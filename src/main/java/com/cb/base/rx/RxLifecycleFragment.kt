package com.cb.base.rx

import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Fragment base whose Rx streams can be bound to its lifecycle (bindToLifecycle / bindUntilEvent).
 */
abstract class RxLifecycleFragment : RxFragment()
