package com.galtelio.runner;

/**
 * Описание тех действий, которые прозиодят в процессе игры
 */

public enum ActionFlag {
    /**
     * Прыжок
     */
    JUMP,
    /**
     *  Смерть
     */
    DIE
}
