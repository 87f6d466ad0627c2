// Stand-in for the game's net.minecraft.block.state.IBlockState (Minecraft 1.12.2), not the real interface.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/**
 * Holds only four of the game's many state methods.
 */
public interface IBlockState {

    Block func_177230_c();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();
}
