/*
 * Checks how ContextHolder reads colour lists, drawables and fonts from a styled attribute set.
 * Resource references are resolved through the context, which the theme counter detects, while
 * inline values are not. Drawables are cached after their first load. Fonts are cached and
 * reported to the FontCallback on the main looper. The test itself is that callback and records
 * each typeface, or "failed", in events.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadows.ShadowLog;

import tint.FontCallback;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderAttributesTest implements FontCallback {
    /**
     * Each attribute's position here is the index that the holder's getters take.
     */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.background, android.R.attr.src, android.R.attr.fontFamily};
    private final List<Object> events = new ArrayList<>();
    // Counts theme look-ups: a resource resolved through the context asks for its theme.
    private final int[] themes = {0};
    private final Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
        @Override
        public Resources.Theme getTheme() {
            themes[0]++;
            return super.getTheme();
        }
    };

    /**
     * Only non-null values are set, so a null leaves that index unset. The theme counter is reset
     * after obtaining, so only the getters' look-ups are counted.
     */
    private ContextHolder obtain(String... values) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) builder.addAttribute(ATTRS[i], values[i]);
        }
        ContextHolder holder = ContextHolder.obtain(context, builder.build(), ATTRS, 0);
        themes[0] = 0;
        return holder;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        events.add(typeface);
    }

    @Override
    public void onRetrievalFailed() {
        events.add("failed");
    }

    @Test
    public void colourListFromResourceThroughContextElseInlineValue() {
        ContextHolder holder = obtain("@android:color/primary_text_dark", "#ff00ff00");
        int expected = context.getResources().getColorStateList(android.R.color.primary_text_dark, null).getDefaultColor();
        // The resource reference costs one theme look-up, and the inline colour at index 1 adds
        // none.
        assertEquals(expected, holder.getColorStateListAttr(0).getDefaultColor());
        assertEquals(1, themes[0]);
        assertEquals(0xff00ff00, holder.getColorStateListAttr(1).getDefaultColor());
        assertEquals(1, themes[0]);
    }

    @Test
    public void drawableThroughContextAndSharedCache() {
        ContextHolder holder = obtain(null, "#ff00ff00", "@android:color/black");
        // getDrawableAttr resolves through the context once. The two getCachedDrawable calls add
        // only one more look-up, so the second call is served from the cache.
        assertEquals(Color.BLACK, ((ColorDrawable) holder.getDrawableAttr(2)).getColor());
        assertEquals(1, themes[0]);
        assertEquals(Color.BLACK, ((ColorDrawable) holder.getCachedDrawable(2)).getColor());
        assertEquals(Color.BLACK, ((ColorDrawable) holder.getCachedDrawable(2)).getColor());
        assertEquals(2, themes[0]);
        // Index 1 holds an inline colour rather than a reference, and gives no cached drawable.
        assertNull(holder.getCachedDrawable(1));
    }

    @Test
    public void loadFontFailures() {
        ContextHolder holder = obtain(null, "@android:string/ok", "@android:color/primary_text_dark", "@android:color/black");
        // An unset attribute gives null without a callback. A string or colour-list resource gives
        // null and one "failed" each, and the missing font-family tag is logged.
        assertNull(holder.loadFont(0, Typeface.NORMAL, this));
        assertTrue(events.isEmpty());
        assertNull(holder.loadFont(1, Typeface.NORMAL, this));
        assertNull(holder.loadFont(2, Typeface.NORMAL, this));
        assertEquals(List.of("failed", "failed"), events);
        assertEquals("Failed to find font-family tag", ShadowLog.getLogsForTag("ResourcesCompat").get(0).msg);
        // The reference at index 3 throws NotFoundException instead of reporting a failure.
        assertThrows(Resources.NotFoundException.class, () -> holder.loadFont(3, Typeface.NORMAL, this));
    }

    @Test
    public void loadedFontIsCachedAndDeliveredOnMainLooper() {
        ContextHolder holder = obtain(null, null, null, null, "@android:drawable/star_big_on");
        // A second request with the same index and style returns the cached Typeface. Neither call
        // reports before the main looper runs, and then both do.
        Typeface font = holder.loadFont(4, Typeface.BOLD, this);
        assertNotNull(font);
        assertSame(font, holder.loadFont(4, Typeface.BOLD, this));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(font, font), events);
    }

    @Test
    public void recycleAttributesRecyclesTypedArray() {
        ContextHolder holder = obtain("#ff00ff00");
        // After recycling, the TypedArray can no longer be read, so the getter throws.
        holder.recycleAttributes();
        assertThrows(RuntimeException.class, () -> holder.getColorStateListAttr(0));
    }
}
