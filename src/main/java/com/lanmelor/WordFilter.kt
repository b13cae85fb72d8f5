/*
 * Keeps a set of words and answers whether a given word is in it.
 */
package com.lanmelor

import java.util.Locale

class WordFilter {
    private val words = mutableSetOf<String>()

    fun addWord(word: String) {
        // Empty words are rejected, and the set ignores duplicates.
        if (word.isEmpty()) return
        words.add(word)
    }

    fun addAllWords(words: Set<String>) {
        this.words.addAll(words)
    }

    fun containsWord(word: String): Boolean {
        if (word.isEmpty()) return false
        // The query is lowercased with the default locale and trimmed, but added words are stored
        // as given, so only stored words already in that form can match.
        val lowerWord = word.lowercase(Locale.getDefault())
        return words.contains(lowerWord.trim())
    }

    fun addKeyword(word: String) {
        if (word.isEmpty()) return
        words.add(word)
    }
}
