package com.net.httpworker.entity

/**
 * Where an uploaded chat file is stored (/v1/message/upload).
 */
data class UploadData(var url: String = "")
