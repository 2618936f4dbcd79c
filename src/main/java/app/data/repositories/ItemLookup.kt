package app.data.repositories

/** The item at [index] of [items] (-1, none chosen, is the first); null past the end. */
fun <T> findItem(items: Array<T>, index: Int): T? = items.getOrNull(if (index == -1) 0 else index)
