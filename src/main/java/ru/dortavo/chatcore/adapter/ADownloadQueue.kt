/*
 * Maps download ids to pending items; subclasses fill the map, and callers look up or remove
 * entries.
 */
package ru.dortavo.chatcore.adapter

abstract class ADownloadQueue<T> {

    protected val downloadQueue: HashMap<Long, T> = HashMap()

    fun getFileFromDownloadQueue(id: Long): T? {
        return downloadQueue[id]
    }

    fun removeTaskFromDownloadQueue(id: Long): T? {
        return downloadQueue.remove(id)
    }
}
