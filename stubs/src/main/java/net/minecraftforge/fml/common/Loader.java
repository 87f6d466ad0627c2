// Stand-in for Forge's net.minecraftforge.fml.common.Loader (1.12.2), not the real class: it starts one mod as
// Forge would on one side, and prints what the mod registered.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public final class Loader {

    private Loader() {
    }

    /** {@code Loader [--server] <mod class>}: the client side unless --server is given. */
    public static void main(String[] args) throws Exception {
        List<String> arguments = Arrays.asList(args);
        Side side = arguments.contains("--server") ? Side.SERVER : Side.CLIENT;
        String modClass = arguments.stream().filter(a -> !a.startsWith("--")).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("usage: Loader [--server] <mod class>"));
        System.out.print(load(Class.forName(modClass), side));
    }

    /** Starts the mod on that side, in Forge's order, and returns the load report. */
    public static String load(Class<?> modClass, Side side) throws Exception {
        // Forge's Loader finds and constructs every installed mod itself; this load sets up only
        // the one class it is given and ends by returning a text report.
        Bootstrap.register();
        Mod mod = modClass.getAnnotation(Mod.class);
        Object instance = modClass.getDeclaredConstructor().newInstance();
        Object proxy = null;
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy sidedProxy = field.getAnnotation(SidedProxy.class);
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.set(instance, instance);
            } else if (sidedProxy != null) {
                proxy = Class.forName(side.isClient() ? sidedProxy.clientSide() : sidedProxy.serverSide())
                        .getDeclaredConstructor().newInstance();
                field.set(instance, proxy);
            }
        }
        for (Class<?> type : modClasses(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(mod.modid()))
                    && Arrays.asList(subscriber.value()).contains(side)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
        callEventHandler(instance, new FMLPreInitializationEvent());
        // Register is posted only for blocks and items here; Forge posts one for each of its
        // registries, such as sounds, potions and recipes.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        if (side.isClient()) {
            I18n.loadLanguage(mod.modid());
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(Minecraft.func_71410_x().func_147117_R()));
            MinecraftForge.EVENT_BUS.post(new ColorHandlerEvent.Block(Minecraft.func_71410_x().getBlockColors()));
        }
        // Forge goes on to FMLPostInitializationEvent and FMLLoadCompleteEvent; this loader stops
        // after initialization.
        callEventHandler(instance, new FMLInitializationEvent());
        return report(mod, side, proxy);
    }

    /** The classes in the mod class's package and below, found where the mod class was loaded from. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws Exception {
        URI location = modClass.getProtectionDomain().getCodeSource().getLocation().toURI();
        Path root = Paths.get(location);
        if (!Files.isDirectory(root)) {
            root = FileSystems.newFileSystem(root, (ClassLoader) null).getPath("/");
        }
        Path packageDir = root.resolve(modClass.getPackage().getName().replace('.', '/'));
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(packageDir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                classes.add(Class.forName(name, false, modClass.getClassLoader()));
            }
        }
        return classes;
    }

    private static void callEventHandler(Object instance, Object event) throws Exception {
        for (Method method : instance.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(instance, event);
            }
        }
    }

    private static String report(Mod mod, Side side, Object proxy) {
        String modid = mod.modid();
        StringBuilder out = new StringBuilder();
        out.append(mod.name()).append(" (").append(modid).append(") ").append(mod.version())
                .append(" loaded on the ").append(side.isClient() ? "client" : "dedicated server").append('\n');
        out.append("proxy: ").append(proxy == null ? "none" : proxy.getClass().getName()).append('\n');
        out.append("blocks: ").append(ForgeRegistries.BLOCKS.getValuesCollection().stream().map(Block::getRegistryName)
                .filter(n -> n.getResourceDomain().equals(modid)).map(ResourceLocation::toString).collect(Collectors.joining(", "))).append('\n');
        out.append("items: ").append(ForgeRegistries.ITEMS.getValuesCollection().stream().map(Item::getRegistryName)
                .filter(n -> n.getResourceDomain().equals(modid)).map(ResourceLocation::toString).collect(Collectors.joining(", "))).append('\n');
        out.append("tile entities: ").append(TileEntity.REGISTRY.keySet().stream().filter(n -> n.getResourceDomain().equals(modid))
                .sorted().map(ResourceLocation::toString).collect(Collectors.joining(", "))).append('\n');
        NetworkRegistry.INSTANCE.getChannels().forEach((name, channel) -> channel.getMessages().forEach((discriminator, message) ->
                out.append("channel ").append(name).append(": ").append(discriminator).append(' ')
                        .append(((Class<?>) message[0]).getSimpleName()).append(" to the ").append(message[2]).append('\n')));
        NetworkRegistry.INSTANCE.getGuiHandlers().forEach((owner, handler) -> out.append("gui handler: ")
                .append(handler.getClass().getName()).append(" for ").append(owner.getClass().getName()).append('\n'));
        out.append("event subscribers: ").append(MinecraftForge.EVENT_BUS.getListeners().stream()
                .map(l -> ((Method) l[1]).getDeclaringClass().getSimpleName() + "." + ((Method) l[1]).getName())
                .collect(Collectors.joining(", "))).append('\n');
        if (side.isClient()) {
            TileEntityRendererDispatcher.instance.renderers.forEach((type, renderer) -> out.append("renderer: ")
                    .append(type.getSimpleName()).append(" -> ").append(renderer.getClass().getSimpleName()).append('\n'));
            ModelLoader.CUSTOM_MODELS.forEach((item, models) -> out.append("item model: ").append(item.getRegistryName())
                    .append(" -> ").append(models.values()).append('\n'));
        }
        for (CreativeTabs tab : CreativeTabs.CREATIVE_TAB_ARRAY) {
            if (tab.getTabLabel().equals(modid)) {
                NonNullList<ItemStack> items = NonNullList.create();
                tab.func_78018_a(items);
                out.append("creative tab ").append(modid).append(" (icon ").append(tab.func_78016_d().func_77973_b().getRegistryName())
                        .append("): ").append(items.stream().map(s -> String.valueOf(s.func_77973_b().getRegistryName()))
                        .collect(Collectors.joining(", "))).append('\n');
            }
        }
        return out.toString();
    }
}
