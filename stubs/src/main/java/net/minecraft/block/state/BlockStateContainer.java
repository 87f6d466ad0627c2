// Stand-in for the game's net.minecraft.block.state.BlockStateContainer (Minecraft 1.12.2), not the real class.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/** Every combination of the block's property values, made once, so that equal states are the same object. */
public class BlockStateContainer {

    private final Block block;
    private final List<IBlockState> validStates = new ArrayList<>();
    private final Map<Map<IProperty<?>, Comparable<?>>, IBlockState> byValues = new HashMap<>();

    /**
     * Accepts any property, unlike the game's container, which rejects a property whose name does
     * not match its pattern or which has fewer than two allowed values.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        build(properties, 0, new LinkedHashMap<>());
    }

    private void build(IProperty<?>[] properties, int index, LinkedHashMap<IProperty<?>, Comparable<?>> values) {
        if (index == properties.length) {
            StateImplementation state = new StateImplementation(ImmutableMap.copyOf(values));
            validStates.add(state);
            byValues.put(state.properties, state);
            return;
        }
        for (Comparable<?> value : properties[index].getAllowedValues()) {
            values.put(properties[index], value);
            build(properties, index + 1, values);
        }
        values.remove(properties[index]);
    }

    public IBlockState func_177621_b() {
        return validStates.get(0);
    }

    @Override
    public String toString() {
        return block.getRegistryName() + " " + func_177621_b().func_177228_b().keySet();
    }

    private final class StateImplementation implements IBlockState {

        private final ImmutableMap<IProperty<?>, Comparable<?>> properties;

        StateImplementation(ImmutableMap<IProperty<?>, Comparable<?>> properties) {
            this.properties = properties;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!properties.containsKey(property)) {
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + BlockStateContainer.this);
            }
            return (T) properties.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!properties.containsKey(property)) {
                throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + BlockStateContainer.this);
            }
            if (!property.getAllowedValues().contains(value)) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
            }
            Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<>(properties);
            values.put(property, value);
            return byValues.get(values);
        }

        @Override
        public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() {
            return properties;
        }

        @Override
        public String toString() {
            return block.getRegistryName() + properties.toString();
        }
    }
}
