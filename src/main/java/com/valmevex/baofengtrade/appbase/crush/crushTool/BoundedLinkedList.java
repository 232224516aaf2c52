/*
 * Keeps only the newest maxSize elements when filled through add or addAll.
 */
package com.valmevex.baofengtrade.appbase.crush.crushTool;

import java.util.Collection;
import java.util.LinkedList;

/**
 * 有上限的 LinkedList：超过 maxSize 时丢弃最早的元素
 */
public class BoundedLinkedList<E> extends LinkedList<E> {
    private final int maxSize;

    public BoundedLinkedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E e) {
        // Evicts the head before appending: e.g. maxSize 3 holding [a,b,c], add(d) leaves [b,c,d].
        if (size() == maxSize) {
            removeFirst();
        }
        return super.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        for (E e : collection) {
            add(e);
        }
        return true;
    }
}
