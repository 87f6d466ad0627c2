/*
 * Pipe variant reporting 5 ticks per block and a pull amount of 64, overriding the base pipe's
 * values.
 */
package com.obrilio.tileentity;

public class TileEntityAdvancedPipe extends TileEntityPipe {

    private static final int ADVANCED_TICKS_PER_BLOCK = 5;

    @Override
    public int getTicksPerBlock() {
        return ADVANCED_TICKS_PER_BLOCK;
    }

    @Override
    public int getPullAmount() {
        return 64;
    }
}
