package com.zaldator.m18mobile;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Once disposed, this container stays disposed, and every later add disposes its argument at once.
 */
public final class CompositeDisposableHolder
        implements Disposable, DisposableContainer {

    /** Holds the current resources. */
    public OpenHashSet<Disposable> disposables;

    /** Indicate if this container has been disposed. */
    public volatile boolean disposed;

    /**
     * Adds the given disposable to this container or disposes it if the
     * container has been disposed.
     * @param disposable the disposable to dispose or add
     * @return {@code true} if successful, {@code false} if the container has been disposed
     */
    @Override
    public boolean add(@NonNull Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        // The volatile check skips the lock on the common path. It is repeated under the lock
        // because dispose may run in between.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    // The set is created lazily on the first add.
                    if (set == null) {
                        set = new OpenHashSet<Disposable>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the argument is disposed instead
        // of being kept.
        disposable.dispose();
        return false;
    }

    /**
     * Removes the given disposable, without disposing it, if it is part of
     * this container.
     * @param disposable the disposable to remove, not {@code null}
     * @return {@code true} if the operation was successful
     */
    @Override
    public boolean delete(@NonNull Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            // Returns false when nothing was ever added or the item is not in the set.
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Marks this container as disposed and disposes all contained disposables.
     */
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The set is detached under the lock and disposed outside it, so dispose callbacks
            // never run while the lock is held.
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    /**
     * Returns true if this container has been disposed.
     * @return {@code true} if this container has been disposed
     */
    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean remove(@NonNull Disposable disposable) {
        // Disposes only what this container actually held.
        if (delete(disposable))
        {
            disposable.dispose();
            return true;
        }
        return false;
    }

    public void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        // The instanceof check also skips null slots in the key array.
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once. Others are collected so every remaining
                    // disposable is still disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // A single error is rethrown alone, and several are combined into one
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
