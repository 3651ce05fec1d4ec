package h0

import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * Layout helper of the chat screen's message list: one message per row, top to bottom.
 */
class h_2 : LinearLayoutHelper()
