package standin.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for the mod loader's start: it applies the mixin configs named in fabric.mod.json with
 * Mixin, then runs the main class given first on the command line through its class loader, with
 * the rest of the command line.
 */
public class StandInLoader {
    
    static final ClassLoader CLASS_LOADER = new TransformingClassLoader(StandInLoader.class.getClassLoader());
    
    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        try (Reader in = new InputStreamReader(CLASS_LOADER.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = new JsonParser().parse(in).getAsJsonObject();
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        Class.forName(args[0], true, CLASS_LOADER).getMethod("main", String[].class)
            .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }
    
}
