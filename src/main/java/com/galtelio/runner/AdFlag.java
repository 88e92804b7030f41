package com.galtelio.runner;

/**
 * Описание тех действий, которые прозиодят с рекламой
 */

public enum AdFlag {
    /**
     * Set at construction; later flags are added alongside it, not in place of it.
     */
    NONE,
    LOAD,
    OPEN,
    CLOSE,
    REWARD
}
