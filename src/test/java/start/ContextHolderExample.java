/*
 * Prints what ContextHolder returns when built four ways: from a regex Matcher and its input, from
 * one end of an in-memory Okio socket pair, with no arguments, and from a ViewModelStore with a
 * factory. Nothing is asserted; the output is read by hand.
 */
package start;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import app.widget.ContextHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A few of ContextHolder's roles in use: regex groups, a socket pair round trip, the library file, a view model. */
@RunWith(RobolectricTestRunner.class)
public class ContextHolderExample {
    public static class Counter extends ViewModel {
        int count;
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void start() throws Exception {
        String version = "HarmonyOS 4.2.0";
        Matcher matcher = Pattern.compile("(\\w+) (\\d+)\\.(\\d+)(-beta)?").matcher(version);
        // find() has to run before the groups exist; on HarmonyOS 4.2.0 the groups are HarmonyOS,
        // 4 and 2, and the optional -beta group is null.
        matcher.find();
        System.out.println("groups of " + version + ": " + new ContextHolder(matcher, (CharSequence) version).getItems());

        Socket[] pair = Okio.inMemorySocketPair(1024);
        ContextHolder client = new ContextHolder(pair[0]);
        ((BufferedSink) client.getSink()).writeUtf8("hello\n").flush();
        BufferedSource server = Okio.buffer(pair[1].getSource());
        // Echoes the client's line back upper-cased, so the client reads HELLO; each flush pushes
        // the buffered bytes to the other end before the matching read.
        Okio.buffer(pair[1].getSink()).writeUtf8(server.readUtf8Line().toUpperCase() + "\n").flush();
        System.out.println("socket round trip: hello -> " + ((BufferedSource) client.getSource()).readUtf8Line());
        client.cancel();

        System.out.println("library file: " + new ContextHolder().getLibraryFile(RuntimeEnvironment.getApplication()));

        ContextHolder models = new ContextHolder(new ViewModelStore(), new SavedStateViewModelFactory("activity lifecycle", "saved-state registry"));
        Counter counter = (Counter) models.getViewModel((Class) Counter.class, "counter");
        counter.count++;
        // Same key as the first lookup; the print shows whether the instance and its count of 1
        // carried over.
        Counter again = (Counter) models.getViewModel((Class) Counter.class, "counter");
        System.out.println("view model under \"counter\": same " + (again == counter) + ", count " + again.count
                + ", attached to " + again.lifecycle);
    }
}
