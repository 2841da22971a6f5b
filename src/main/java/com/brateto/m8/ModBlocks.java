/*
 * Registers the mini-head blocks first, then the decoration blocks.
 */
package com.brateto.m8;

import com.brateto.m8.decor.Decorations;
import com.brateto.m8.dungeon.block.MiniHeads;

public class ModBlocks {

    public static void initialize() {
        MiniHeads.registerBlocks();
        Decorations.registerBlocks();
    }
}
