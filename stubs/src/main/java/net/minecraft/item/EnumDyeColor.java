// Stand-in for the game's net.minecraft.item.EnumDyeColor (Minecraft 1.12.2), not the real enum: the metadata,
// dye damage and colour value of each colour.
package net.minecraft.item;

public enum EnumDyeColor {
    WHITE(0, 15, 0xF9FFFE),
    ORANGE(1, 14, 0xF9801D),
    MAGENTA(2, 13, 0xC74EBD),
    LIGHT_BLUE(3, 12, 0x3AB3DA),
    YELLOW(4, 11, 0xFED83D),
    LIME(5, 10, 0x80C71F),
    PINK(6, 9, 0xF38BAA),
    GRAY(7, 8, 0x474F52),
    SILVER(8, 7, 0x9D9D97),
    CYAN(9, 6, 0x169C9C),
    PURPLE(10, 5, 0x8932B8),
    BLUE(11, 4, 0x3C44AA),
    BROWN(12, 3, 0x835432),
    GREEN(13, 2, 0x5E7C16),
    RED(14, 1, 0xB02E26),
    BLACK(15, 0, 0x1D1D21);

    private final int meta;
    private final int dyeDamage;
    private final int colorValue;

    EnumDyeColor(int meta, int dyeDamage, int colorValue) {
        this.meta = meta;
        this.dyeDamage = dyeDamage;
        this.colorValue = colorValue;
    }

    public int func_176765_a() {
        return meta;
    }

    public int func_193350_e() {
        return colorValue;
    }

    public static EnumDyeColor func_176764_b(int meta) {
        return meta < 0 || meta >= values().length ? WHITE : values()[meta];
    }

    public static EnumDyeColor func_176766_a(int damage) {
        for (EnumDyeColor color : values()) {
            if (color.dyeDamage == damage) {
                return color;
            }
        }
        return BLACK;
    }
}
