/*
 * Receives the grid item the player tapped, carrying its authTag.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 宫格项点击回调
 */
public interface GridCallback {
    void onCallback(GridItem gridItem);
}
