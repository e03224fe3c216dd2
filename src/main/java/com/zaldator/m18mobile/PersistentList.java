package com.zaldator.m18mobile;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A persistent (immutable) singly linked list. All operations yielding modifications return a new instance without
 * changing the original instance; unchanged nodes are shared between the instances.<br>
 * <br>
 * Each node is either empty or a couple {@literal value + next node}. Thus, accessing a value with a given index
 * performs a corresponding number of actions to iterate over "next nodes".<br>
 * <br>
 * This list can contain {@code null}.
 *
 */
public final class PersistentList<E> implements Iterable<E> {

    /**
     * Shared empty list. empty() casts it to any element type, which works because it holds no
     * value.
     */
    public static final PersistentList<Object> EMPTY = new PersistentList<Object>();

    public final E value;
    public final PersistentList<E> next;
    public final int size;

    /**
     * An empty node has size 0 with value and next null; every chain ends in one.
     */
    public PersistentList() {
        size = 0;
        value = null;
        next = null;
    }

    public PersistentList(final E value, final PersistentList<E> next) {
        this.value = value;
        this.next = next;
        // Size is fixed at construction from next, so next must not be null.
        size = next.size + 1;
    }

    /**
     * Gets the size of a given list
     *
     * @param list
     *          - list to get the size from
     *
     * @return the size of the given list
     */
    public static int sizeOf(final PersistentList<?> list) {
        return list.size;
    }

    /**
     * Returns an empty list
     */
    @SuppressWarnings("unchecked")
    public static <E> PersistentList<E> empty() {
        return (PersistentList<E>) EMPTY;
    }

    /**
     * @return iterator over the list
     */
    @Override
    public Iterator<E> iterator() {
        return iteratorFrom(0);
    }

    public final Iterator<E> iteratorFrom(final int index) {
        return new PersistentListIterator<E>(nodeAt(index));
    }

    /**
     * @return the size of the list
     */
    public int size() {
        return size;
    }

    /**
     * Removes the given element from the list. This method has {@code O(n)} time complexity
     *
     * @param value
     *          - element to remove from the list
     *
     */
    public final PersistentList<E> remove(final Object value) {
        // Drops only the first equal element. If none is found, the same instance comes back, so
        // only nodes before the removed one are copied.
        if (size == 0)
            return this;
        else if (this.value == null ? value == null : this.value.equals(value))
            return next;
        else {
            final PersistentList<E> newList = next.remove(value);
            if (newList == next)
                return this;
            else
                return new PersistentList<E>(this.value, newList);
        }
    }

    /**
     * @param index
     *          - index of the element to get
     *
     * @return the element at the given index. This method has {@code O(n)} time complexity
     */
    public E get(final int index) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException();
        else {
            try {
                // Walks index nodes from the head.
                return iteratorFrom(index).next();
            } catch (final NoSuchElementException err) {
                throw new IndexOutOfBoundsException("Index: " + index);
            }
        }
    }

    /**
     * Adds an element in front of the list and returns the modified list. This method has {@code O(1)} time complexity
     *
     * @param value
     *          - element to prepend to the list
     *
     * @return the modified list
     */
    public PersistentList<E> prepend(final E value) {
        return new PersistentList<E>(value, this);
    }

    public final PersistentList<E> nodeAt(final int index) {
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException();
        else if (index == 0)
            return this;
        else
            return next.nodeAt(index - 1);
    }

    /**
     * Removes the element at the given index from the list and returns the updated list. This method has {@code O(n)}
     * time complexity
     *
     * @param index
     *          - index of the element to remove
     *
     * @return the updated list
     */
    public PersistentList<E> removeAt(final int index) {
        // Removes by position; only nodes before index are copied.
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index);
        else if (index == 0)
            return next;
        else
            return new PersistentList<E>(value, next.removeAt(index - 1));
    }

    public static class PersistentListIterator<E>
            implements Iterator<E> {

        public PersistentList<E> node;

        public PersistentListIterator(final PersistentList<E> node) {
            this.node = node;
        }

        @Override
        public boolean hasNext() {
            // Iteration stops at the first node of size 0.
            return sizeOf(node) > 0;
        }

        @Override
        public E next() {
            final E val = node.value;
            node = node.next;
            return val;
        }

        @Override
        public void remove() {
            // Nodes are immutable, so removal through the iterator is not supported.
            throw new UnsupportedOperationException();
        }

    }

}
