package com.zaldator.m18mobile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * An array of nodes.
 */
public class ObjectArray extends AbstractNode implements Iterable<AbstractNode>, DirectInfo {

    /**
     * Entries may be references. Only getObject, indexOf, removeResolved and toFloatArray resolve
     * them.
     */
    public final List<AbstractNode> items = new ArrayList<>();
    public boolean direct;

    /**
     * This will insert an object into the array.
     *
     * @param index The index to insert into.
     * @param object The object to insert.
     */
    public void insert(final int index, final AbstractNode object) {
        // The index must be from 0 to size, as in List.add.
        this.items.add(index, object);
    }

    /**
     * This will add an object to the array.
     *
     * @param object The object to add to the array.
     */
    public void add(final AbstractNode object) {
        this.items.add(object);
    }

    /**
     * Add an object.
     * @param object The object to add.
     */
    public void addFromWrapper(final Holder object) {
        // Stores the node from the holder, not the holder itself.
        this.items.add(object.toNode());
    }

    /**
     * This will insert several objects into the array.
     *
     * @param index The index to insert into.
     * @param objects The object to insert.
     */
    public void insertAll(final int index, final Collection<AbstractNode> objects) {
        this.items.addAll(index, objects);
    }

    /**
     * This will add objects from a java.util.Collection to the array.
     *
     * @param objects The list of objects to add to the array.
     */
    public void addAll(final Collection<AbstractNode> objects) {
        this.items.addAll(objects);
    }

    /**
     * This will get an object at a certain index.
     *
     * @param index The index into the array.
     * @return The object at the specified index.
     */
    public AbstractNode get(final int index) {
        return this.items.get(index);
    }

    /**
     * This will get an int for an object at a certain index.
     *
     * @param index The index into the array.
     * @param defaultValue The value returned if there is no number at the index.
     * @return The int value at the specified index, or the default value.
     */
    public int getIntOrDefault(final int index, final int defaultValue) {
        // An index past the end or a non-number entry gives the default. References are not
        // resolved here.
        if (index  < this.size()) {
            final AbstractNode direct = this.get(index);
            if (direct instanceof NumberNode) {
                return ((NumberNode) direct).intValue();
            }
        }
        return defaultValue;
    }

    /**
     * This will get an string for an object at a certain index.
     *
     * @param index The index into the array.
     * @return The name of the object at the specified index.
     */
    public String getStringOrNull(final int index) {
        return getStringOrDefault(index, null);
    }

    /**
     * This will get an string for an object at a certain index.
     *
     * @param index The index into the array.
     * @return The name of the object at the specified index.
     */
    public String getStringOrDefault(final int index, final String defaultValue) {
        if (index  < this.size()) {
            final AbstractNode cosDirect = this.get(index);
            // Only name entries give a string. Any other node gives the default.
            if (cosDirect instanceof PdfName) {
                return ((PdfName) cosDirect).getName();
            }
        }
        return defaultValue;
    }


    /**
     * This will get an object at a certain index and de-reference it if it is a reference.
     *
     * @param index The index into the array.
     * @return The object at the specified index.
     */
    public AbstractNode getObject(final int index) {
        // A reference is resolved one level, and a null node becomes Java null, so callers test a
        // single case.
        AbstractNode retval = this.items.get(index);
        if (retval instanceof ObjectRef) {
            retval = ((ObjectRef) retval).getObject();
        }
        if (retval instanceof NullNode) {
            retval = null;
        }
        return retval;
    }

    /**
     * This will get the index of the object in the array.
     *
     * @param obj The object to search for.
     *
     * @return The index of the object or -1 if it is not in the array.
     */
    public int indexOf(final AbstractNode obj) {
        // Matches an equal entry or a reference whose target equals obj. A null entry matches only
        // a null argument.
        for (int i = 0; i < this.size(); i++) {
            final AbstractNode remove = this.get(i);
            if (remove == null) {
                if (remove == obj) {
                    return i;
                }
            } else if (remove.equals(obj) ||
                    remove instanceof ObjectRef && ((ObjectRef) remove).getObject().equals(obj)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Remove an object from this array at a particular index.
     *
     * @param index index to remove an object from.
     * @return the removed object.
     */
    public AbstractNode removeAt(final int index) {
        return this.items.remove(index);
    }

    /**
     * Removes a single instance of the specified element from this collection, if it is present
     * (optional operation).
     * @see List#remove(Object)
     *
     * @param obj the object to be removed.
     * @return if an element was removed as a result of this call.
     */
    public boolean remove(final AbstractNode obj) {
        return this.items.remove(obj);
    }

    /**
     * Removes a single instance of the specified element from this collection, if it is present,
     * also matching references that resolve to it.
     * @see List#remove(Object)
     *
     * @param obj the object to be removed.
     * @return if an element was removed as a result of this call.
     */
    public boolean removeResolved(final AbstractNode obj) {
        // Direct equality is tried first. After that, the first reference resolving to obj is
        // removed.
        if (!this.remove(obj)) {
            for (int i = 0; i < this.size(); i++) {
                final AbstractNode remove = this.get(i);
                if (remove instanceof ObjectRef) {
                    if (((ObjectRef) remove).getObject().equals(obj)) {
                        return this.remove(remove);
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Replaces an element in this List.
     * @see List#set(int, Object)
     *
     * @param index index of the element to replace.
     * @param element the element to be set.
     */
    public void set(final int index, final AbstractNode element) {
        this.items.set(index, element);
    }

    /**
     * Sets the array to float array objects.
     *
     * @param values the float values.
     */
    public void setFloats(final float[] values) {
        // Replaces all content, so an empty array of values leaves this array empty.
        this.clear();
        for (final float value : values) {
            this.add(new FloatNode(value));
        }
    }

    /**
     * Clears the List.
     * @see List#clear()
     */
    public void clear() {
        this.items.clear();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDirect() {
        return this.direct;
    }

    /**
     * Converts this array to a float array.
     *
     * @return the float array.
     */
    public float[] toFloatArray() {
        final int size = this.size();
        final float[] floats = new float[size];
        for (int i = 0; i < size; i++) {
            // References are resolved, and non-number or null entries become 0. For example, [1,
            // name, 2.5] gives {1.0, 0.0, 2.5}.
            final AbstractNode base = this.getObject(i);
            float value = 0.0f;
            if (base instanceof NumberNode) {
                value = ((NumberNode) base).floatValue();
            }
            floats[i] = value;
        }
        return floats;
    }

    /**
     * Get this array as a list of objects. The returned list is a copy of the underlying list.
     *
     * @return A list of the array's objects.
     */
    public List<? extends AbstractNode> asList() {
        // The list is new, but the nodes in it are shared with this array.
        return new ArrayList<>(this.items);
    }

    /**
     * This will get the int value at the given index.
     *
     * @return The int value, or -1 if there is no number at the index.
     */
    public int getInt(final int i) {
        // A stored -1 and a missing number both return -1.
        return this.getIntOrDefault(i, -1);
    }

    @Override
    public Iterator<AbstractNode> iterator() {
        // Iterates the live list without resolving references, so removing through the iterator
        // changes this array.
        return this.items.iterator();
    }

    /**
     *
     * @return The number of objects in the array.
     */
    public int size() {
        return this.items.size();
    }

    @Override
    public String toString() {
        return "COSArray{" + this.items + "}";
    }

    /** {@inheritDoc} */
    @Override
    public Object accept(final NodeVisitor visitor) throws IOException {
        return visitor.visitArray(this);
    }
}
