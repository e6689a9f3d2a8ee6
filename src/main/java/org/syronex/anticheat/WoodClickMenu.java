package org.syronex.anticheat;

/**
 * Marks a menu that plays the wood click sound when it opens.
 */
public interface WoodClickMenu {
}
