/*
 * Submits the translate ad code each time it is invoked.
 */
package com.cb.chat.ui

import com.cb.advert.AdvertFactory

object TranslateClickAction : () -> Unit {
	override fun invoke() {
		AdvertFactory.submitAdCode("translate", "translation")
	}
}
