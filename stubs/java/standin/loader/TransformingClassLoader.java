/*
 * Defines classes under three name prefixes itself, from the parent's class bytes passed through
 * Mixin's transformer; any other class goes to its parent untransformed.
 */
package standin.loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the mod loader's class loader: it defines the game's classes, the mod's and the
 * example's itself, each passed through Mixin's transformer, and leaves all else to its parent.
 */
public class TransformingClassLoader extends ClassLoader {
    
    private static final String[] OWN = {"net.minecraft.", "rege.rege.", "standin.example."};
    
    public TransformingClassLoader(ClassLoader parent) { super(parent); }
    
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                boolean own = false;
                for (String prefix : OWN) own |= name.startsWith(prefix);
                loaded = own ? findClass(name) : getParent().loadClass(name);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }
    
    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            byte[] bytes = StandInMixinService.transformer.transformClassBytes(name, name, out.toByteArray());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
    
}
