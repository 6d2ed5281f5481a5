package com.nd.pluto.apm.behavior;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A queue that keeps the newest entries only: adding beyond the limit drops the oldest.
 */
public class LimitQueue<E> implements Iterable<E> {

    private final int limit;
    private final LinkedList<E> queue = new LinkedList<E>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public synchronized void add(E e) {
        queue.addLast(e);
        while (queue.size() > limit) {
            queue.removeFirst();
        }
    }

    /** Oldest first, over a copy, so adding while iterating is safe. */
    @Override
    public synchronized Iterator<E> iterator() {
        return new LinkedList<E>(queue).iterator();
    }
}
