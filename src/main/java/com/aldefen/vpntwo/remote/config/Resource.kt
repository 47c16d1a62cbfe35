/*
 * Wraps a call outcome: Success carries data, Errors carries a message and optional data, and
 * Loading carries neither.
 */
package com.aldefen.vpntwo.remote.config

sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Errors<T>(message: String, data: T? = null) : Resource<T>(data = data, message = message)
    class Loading<T> : Resource<T>()
}
