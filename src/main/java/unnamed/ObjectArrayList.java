/*
 * Keeps objects in an array that doubles when full, with size counting the used prefix and every
 * slot from size onward left null. Inserts and removals shift the tail with System.arraycopy,
 * lookups match by identity or equals, and several methods are plain aliases of others.
 */
package unnamed;

/**
 * Growable list of objects, kept in insertion order. Used for the ticker's task list, commands,
 * tabs and the items of a group.
 */
public class ObjectArrayList {
	/**
	 * Never shorter than one, so doubling in insertAt always makes room.
	 */
	private Object[] storage;
	private int size;

	public ObjectArrayList() {
		this(10);
	}

	public ObjectArrayList(int initialCapacity) {
		storage = new Object[initialCapacity < 1 ? 1 : initialCapacity];
	}

	public int size() {
		return size;
	}

	public boolean contains(Object element) {
		return indexOf(element) != -1;
	}

	public boolean accepts(Object element) {
		return contains(element);
	}

	public int indexOf(Object element) {
		for (int i = 0; i < size; i++) {
			// A null element matches only a null slot, since equals is called on the argument.
			if (storage[i] == element || (element != null && element.equals(storage[i]))) {
				return i;
			}
		}
		return -1;
	}

	public Object get(int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(index + " >= " + size);
		}
		return storage[index];
	}

	public Object elementAt(int index) {
		return get(index);
	}

	public void add(Object element) {
		insertAt(size, element);
	}

	public void insertAt(int index, Object element) {
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(index + " > " + size);
		}
		if (size == storage.length) {
			Object[] grown = new Object[storage.length * 2];
			System.arraycopy(storage, 0, grown, 0, size);
			storage = grown;
		}
		// Shifts the tail right by one; when index equals size nothing moves, which is how add
		// appends.
		System.arraycopy(storage, index, storage, index + 1, size - index);
		storage[index] = element;
		size++;
	}

	public Object removeAt(int index) {
		Object removed = get(index);
		System.arraycopy(storage, index + 1, storage, index, size - index - 1);
		// Clearing the freed slot stops the list from still referencing the removed object.
		storage[--size] = null;
		return removed;
	}

	public Object remove(int index) {
		return removeAt(index);
	}

	public boolean remove(Object element) {
		int index = indexOf(element);
		if (index == -1) {
			return false;
		}
		removeAt(index);
		return true;
	}

	public Object[] toArray() {
		return toArray(new Object[size]);
	}

	public Object[] toArray(Object[] target) {
		// A big enough target is filled in place and returned, and its slots past size keep
		// whatever they held.
		if (target.length < size) {
			target = new Object[size];
		}
		System.arraycopy(storage, 0, target, 0, size);
		return target;
	}
}
