// Stand-in for the game's net.minecraft.block.material.Material (Minecraft 1.12.2), not the real class.
package net.minecraft.block.material;

public class Material {

    public static final Material AIR = new Material();
    public static final Material ROCK = new Material();
    public static final Material WOOD = new Material();
    public static final Material field_151573_f = new Material();
}
