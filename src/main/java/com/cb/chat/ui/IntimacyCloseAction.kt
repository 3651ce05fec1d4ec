/*
 * Submits the intimacy close ad code each time it is invoked.
 */
package com.cb.chat.ui

import com.cb.advert.AdvertFactory

object IntimacyCloseAction : () -> Unit {
	override fun invoke() {
		AdvertFactory.submitAdCode("intimacy", "close_intimacy_value")
	}
}
