/*
 * Declares an IM configuration type that adds nothing to BaseConfig.
 */
package com.cb.rtm.im

import config.BaseConfig

class ImConfig : BaseConfig()
