/*
 * The three load phases a repository can report.
 */
package ru.dortavo.repository

enum class DataState { LOADING, CONTENT, CACHE }
