/*
 * Keeps properties in one map by name; each resolved key is a new object, so lookups go by name
 * only.
 */
package standin.loader;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Stand-in for the mod loader's global properties: a map from key to value.
 */
public class StandInGlobalProperties implements IGlobalPropertyService {
    
    private static final class Key implements IPropertyKey {
        final String name;
        Key(String name) { this.name = name; }
    }
    
    private final Map<String, Object> values = new HashMap<>();
    
    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    
    @Override public void setProperty(IPropertyKey key, Object value) { values.put(((Key) key).name, value); }
    
    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) values.getOrDefault(((Key) key).name, defaultValue);
    }
    
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = values.get(((Key) key).name);
        return value != null ? value.toString() : defaultValue;
    }
    
}
