package h0

import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * Layout helper of the chat screen's one-row sections (the text header and the anchor info
 * card): a single full-width row.
 */
class j_2 : SingleLayoutHelper()
