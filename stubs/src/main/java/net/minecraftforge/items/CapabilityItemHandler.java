// Stand-in for Forge's net.minecraftforge.items.CapabilityItemHandler (1.12.2), not the real class.
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;

public final class CapabilityItemHandler {

    /**
     * Fixed here; Forge injects this at load, null before.
     */
    public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = new Capability<>();

    private CapabilityItemHandler() {
    }
}
