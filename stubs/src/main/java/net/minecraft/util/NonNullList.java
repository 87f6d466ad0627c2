// Stand-in for the game's net.minecraft.util.NonNullList (Minecraft 1.12.2), not the real class.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {

    private final List<E> delegate;
    private final E defaultElement;

    protected NonNullList(List<E> delegate, E defaultElement) {
        this.delegate = delegate;
        this.defaultElement = defaultElement;
    }

    public static <E> NonNullList<E> create() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    /** A list of fixed size, every element set to the fill. */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        Object[] elements = new Object[size];
        Arrays.fill(elements, Objects.requireNonNull(fill));
        return new NonNullList<>(Arrays.asList((E[]) elements), fill);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        return delegate.set(index, Objects.requireNonNull(element));
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, Objects.requireNonNull(element));
    }

    @Override
    public E remove(int index) {
        return delegate.remove(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    /** A fixed-size list is filled with its default element again rather than emptied. */
    @Override
    public void clear() {
        if (defaultElement == null) {
            super.clear();
        } else {
            for (int i = 0; i < size(); i++) {
                set(i, defaultElement);
            }
        }
    }
}
