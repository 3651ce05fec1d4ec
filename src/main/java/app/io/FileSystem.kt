/*
 * Abstracts file access as okio sources and sinks for reading, writing and appending, plus delete,
 * existence, size, rename and clearing a directory's contents. The FileNotFoundException and
 * IOException declarations let Java callers catch these failures.
 */
package app.io

import okio.Sink
import okio.Source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileSystem {

    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    @Throws(IOException::class)
    fun delete(file: File)

    fun exists(file: File): Boolean

    fun size(file: File): Long

    @Throws(IOException::class)
    fun rename(from: File, to: File)

    @Throws(IOException::class)
    fun deleteContents(directory: File)

    companion object {

        /** 文件系统 */
        @JvmField
        val DEFAULT: InternalFileSystem = InternalFileSystem()
    }
}
