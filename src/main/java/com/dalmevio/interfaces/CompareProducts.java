package com.dalmevio.interfaces;

/**
 * Implemented by the screens whose product lists offer compare add and remove.
 */
public interface CompareProducts {

    void addToCompare(int position);

    void removeFromCompare(int position);
}
