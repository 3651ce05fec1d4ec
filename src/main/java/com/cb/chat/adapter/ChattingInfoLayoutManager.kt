package com.cb.chat.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The album strip of the chat screen's anchor card: one horizontal row of thumbnails.
 */
class ChattingInfoLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false)
