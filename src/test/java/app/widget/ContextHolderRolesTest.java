/*
 * Checks several ContextHolder roles, each chosen by the constructor used. These are an okio sink
 * and source over a socket or StreamExchange, a view model lookup in a ViewModelStore and the
 * group texts of a regex match. They also include delivery of window layouts to listeners, the
 * path of the bundled library file and a suspend read of an AssetFileDescriptor.
 */
package app.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.*;

import extras.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.*;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import layoutinfo.LayoutInfo;
import layoutlistener.*;

import okio.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import tint.ObjectHolder;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderRolesTest {
    /**
     * Two ViewModel types let a lookup under one key find a model of the wrong type.
     */
    public static class Model extends ViewModel {}

    public static class Other extends ViewModel {}

    /**
     * Sends ping to the peer and gets pong back, then cancels the holder. Afterwards the peer's
     * write throws, so cancel reaches the peer's end.
     */
    private static void roundTrip(ContextHolder holder, okio.Socket peer) throws IOException {
        holder.getSink().write(new Buffer().writeUtf8("ping"), 4);
        holder.getSink().flush();
        assertEquals("ping", Okio.buffer(peer.getSource()).readUtf8(4));
        Okio.buffer(peer.getSink()).writeUtf8("pong").flush();
        assertEquals("pong", Okio.buffer(holder.getSource()).readUtf8(4));
        holder.cancel();
        assertThrows(IOException.class, () -> peer.getSink().write(new Buffer().writeUtf8("x"), 1));
    }

    /**
     * The timeout turns a blocking read that never gets data into a failure instead of a hang.
     */
    @Test(timeout = 9000)
    public void socketRoundTripAndCancel() throws IOException {
        okio.Socket[] pair = Okio.inMemorySocketPair(1024);
        roundTrip(new ContextHolder(pair[0]), pair[1]);
    }

    @Test(timeout = 9000)
    public void exchangeRoundTripAndCancel() throws IOException {
        okio.Socket[] pair = Okio.inMemorySocketPair(1024);
        roundTrip(new ContextHolder(new StreamExchange(new StreamExchange.Codec(pair[0]))), pair[1]);
    }

    @Test
    public void viewModelsCreatedKeptAndReplaced() {
        ViewModelStore store = new ViewModelStore();
        MutableExtras defaults = new MutableExtras(EmptyExtras.INSTANCE);
        defaults.getMap().put("scope", "app");
        Extras[] seen = new Extras[1];
        // The factory receives a copy of the defaults plus VIEW_MODEL_KEY set to the lookup key,
        // and defaults itself stays unchanged.
        ViewModel model = new ContextHolder(store, new ViewModelFactory() {
            @Override
            public ViewModel create(Class<ViewModel> type, Extras extras) {
                seen[0] = extras;
                return new Model();
            }
        }, defaults).getViewModel((Class) Model.class, "key");
        assertEquals(Map.of("scope", "app", ViewModelKeys.VIEW_MODEL_KEY, "key"), seen[0].getMap());
        assertEquals(Map.of("scope", "app"), defaults.getMap());

        // A holder on the same store returns the stored Model for the same key and class. The
        // saved-state factory's lifecycle and registry are handed to that model.
        ContextHolder saved = new ContextHolder(store, new SavedStateViewModelFactory("lifecycle", "registry"));
        assertSame(model, saved.getViewModel((Class) Model.class, "key"));
        assertEquals(List.of("lifecycle", "registry"), List.of(model.lifecycle, model.registry));
        // Asking for another class under the same key clears the old model and stores the new one
        // in its place.
        ViewModel other = saved.getViewModel((Class) Other.class, "key");
        assertTrue(other instanceof Other && model.cleared && !other.cleared);
        assertSame(other, store.map.get("key"));

        Model made = new Model();
        // A factory that overrides only create(Class) is used when no default extras are given.
        assertSame(made, new ContextHolder(store, new ViewModelFactory() {
            @Override
            public ViewModel create(Class<ViewModel> type) {
                return made;
            }
        }).getViewModel((Class) Model.class, "plain"));
    }

    @Test
    public void groupTextsOfAMatch() {
        String text = "HarmonyOS 4.2.0";
        // The pattern takes the first digit run together with the characters around it. Group 0 is
        // " 4." and group 1 is "4".
        Matcher version = Pattern.compile("(?:^|[^0-9])([0-9]+)(?:\\.|[^0-9]|$)").matcher(text);
        version.find(0);
        assertEquals(List.of(" 4.", "4"), new ContextHolder(version, (CharSequence) text).getItems());
        // Group 1 takes no part in matching "b", so it reads as an empty string between group 0
        // and group 2.
        Matcher either = Pattern.compile("(a)|(b)").matcher("b");
        either.find(0);
        assertEquals(List.of("b", "", "b"), new ContextHolder(either, (CharSequence) "b").getItems());
    }

    @Test
    public void layoutReachesThatActivityOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ListenerRegistry registry = new ListenerRegistry();
        List<LayoutInfo> seen = new ArrayList<>();
        ActivityLayoutListener[] mine = new ActivityLayoutListener[1];
        // This consumer records lastInfo rather than the value passed in, so the assertion also
        // shows that lastInfo is set before the consumer runs.
        mine[0] = new ActivityLayoutListener(activity, info -> seen.add(mine[0].lastInfo));
        registry.listeners.add(mine[0]);
        // A listener for another activity adds straight to seen, and it must not be called.
        registry.listeners.add(new ActivityLayoutListener(Robolectric.buildActivity(Activity.class).get(), seen::add));
        ContextHolder holder = new ContextHolder(new ObjectHolder(registry));
        LayoutInfo info = new LayoutInfo(List.of("fold"));
        holder.updateWindowLayout(activity, info);
        // An equal LayoutInfo, equal by data class equality, is not delivered again, so seen holds
        // only the first one.
        holder.updateWindowLayout(activity, new LayoutInfo(List.of("fold")));
        assertEquals(List.of(info), seen);
    }

    @Test
    public void libraryFileInPrivateLibDir() {
        Context context = RuntimeEnvironment.getApplication();
        // getLibraryFile returns libflutter.so under app_lib in the data directory, and that
        // directory exists after the call.
        File file = new ContextHolder().getLibraryFile(context);
        assertEquals(new File(context.getApplicationInfo().dataDir, "app_lib/libflutter.so"), file);
        assertTrue(file.getParentFile().isDirectory());
    }

    @Test
    public void fetchReadsDescriptorOnIo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song");
        Files.writeString(file.toPath(), "--tune--");
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        String[] thread = new String[1];
        // The descriptor starts at offset 2 with length 4, so only "tune" is read from "--tune--".
        // createInputStream records which thread opens the stream.
        ContextHolder holder = new ContextHolder(new AssetFileDescriptor(pfd, 2, 4) {
            @Override
            public FileInputStream createInputStream() throws IOException {
                thread[0] = Thread.currentThread().getName();
                return super.createInputStream();
            }
        }, "song");
        // runBlocking calls the suspend fetch with its continuation. The stream is opened on a
        // DefaultDispatcher worker rather than on the test thread.
        byte[] content = (byte[]) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> holder.fetch(c));
        assertEquals("tune", new String(content));
        assertTrue(thread[0].startsWith("DefaultDispatcher-worker"));
        // This constructor refuses a bare ParcelFileDescriptor.
        assertThrows(IllegalArgumentException.class, () -> new ContextHolder(pfd, "song"));
    }
}
