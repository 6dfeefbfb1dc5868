/*
 * IOException carrying only a message, so I/O failure handlers also catch it.
 */
package ru.dortavo.components.network.websocket.converters

import java.io.IOException

class ModelException(msg: String) : IOException(msg)
