// Stand-in for Forge's net.minecraftforge.fml.common.eventhandler.EventBus (1.12.2), not the real class.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Registering an object subscribes its {@code @SubscribeEvent} instance methods; registering a class
 * subscribes its static ones. A method on a generic event hears only the events of its type argument.
 */
public class EventBus {

    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            // Other arities are skipped and a second register adds again; Forge throws on the
            // first and ignores the second.
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Modifier.isStatic(method.getModifiers()) == isClass) {
                listeners.add(new Object[] {isClass ? null : target, method});
            }
        }
    }

    /** What is registered: each listener's owner (an object, or null for a static method) and method. */
    public List<Object[]> getListeners() {
        return listeners;
    }

    public boolean post(Event event) {
        for (Object[] listener : new ArrayList<>(listeners)) {
            Method method = (Method) listener[1];
            if (method.getParameterTypes()[0].isInstance(event) && genericMatches(method, event)) {
                try {
                    method.invoke(listener[0], event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Listener " + method + " failed", e.getCause());
                }
            }
        }
        // Always false; Forge returns whether the event was cancelled.
        return false;
    }

    private static boolean genericMatches(Method method, Event event) {
        Type parameter = method.getGenericParameterTypes()[0];
        if (!(event instanceof GenericEvent) || !(parameter instanceof ParameterizedType)) {
            return true;
        }
        Type argument = ((ParameterizedType) parameter).getActualTypeArguments()[0];
        return argument.equals(((GenericEvent<?>) event).getGenericType());
    }
}
