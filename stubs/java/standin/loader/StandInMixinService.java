/*
 * Gives Mixin classes and class bytes from StandInLoader's class loader, and keeps the transformer
 * that Mixin offers for TransformingClassLoader.
 */
package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

/**
 * Stand-in for the mod loader's Mixin service: it finds classes and their bytes through the
 * loader's class loader, and keeps the transformer that Mixin hands it.
 */
public class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    
    static IMixinTransformer transformer;
    
    private static ClassLoader loader() { return StandInLoader.CLASS_LOADER; }
    
    @Override public String getName() { return "StandInLoader"; }
    
    @Override public boolean isValid() { return true; }
    
    @Override public void offer(IMixinInternal internal) {
        super.offer(internal);
        // Until a transformer factory is offered, transformer stays null and
        // TransformingClassLoader fails with NullPointerException.
        if (internal instanceof IMixinTransformerFactory) transformer = ((IMixinTransformerFactory) internal).createTransformer();
    }
    
    @Override public IClassProvider getClassProvider() { return this; }
    
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    
    @Override public IClassTracker getClassTracker() { return null; }
    
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    
    @Override public Collection<String> getPlatformAgents() { return Collections.singletonList(MixinPlatformAgentDefault.class.getName()); }
    
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    
    @Override public InputStream getResourceAsStream(String name) { return loader().getResourceAsStream(name); }
    
    @Override @Deprecated public URL[] getClassPath() { return new URL[0]; }
    
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    
    @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader());
    }
    
    @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, StandInMixinService.class.getClassLoader());
    }
    
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }
    
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }
    
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }
    
}
