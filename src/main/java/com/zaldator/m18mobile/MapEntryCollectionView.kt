/*
 * Presents the entries of a BackingMap as a mutable set. Size, emptiness, lookup, removal,
 * clearing and iteration all delegate to the map, so the view always reflects the map's current
 * contents. Adding entries is rejected with UnsupportedOperationException. Bulk removal and
 * retention first call the map's checkIsMutable and then run the inherited set logic.
 */
package com.zaldator.m18mobile

/**
 * Entry set view over a [BackingMap]: reads and removals go to the map,
 * adding entries is not supported.
 */
class MapEntryCollectionView<K, V>(val backing: BackingMap<K, V>) :
  AbstractEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {

  /**
   * Entries can only be created through the map itself, so bulk insertion through the view is
   * refused.
   */
  override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
    throw UnsupportedOperationException()

  override val size: Int
    get() = backing.size

  override fun clear() {
    backing.clear()
  }

  override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
    backing.containsAllEntries(elements)

  override fun containsEntry(element: Map.Entry<K, V>): Boolean =
    backing.containsEntry(element)

  override fun removeEntry(element: Map.Entry<K, V>): Boolean =
    backing.removeEntry(element)

  override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
    throw UnsupportedOperationException()

  override fun isEmpty(): Boolean = backing.isEmpty()

  /**
   * The map's own iterator is returned, so removing through it changes the map directly.
   */
  override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
    backing.entriesIterator()

  /**
   * checkIsMutable runs before the inherited removal, so the map's check applies even when
   * elements is empty and nothing would be removed.
   */
  override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
    backing.checkIsMutable()
    return super.removeAll(elements)
  }

  /**
   * This follows the same order as removeAll: the map's checkIsMutable runs before the inherited
   * retention logic.
   */
  override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
    backing.checkIsMutable()
    return super.retainAll(elements)
  }
}
