/*
 * Exposes a world list entry's level summary, whose name the search-box filter checks against the
 * typed text.
 */
package rege.rege.minecraftmod.searchworldenhance.mixin;

import net.minecraft.class_103;
import net.minecraft.class_2847;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2847.class)
public interface WorldListEntryAccessor {
    
    @Accessor("field_13365") class_103 getLevelSummary();
    
}
