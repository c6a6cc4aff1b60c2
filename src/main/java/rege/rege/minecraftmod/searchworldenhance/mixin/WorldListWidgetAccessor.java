package rege.rege.minecraftmod.searchworldenhance.mixin;

import java.util.List;

import net.minecraft.class_2847;
import net.minecraft.class_2848;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Just an accessor to the world entry list of the world list widget.
 */
@Mixin(class_2848.class)
public interface WorldListWidgetAccessor {

    /**
     * Returns the widget's own list object, not a copy, so changing it changes what the widget
     * holds.
     */
    @Accessor("field_13375") List<class_2847> getWorldEntryList();

}
