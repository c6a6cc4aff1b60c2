/*
 * Drives the search box from the base screen class: the tick and key-press hooks are injected
 * there and act only when the screen is the world selection screen. Each key typed while the box
 * is focused goes into the box, and then the world list is filtered again from the box text. A
 * world is kept when its name contains the text or when it passes the search-key expression parsed
 * from that text.
 */
package rege.rege.minecraftmod.searchworldenhance.mixin;

import java.util.function.Predicate;

import net.minecraft.class_2847;
import net.minecraft.class_2848;
import net.minecraft.class_388;
import net.minecraft.class_391;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rege.rege.minecraftmod.searchworldenhance.SearchWorldEnhanceMain;
import rege.rege.minecraftmod.searchworldenhance.util.SearchKeyRegistry;

/**
 * Ticks the search box of the world selection screen and refilters the world list
 * whenever a key is typed into it.
 */
@Mixin(class_388.class)
public abstract class TickSearchWorldBoxMixin {
    
    @Inject(method = "tick", at = @At("RETURN"))
    private void tick(CallbackInfo ci) {
        if ((Object) this instanceof class_391) SearchWorldEnhanceMain.tickSearchBox((class_391)(Object) this);
    }
    
    @Inject(method = "keyPressed", at = @At("RETURN"))
    private void pressKey(char id, int code, CallbackInfo ci) {
        if (!((Object) this instanceof class_391)) return;
        if (SearchWorldEnhanceMain.isSearchBoxFocused((class_391)(Object) this)) {
            SearchWorldEnhanceMain.typeOnSearchBox((class_391)(Object) this, id, code);
            // The list is first filtered down to nothing and method_12215 is called on the widget,
            // and only then is the real filter applied.
            class_2848 WIDGET = ((SelectWorldScreenAccessor)(Object) this).getWorldListWidget();
            SearchWorldEnhanceMain.refilterWorldList(WIDGET, e -> false);
            WIDGET.method_12215();
            // filter by world name
            Predicate<class_2847> PRED = e -> ((WorldListEntryAccessor) e).getLevelSummary().method_258().contains(SearchWorldEnhanceMain.getSearchBoxString((class_391)(Object) this));
            // filter using key
            Predicate<class_2847> KEY_PRED;
            // Empty text, or an expression cut off inside a clause, makes the parser throw. That
            // case, like a null result for bad syntax, leaves only the name match, and empty text
            // matches every name.
            try { KEY_PRED = SearchKeyRegistry.evaluate(SearchWorldEnhanceMain.getSearchBoxString((class_391)(Object) this)); }
            catch (IndexOutOfBoundsException e){ KEY_PRED = null; }
            if (KEY_PRED != null) PRED = PRED.or(KEY_PRED);
            SearchWorldEnhanceMain.refilterWorldList(WIDGET, PRED);
        }
    }
    
    @Mixin(class_391.class)
    private interface SelectWorldScreenAccessor {
        @Accessor("field_13358") class_2848 getWorldListWidget();
    }
    
}
