/*
 * Adds a search box to the world selection screen. The box is created and focused each time init
 * returns, drawn after the rest of render so it sits on top, and handed each mouse click after the
 * screen has handled it. The first centred string drawn in render is moved up when it is the
 * screen's title, to leave room for the box.
 */
package rege.rege.minecraftmod.searchworldenhance.mixin;

import net.minecraft.class_370;
import net.minecraft.class_388;
import net.minecraft.class_391;

import org.lwjgl.input.Keyboard;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rege.rege.minecraftmod.searchworldenhance.SearchWorldEnhanceMain;

/**
 * Adds a search box to the world selection screen and moves the title up to make room for it.
 */
@Mixin(class_391.class)
public abstract class AddSearchWorldBoxMixin extends class_388 {
    
    @Shadow protected String field_1262;
    
    @Inject(method = "init", at = @At("RETURN"))
    private void createSearchWorldBox(CallbackInfo ci) {
        // Makes a held key keep producing key events, so holding a key repeats it in the search
        // box.
        Keyboard.enableRepeatEvents(true);
        SearchWorldEnhanceMain.createSearchBox((class_391)(Object)this, field_1234, field_1230 / 2 - 100, 11, 200, 20).method_938(65536);
        SearchWorldEnhanceMain.focusSearchBox((class_391)(Object)this);
    }
    
    @Inject(method = "render", at = @At("RETURN"))
    private void renderSearchWorldBox(CallbackInfo ci) {
        SearchWorldEnhanceMain.renderSearchBox((class_391)(Object)this);
    }
    
    @Inject(method = "mouseClicked", at = @At("RETURN"))
    private void clickSearchWorldBox(int mx, int my, int id, CallbackInfo ci) {
        SearchWorldEnhanceMain.clickSearchBox((class_391)(Object)this, mx, my, id);
    }
    
    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screen/world/SelectWorldScreen;drawCenteredString(Lnet/minecraft/client/font/TextRenderer;Ljava/lang/String;III)V", ordinal = 0), index = 3)
    private int displaceTitle(class_370 tr, String str, int x, int y, int col) {
        // Only the title string is moved, by 18 but never above y 2: y 20 becomes 2, y 30 becomes
        // 12, and y 1 is left as it is.
        return str.equals(this.field_1262) && y > 1 ? Math.max(2, y - 18) : y;
    }
    
}
