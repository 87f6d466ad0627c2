/*
 * Filter with 27 slots instead of 9 and its own container name key.
 */
package com.obrilio.tileentity;

public class TileEntityAdvancedFilter extends TileEntityFilter {

    public TileEntityAdvancedFilter() {
        super(27);
    }

    @Override
    public String func_70005_c_() {
        return "container.obrilio.advanced_filter";
    }
}
