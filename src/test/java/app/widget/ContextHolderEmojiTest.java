/*
 * Checks ContextHolder's emoji search and span deletion against an EmojiRepository of three
 * sequences. findEmojiMatch reports each matched range to an EmojiMatchCallback. With replaceAll
 * it reports every sequence shown as emoji. Otherwise it asks the PaintGlyphChecker, skips
 * sequences the paint can draw and keeps each answer in that EmojiInfo's glyphState.
 * deleteSpanAtCursor removes a whole EmojiMarkSpan for a single delete key.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;

import emoji.EmojiInfo;
import emoji.EmojiMarkSpan;
import emoji.EmojiMatchCallback;
import emoji.PaintGlyphChecker;
import emoji.Strategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import metadata.EmojiRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderEmojiTest {
    private static final String GRIN = "\uD83D\uDE00";
    private static final String FAMILY = "\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67";
    /**
     * In TEXT, a is at 0, GRIN spans 1 to 3, b is at 3, the heart is at 4 with U+FE0F at 5, c is
     * at 6 and FAMILY spans 7 to 15. These positions give the ranges asserted below.
     */
    private static final String TEXT = "a" + GRIN + "b\u2764\uFE0Fc" + FAMILY;

    private final EmojiRepository repository = new EmojiRepository();
    /**
     * Only GRIN shows as emoji by default, so the heart and FAMILY are matched only when U+FE0F
     * follows them.
     */
    private final EmojiInfo grin = repository.add(new int[] {0x1F600}, true);
    private final EmojiInfo heart = repository.add(new int[] {0x2764}, false);
    private final EmojiInfo family = repository.add(FAMILY.codePoints().toArray(), false);
    // Robolectric's Paint reports every glyph missing, so the test says which are present.
    private final List<String> asked = new ArrayList<>();
    private final Paint paint = new Paint() {
        @Override
        public boolean hasGlyph(String text) {
            asked.add(text);
            return text.equals(GRIN);
        }
    };

    private ContextHolder holder(Set<int[]> exclusions) {
        return new ContextHolder(repository, new Strategy(8), new PaintGlyphChecker(paint), exclusions);
    }

    /**
     * Collects each reported range as "start-end", and returning true from add lets the search go
     * on.
     */
    private static List<String> ranges(ContextHolder holder, String text, int maxMatches, boolean replaceAll) {
        List<String> ranges = new ArrayList<>();
        holder.findEmojiMatch(text, 0, text.length(), maxMatches, replaceAll, new EmojiMatchCallback() {
            @Override
            public boolean handleEmoji(CharSequence sequence, int start, int end, EmojiInfo info) {
                return ranges.add(start + "-" + end);
            }

            @Override
            public Object getResult() {
                return null;
            }
        });
        return ranges;
    }

    @Test
    public void findEmojiMatchReportsEmojiPresentationRangesUpToMaxMatches() {
        ContextHolder holder = holder(Collections.emptySet());
        assertEquals(Arrays.asList("1-3", "4-6", "7-15"), ranges(holder, TEXT, 10, true));
        // A bare heart without U+FE0F is not reported, since it does not show as emoji by default.
        assertEquals(Arrays.asList(), ranges(holder, "a\u2764b\u2764", 10, true));
        // maxMatches 2 stops the search after the first two ranges.
        assertEquals(Arrays.asList("1-3", "4-6"), ranges(holder, TEXT, 2, true));
        // With replaceAll on, no glyph is checked.
        assertTrue(asked.isEmpty());
    }

    @Test
    public void findEmojiMatchSkipsPresentGlyphsAndKeepsEachCheck() {
        ContextHolder holder = holder(Collections.emptySet());
        for (int run = 0; run < 2; run++) {
            // GRIN is skipped because the paint has its glyph. Each sequence is checked once, with
            // its U+FE0F included, and the answer stays in glyphState, 2 for present and 1 for
            // missing, so the second run asks nothing.
            assertEquals(Arrays.asList("4-6", "7-15"), ranges(holder, TEXT, 10, false));
        }
        assertEquals(Arrays.asList(GRIN, "\u2764\uFE0F", FAMILY), asked);
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(grin.glyphState, heart.glyphState, family.glyphState));
    }

    @Test
    public void exclusionsAreMarkedAndNeedVariationSelector() {
        // Building the holder marks the excluded GRIN with glyphState 4. The second exclusion is
        // FAMILY followed by a, which does not end at a stored sequence, so family stays 0.
        ContextHolder holder = holder(Set.of(new int[] {0x1F600}, (FAMILY + "a").codePoints().toArray()));
        assertEquals(Arrays.asList(4, 0), Arrays.asList(grin.glyphState, family.glyphState));
        // In GRIN, b, GRIN, U+FE0F, only the second GRIN, spanning 3 to 6 with its selector, is
        // reported. The bare excluded GRIN at 0 is not.
        assertEquals(Arrays.asList("3-6"), ranges(holder, GRIN + "b" + GRIN + "\uFE0F", 10, true));
    }

    @Test
    public void deleteSpanAtCursorDeletesTheWholeSpanOnlyForAPlainKeyAtOrInIt() {
        // cursor start, cursor end, meta state, forward delete (1)
        int[][] deleting = {{9, 9, 0, 0}, {1, 1, 0, 1}, {4, 4, 0, 0}, {4, 4, 0, 1}};
        // FAMILY spans 1 to 9. Deleting cases are backspace at its end 9, forward delete at its
        // start 1, and either key at 4 inside it. Keeping cases are shift held, a selection from 4
        // to 9, backspace at 1, forward delete at 9 and backspace at 0.
        int[][] keeping = {{9, 9, KeyEvent.META_SHIFT_ON, 0}, {4, 9, 0, 0}, {1, 1, 0, 0}, {9, 9, 0, 1}, {0, 0, 0, 0}};
        for (int[][] cases : new int[][][] {deleting, keeping}) {
            for (int[] key : cases) {
                SpannableStringBuilder text = new SpannableStringBuilder("a" + FAMILY + "b");
                text.setSpan(new EmojiMarkSpan(), 1, 9, 0);
                Selection.setSelection(text, key[0], key[1]);
                KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, key[2]);
                boolean deleted = cases == deleting;
                // On deletion the whole span goes at once and leaves "ab"; otherwise the text is
                // untouched.
                assertEquals(deleted, ContextHolder.deleteSpanAtCursor(text, event, key[3] == 1));
                assertEquals(deleted ? "ab" : "a" + FAMILY + "b", text.toString());
            }
        }
    }
}
